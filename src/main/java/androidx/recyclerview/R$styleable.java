/*
 * Gives attribute ID arrays for a list view and for font, color-state and gradient resources,
 * along with index constants into the list-view array. Each array lists IDs in ascending order,
 * and index N reads the value for the ID at position N. Changing an array means renumbering the
 * constants after any inserted or removed entry.
 */
package androidx.recyclerview;

public abstract class R$styleable
{
    /**
     * Orientation is 0, clipToPadding is 1 and descendantFocusability is 2 because their IDs sit
     * in that order at the front of the RecyclerView array.
     */
    public static final int RecyclerView_android_clipToPadding = 1;
    public static final int RecyclerView_android_descendantFocusability = 2;
    public static final int RecyclerView_android_orientation = 0;
    /**
     * Indices 3 through 11 follow the remaining entries in order. For example,
     * RecyclerView_spanCount is 10, so it reads the value whose ID is RecyclerView[10].
     */
    public static final int RecyclerView_fastScrollEnabled = 3;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static final int RecyclerView_layoutManager = 8;
    public static final int RecyclerView_reverseLayout = 9;
    public static final int RecyclerView_spanCount = 10;
    public static final int RecyclerView_stackFromEnd = 11;
    public static final int[] ColorStateListItem;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] RecyclerView;
    
    static {
        ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968627, 2130969202 };
        FontFamily = new int[] { 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099 };
        FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969091, 2130969100, 2130969101, 2130969102, 2130969931 };
        GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        GradientColorItem = new int[] { 16843173, 16844052 };
        // Twelve entries, one for each index constant from 0 to 11, in ascending order.
        RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969215, 2130969598, 2130969709, 2130969720 };
    }
}
