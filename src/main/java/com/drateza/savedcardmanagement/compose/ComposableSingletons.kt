/*
 * Defines two composable lambdas as object properties, created once and reused. Each emits one
 * Text inside a RowScope, showing a string resource in upper case in the same grey color resource.
 */
package com.drateza.savedcardmanagement.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.drateza.savedcardmanagement.R
import java.util.Locale

// Label content for the card list item's text buttons.
internal object `ComposableSingletons$CardListItemKt` {
    /**
     * Locale.ROOT keeps the label's casing the same whatever the device locale is, and the null
     * font and decoration arguments leave those settings to Text's defaults.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.delete).uppercase(Locale.ROOT),
                color = colorResource(R.color.lick_grey_dark),
                fontFamily = null,
                textDecoration = null,
                fontStyle = null)
    }

    /**
     * Styled exactly like lambda_1; only the string resource differs.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text =  stringResource(id = R.string.make_default).uppercase(Locale.ROOT),
                color = colorResource(R.color.lick_grey_dark),
                fontFamily = null,
                textDecoration = null,
                fontStyle = null)
    }
}
