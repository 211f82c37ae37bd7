package com.drateza.coreui.component

/**
 * A wrapper for the onValueChange lambda provided to TwgInputTextField.
 * Forwards each text change to [onValueChange].
 */
private class TwgInputTextFieldOnValueChange(
    private val onValueChange: (String) -> Unit,
) : (String) -> Unit {
    /**
     * Passes every value through unchanged, including empty strings, with no filtering.
     */
    override fun invoke(value: String) {
        onValueChange(value)
    }
}
