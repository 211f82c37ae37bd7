/*
 * Supplies attribute ID arrays for a refresh layout and for font, color-state and gradient
 * resources, plus one index constant. Arrays list IDs in ascending order, and a styled-attribute
 * lookup returns values in that order. The arrays are built once when the class initializes.
 */
package androidx.swiperefreshlayout;

public abstract class R$styleable
{
    /**
     * Index 0 reads the only entry of SwipeRefreshLayout.
     */
    public static final int SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor = 0;
    public static final int[] ColorStateListItem;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] SwipeRefreshLayout;
    
    static {
        ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968627, 2130969202 };
        FontFamily = new int[] { 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099 };
        FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969091, 2130969100, 2130969101, 2130969102, 2130969931 };
        GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        GradientColorItem = new int[] { 16843173, 16844052 };
        // A single-entry array, so index 0 is its only valid position.
        SwipeRefreshLayout = new int[] { 2130969755 };
    }
}
