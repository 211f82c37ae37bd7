/*
 * Defines the shared row-scoped confirm label: upper-case, bold and coloured from a resource.
 */
package com.drateza.feature.addresses.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.drateza.feature.addresses.R

/**
 * uppercase() ignores the device locale, so the label is the same in every locale.
 */
internal val ComposableSingletonsNewDefaultAddressDialogKtClosure: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.button_confirm).uppercase(),
        color = colorResource(R.color.lick_red),
        fontWeight = FontWeight.Bold
    )
}
