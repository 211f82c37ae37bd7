/*
 * Custom layout that inflates a badge layout into itself and keeps references to its text and
 * color child views.
 */
package com.drateza.coreui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.drateza.coreui.R

class ProductBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var badgeText: TextView
    private lateinit var badgeColorView: View

    init {
        // Inflating in the constructor puts the children in place before onFinishInflate looks
        // them up.
        inflate(context, R.layout.badge_layout, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lateinit fields are assigned only here, so reading them earlier throws.
        badgeText = findViewById(R.id.badge_text)
        badgeColorView = findViewById(R.id.badge_color_view)
    }

    companion object
}
