/*
 * A RelativeLayout that inflates a badge layout and shows a product badge's description as
 * coloured text over a tinted background drawable. Callers pass a badge to setBadge, which hides
 * the view when there is nothing worth showing. Otherwise it resolves text and background colours
 * from the badge definition's colour strings, falling back per badge type when a string is missing
 * or can't be parsed. The background's alpha goes on the drawable, while the tint is applied
 * opaque with a SRC_ATOP filter chosen by API level. setBadge uses the text view bound in
 * onFinishInflate, so it must run after that binding.
 */
package nz.co.valvavio.mynlapp.badgeview

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.alpha

import com.drateza.middleware.models.response.product.ProductBadge

import nz.co.valvavio.mynlapp.R

import timber.log.Timber

class ProductBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var badgeText: TextView

    init {
        View.inflate(context, R.layout.badge_layout, this)
    }

    fun setBadge(badge: ProductBadge?, full: Boolean) {
        val description = badge?.definition?.description
        // Hides the badge when there is no badge, the description is empty, or the description is
        // made only of digits, so "25" is hidden and "25% off" is shown.
        if (badge == null || description.isNullOrEmpty() || TextUtils.isDigitsOnly(description)) {
            visibility = GONE
            return
        }

        // Each colour falls back on its own, so a bad foreground string with a valid background
        // gives the type's default text colour over the parsed background.
        val defaultColors = getBadgeFallbackDefaultColors(badge.getType())
        val textColor = badge.definition?.foregroundColour?.getColorFromARGB() ?: defaultColors.first
        val bgColor = badge.definition?.backgroundColour?.getColorFromARGB() ?: defaultColors.second
        visibility = VISIBLE
        badgeText.text = description
        badgeText.setTextColor(textColor)
        background = if (full)
            ContextCompat.getDrawable(context, R.drawable.bg_badge_default_full)
        else
            ContextCompat.getDrawable(context, R.drawable.bg_badge_default)
        // The colour's alpha goes on the drawable, the tint itself is applied fully opaque
        background.alpha = bgColor.alpha
        // For example, bgColor #80FF0000 gives drawable alpha 128 (0x80) and tint #FFFF0000.
        val opaqueBackgroundColor = ColorUtils.setAlphaComponent(bgColor, 255)
        // BlendModeColorFilter exists only from API 29 (Q), so older versions use the PorterDuff
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            background.colorFilter =
                BlendModeColorFilter(opaqueBackgroundColor, BlendMode.SRC_ATOP)
        } else {
            background.setColorFilter(
                opaqueBackgroundColor,
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // badgeText is lateinit, so calling setBadge before this point throws
        // UninitializedPropertyAccessException.
        badgeText = findViewById(R.id.badge_text)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on strings it can't read; the error is
     * logged and null is returned so the caller uses the type's fallback colour.
     */
    private fun String.getColorFromARGB(): Int? {
        return try {
            Color.parseColor(this)
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse badge color $this")
            null
        }
    }

    /**
     * Returns the text colour first and the background colour second. Types not listed here get
     * the same white-on-red pair as the first branch.
     */
    private fun getBadgeFallbackDefaultColors(type: Int): Pair<Int, Int> {
        return when (type) {
            3, 11, 13, 41, 47 -> {
                //White text & Red bg
                Pair(
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.color_badge_bg_red)
                )
            }

            5 -> {
                //Black text & Yellow bg
                Pair(
                    ContextCompat.getColor(context, R.color.black),
                    ContextCompat.getColor(context, R.color.color_badge_bg_yellow)
                )
            }

            7, 17, 19, 37, 43 -> {
                //Light black text & Grey bg
                Pair(
                    ContextCompat.getColor(context, R.color.text_color_light_black),
                    ContextCompat.getColor(context, R.color.color_badge_bg_grey)
                )
            }

            23, 29 -> {
                //White text & Dark Blue bg
                Pair(
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.color_badge_bg_dark_blue)
                )
            }

            31 -> {
                //White text & Light Blue bg
                Pair(
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.color_badge_bg_light_blue)
                )
            }

            else -> {
                //White text & Red bg
                Pair(
                    ContextCompat.getColor(context, R.color.white),
                    ContextCompat.getColor(context, R.color.color_badge_bg_red)
                )
            }

        }
    }
}
