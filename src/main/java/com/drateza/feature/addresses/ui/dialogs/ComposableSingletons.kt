package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drateza.feature.addresses.R

/**
 * Each nested object holds composable lambdas built once and reused, so the same instance is
 * passed on every recomposition instead of a new one.
 */
object ComposableSingletons {

    object CanNotDeleteDefaultAddressDialogKt {

        /**
         * RowScope receiver lets this be passed as button content, which lays its children out in
         * a row.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.button_ok)
            )
        }


        /**
         * Letter spacing 0 and line height 16 sp override the theme text style; keep them matched
         * with the message text below.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Text(
                stringResource(R.string.address_cannot_delete_default),
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            )
        }


        internal val lambda_3: @Composable () -> Unit = {
            Text(
                stringResource(R.string.address_cannot_delete_default_message),
                letterSpacing = 0.sp,
                lineHeight = 16.sp
            )
        }

        // Dialog with a no-op dismiss callback, as shown in a preview.
        private val lambda_4: @Composable () -> Unit = {
            CanNotDeleteDefaultAddressDialog(
                Modifier.padding(16.dp),
                {}
            )
        }
    }

    object DeleteAddressConfirmationDialogKt {

        /**
         * The label is uppercased in code, so the string resource can stay in normal case.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.confirmation_delete)
                    .uppercase()
            )
        }

        internal val lambda_2: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.confirmation_cancel)
                    .uppercase()
            )
        }

        internal val lambda_3: @Composable () -> Unit = {
            Text(
                stringResource(R.string.confirmation_text)
            )
        }


        // Dialog with no-op callbacks, as shown in a preview.
        internal val lambda_4: @Composable () -> Unit = {
            DeleteAddressConfirmationDialog(
                Modifier.padding(16.dp),
                {},
                {}
            )
        }

        /**
         * Wraps the preview dialog in a Surface so it draws with a background and content colour.
         */
        private val lambda_5: @Composable () -> Unit = {
            Surface(content = lambda_4)
        }
    }
}
