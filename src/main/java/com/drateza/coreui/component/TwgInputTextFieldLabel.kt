/*
 * Shows a label string as plain Material text; visible only inside this file.
 */
package com.drateza.coreui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
private fun TwgInputTextFieldLabel(label: String) {
    Text(label)
}
