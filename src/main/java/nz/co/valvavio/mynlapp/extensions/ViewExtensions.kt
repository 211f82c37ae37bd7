package nz.co.valvavio.mynlapp.extensions

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/**
 * Calls the action with the whole text after every change.
 */
fun TextView.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    })
}

/**
 * Shows the message under the field; null clears it.
 */
fun TextInputLayout.errorMessage(message: String?) {
    error = message
    isErrorEnabled = message != null
}

@JvmName("errorMessageOf")
fun errorMessage(textInputLayout: TextInputLayout, message: String?) = textInputLayout.errorMessage(message)

/**
 * A short sideways shake, to point at a field that needs the user's attention.
 */
fun View.animateShake() {
    animate().translationX(SHAKE_OFFSET * resources.displayMetrics.density)
        .setInterpolator(CycleInterpolator(SHAKE_CYCLES))
        .setDuration(SHAKE_DURATION_MS)
        .withEndAction { translationX = 0f }
        .start()
}

/**
 * Asks the scrolling parents to bring the whole view on screen.
 */
fun View.requestOnScreen() {
    requestRectangleOnScreen(Rect(0, 0, width, height), false)
}

fun View.showSoftKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideSoftKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

private const val SHAKE_OFFSET = 8f
private const val SHAKE_CYCLES = 3f
private const val SHAKE_DURATION_MS = 400L
