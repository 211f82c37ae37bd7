package nz.co.valvavio.mynlapp.utils

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.TypedValue
import android.widget.TextView
import nz.co.valvavio.mynlapp.extensions.toHtml

object DisplayProductFeaturesUtil {

    /**
     * Method: displayHtmlIncludingBulletsInTextView Summary: This method displays html structured
     * list with bullet(s) in a TextView by providing TextView object and TextViewHtmlBulletData
     *
     * @param textViewToDisplay     : TextView instance where the html list is to be displayed
     * @param resources             : Resources to allow android api to convert the bullet
     * [Bullet{radius}, Gap between the bullets and the text, can be in 'dp'] attribute value
     * from dp/dip to pixel
     * @param data                  : TextViewHtmlBulletData containing a list of string items and
     * bullet attributes
     */
    fun displayHtmlIncludingBulletsInTextView(textViewToDisplay: TextView?, resources: Resources, data : TextViewHtmlBulletData) {
        // TextView Html String
        val htmlConversionStringBuilder = java.lang.StringBuilder()

        data.liList?.forEach {
            htmlConversionStringBuilder.append("<li>").append(it).append("</li>")
        }

        val desiredFinalHtmlToConvert: String = htmlConversionStringBuilder.toString()

        //Convert Html String into Spanned Text
        val generatedSpannableString: Spanned = desiredFinalHtmlToConvert.toHtml()

        val spannableBytesArray = SpannableStringBuilder(generatedSpannableString)
        val listItemSpanArray =
            spannableBytesArray.getSpans(0, spannableBytesArray.length, BulletSpan::class.java)
        for (span in listItemSpanArray) {
            val start = spannableBytesArray.getSpanStart(span)
            val end = spannableBytesArray.getSpanEnd(span)
            // The old span is removed before the new one is set over the same range, so each item
            // carries exactly one bullet span.
            spannableBytesArray.removeSpan(span)
            spannableBytesArray.setSpan(
                ImprovedBulletSpan(
                    dpToPx(data.bulletRadius, resources),
                    dpToPx(data.bulletGapWith, resources)
                ),
                start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        //Set Text to TextView
        textViewToDisplay?.text = spannableBytesArray
    }

    /**
     * Converts using the display density, then truncates. For example, 3dp at density 2.5 is 7.5,
     * which becomes 7px.
     */
    private fun dpToPx(dp: Int, resources: Resources): Int {
        val r = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), r.displayMetrics
        ).toInt()
    }

}
