package nz.co.valvavio.mynlapp.shared

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import nz.co.valvavio.mynlapp.R

/**
 * Snackbar factory that forces white message text and red action text.
 */
object WHSnackbar {
    fun make(view: View, text: CharSequence, duration: Int): Snackbar {
        val snackbar = Snackbar.make(view, text, duration).setActionTextColor(Color.RED)
        val sbView = snackbar.view
        // Looks up the Material snackbar's own text view by id; a missing view makes the next
        // line throw.
        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)
        textView.setTextColor(Color.WHITE)
        return snackbar
    }

}
