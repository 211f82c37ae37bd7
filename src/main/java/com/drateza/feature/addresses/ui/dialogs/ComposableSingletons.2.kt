package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData
import com.drateza.feature.addresses.ui.viewdata.NewDefaultAddressDialogViewData.Address

internal object ComposableSingletons {

    @Suppress("PrivatePropertyName")
    internal object NewDefaultAddressDialogKt {

        /**
         * Assigned a shared closure object rather than an inline lambda; its content is defined
         * outside this object.
         */
        val `lambda-1`: @Composable RowScope.() -> Unit =
            ComposableSingletonsNewDefaultAddressDialogKtClosure

        /**
         * Cancel label, upper-cased at runtime from the string resource so the resource itself can
         * stay in normal case.
         */
        val `lambda-2`: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.button_cancel).uppercase(),
            )
        }

        /**
         * Two sample addresses, the second with a long display string, so the dialog layout can be
         * checked for wrapping of long lines.
         */
        val `lambda-3`: @Composable () -> Unit = {
            NewDefaultAddressDialog(
                modifier = Modifier.padding(16.dp),
                data = NewDefaultAddressDialogViewData(
                    listOf(
                        Address(
                            id = "1",
                            name = "John Doe",
                            displayString = "1/22 Example Road, Sampleton 0000"
                        ),
                        Address(
                            id = "2",
                            name = "Jane Doe",
                            displayString = "2/22 Very Long Street Name Somewhere St, Sampleton 0000"
                        )
                    )
                ),
                onConfirm = {}, onDismiss = {})
        }

        /**
         * Fifty addresses, ids "0" to "49", so the dialog can be checked with a list far taller
         * than the screen.
         */
        val `lambda-4`: @Composable () -> Unit = {
            NewDefaultAddressDialog(
                modifier = Modifier.padding(16.dp),
                data = NewDefaultAddressDialogViewData(
                    (0..49).map {
                        // Each address gets the loop index as its id and name suffix, so ids stay
                        // unique across the list.
                        Address(
                            id = "$it",
                            name = "John Doe $it",
                            displayString = "1/22 Example Road, Sampleton 0000"
                        )
                    }
                ),
                onConfirm = {}, onDismiss = {})
        }
    }

}
