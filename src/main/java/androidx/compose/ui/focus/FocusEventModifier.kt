/*
 * Declares a modifier element that is given a FocusState through onFocusEvent.
 */
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

interface FocusEventModifier : Modifier.Element {
    public fun onFocusEvent(focusState: FocusState)
}
