/*
 * Integer resource IDs for five named colors, which code uses wherever it refers to these colors
 * through R.color.
 */
package com.drateza.savedcardmanagement;

public abstract class R$color {
    public static final int card_border = 2131099716;
    public static final int divider_line_color = 2131099830;
    public static final int lick_grey = 2131099878;
    public static final int lick_grey_dark = 2131099883;
    public static final int lick_grey_medium = 2131099885;
}
