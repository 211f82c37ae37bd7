/*
 * Holds composable lambdas as object properties. Two emit a CardListSectionTitle from a string
 * resource as lazy list items, and three take no receiver and emit nothing.
 */
package com.drateza.savedcardmanagement.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.drateza.savedcardmanagement.R

// Section titles and empty content slots of the manage cards screen.
internal object `ComposableSingletons$ManageCardsScreenKt` {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        CardListSectionTitle(text = stringResource(id = R.string.default_title))
    }

    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        CardListSectionTitle(text = stringResource(id = R.string.saved_cards))
    }

    /**
     * Emits no UI when invoked; lambda_4 and lambda_5 have the same empty body.
     */
    internal val lambda_3: @Composable () -> Unit = {
    }

    internal val lambda_4: @Composable () -> Unit = {
    }

    internal val lambda_5: @Composable () -> Unit = {
    }
}
