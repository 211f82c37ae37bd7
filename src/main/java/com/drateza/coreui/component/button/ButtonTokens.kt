/*
 * Holds the colors and optional font weight for a button's filled, outlined and ghost styles, each
 * with an enabled and a disabled value. Equality is written by hand: equals, hashCode and toString
 * walk the same eleven properties, so instances built from equal arguments compare equal, hash
 * alike and print alike.
 */
package com.drateza.coreui.component.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * The four outlined values are private, so only members of this class can read them.
 */
class ButtonTokens(
    val containerColor: Color,
    val containerColorDisabled: Color,
    val contentColor: Color,
    val contentColorDisabled: Color,
    val contentFontWeight: FontWeight? = null,
    private val outlinedContentColor: Color,
    private val outlinedContentColorDisabled: Color,
    private val outlinedBorderColor: Color,
    private val outlinedBorderColorDisabled: Color,
    val ghostContentColor: Color,
    val ghostContentColorDisabled: Color,
) {
    /**
     * Compares field by field and returns false at the first difference; the other instance's
     * private outlined fields are readable here because the access is inside the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonTokens) return false

        if (containerColor != other.containerColor) return false
        if (containerColorDisabled != other.containerColorDisabled) return false
        if (contentColor != other.contentColor) return false
        if (contentColorDisabled != other.contentColorDisabled) return false
        // Two null font weights count as equal, but null against a non-null weight does not.
        if (contentFontWeight != other.contentFontWeight) return false
        if (outlinedContentColor != other.outlinedContentColor) return false
        if (outlinedContentColorDisabled != other.outlinedContentColorDisabled) return false
        if (outlinedBorderColor != other.outlinedBorderColor) return false
        if (outlinedBorderColorDisabled != other.outlinedBorderColorDisabled) return false
        if (ghostContentColor != other.ghostContentColor) return false
        if (ghostContentColorDisabled != other.ghostContentColorDisabled) return false

        return true
    }

    /**
     * Folds in each field's hash with the multiplier 31, so after three fields the result is
     * (h1*31 + h2)*31 + h3; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + containerColorDisabled.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + contentColorDisabled.hashCode()
        // A null font weight adds 0, consistent with equals treating two nulls as equal.
        result = 31 * result + (contentFontWeight?.hashCode() ?: 0)
        result = 31 * result + outlinedContentColor.hashCode()
        result = 31 * result + outlinedContentColorDisabled.hashCode()
        result = 31 * result + outlinedBorderColor.hashCode()
        result = 31 * result + outlinedBorderColorDisabled.hashCode()
        result = 31 * result + ghostContentColor.hashCode()
        result = 31 * result + ghostContentColorDisabled.hashCode()
        return result
    }

    /**
     * Prints every property, including the private outlined ones.
     */
    override fun toString(): String {
        return "ButtonTokens(" +
                "containerColor=$containerColor, " +
                "containerColorDisabled=$containerColorDisabled, " +
                "contentColor=$contentColor, " +
                "contentColorDisabled=$contentColorDisabled, " +
                "contentFontWeight=$contentFontWeight, " +
                "outlinedContentColor=$outlinedContentColor, " +
                "outlinedContentColorDisabled=$outlinedContentColorDisabled, " +
                "outlinedBorderColor=$outlinedBorderColor, " +
                "outlinedBorderColorDisabled=$outlinedBorderColorDisabled, " +
                "ghostContentColor=$ghostContentColor, " +
                "ghostContentColorDisabled=$ghostContentColorDisabled" +
                ")"
    }
}
