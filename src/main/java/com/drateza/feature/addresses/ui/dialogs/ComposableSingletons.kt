/*
 * Keeps ready-made composable lambdas for three address dialogs, with one nested object per
 * dialog. They hold row-scoped labels, title and body texts, and whole dialogs with no-op
 * callbacks and sample data. Each lambda is built once as a property value, so every caller shares
 * one instance. The texts read string resources, so they can only run inside composition.
 */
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
import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData
import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData.Address

object ComposableSingletons {

    object CanNotDeleteDefaultAddressDialogKt {

        /**
         * Row-scoped content showing the OK string; the RowScope receiver lets it fill a slot that
         * expects row content.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.button_ok)
            )
        }


        /**
         * A letterSpacing of 0.sp overrides any spacing from the surrounding text style; the
         * message below repeats 0.sp and 16.sp so both texts use the same metrics.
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
         * Kotlin's uppercase() ignores the device locale, so this label and the cancel label below
         * read the same everywhere.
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
         * Wraps the no-op dialog from lambda_4 in a Material Surface; lambda_4 is read when this
         * lambda runs, not when it is created.
         */
        private val lambda_5: @Composable () -> Unit = {
            Surface(content = lambda_4)
        }
    }

    /**
     * Silences the naming check, which would otherwise flag the hyphenated backtick names below.
     */
    @Suppress("PrivatePropertyName")
    internal object NewDefaultAddressDialogKt {

        /**
         * Refers to the top-level confirm label instead of declaring it here, so both properties
         * hold the same lambda instance.
         */
        val `lambda-1`: @Composable RowScope.() -> Unit =
            ComposableSingletonsNewDefaultAddressDialogKtClosure

        val `lambda-2`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.button_cancel).uppercase(),
            )
        }

        /**
         * Two entries with distinct ids, one short address and one much longer, to show how a long
         * line sits next to a short one.
         */
        val `lambda-3`: @Composable () -> Unit = {
            NewDefaultAddressDialog(
                modifier = Modifier.padding(16.dp),
                uiState = NewDefaultAddressDialogViewData(
                    listOf(
                        Address(
                            id = "1",
                            name = "John Doe",
                            address = "1/22 Example Road, Sampleton 0000"
                        ),
                        Address(
                            id = "2",
                            name = "Jane Doe",
                            address = "2/22 Very Long Street Name Somewhere St, Sampleton 0000"
                        )
                    )
                ),
                onConfirm = {}, onDismiss = {})
        }

        /**
         * (0..49) is inclusive, so this builds 50 entries with ids "0" to "49"; they all share one
         * address and only the name suffix differs.
         */
        val `lambda-4`: @Composable () -> Unit = {
            NewDefaultAddressDialog(
                modifier = Modifier.padding(16.dp),
                uiState = NewDefaultAddressDialogViewData(
                    (0..49).map {
                        Address(
                            id = "$it",
                            name = "John Doe $it",
                            address = "1/22 Example Road, Sampleton 0000"
                        )
                    }
                ),
                onConfirm = {}, onDismiss = {})
        }
    }
}
