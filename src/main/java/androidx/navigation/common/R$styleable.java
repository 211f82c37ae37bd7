/*
 * Declares attribute ID arrays for navigation elements and for font, color-state and gradient
 * resources, plus index constants naming positions in them. Every array lists IDs in ascending
 * order. Each index follows that order rather than the alphabetical order of the names. A
 * styled-attribute lookup that passes one of these arrays yields values at exactly these
 * positions.
 */
package androidx.navigation.common;

public abstract class R$styleable
{
    /**
     * Indices 0 to 8 cover all nine NavAction entries. For example, NavAction_popUpTo is 7, so it
     * reads the value whose ID is NavAction[7].
     */
    public static final int NavAction_android_id = 0;
    public static final int NavAction_destination = 1;
    public static final int NavAction_enterAnim = 2;
    public static final int NavAction_exitAnim = 3;
    public static final int NavAction_launchSingleTop = 4;
    public static final int NavAction_popEnterAnim = 5;
    public static final int NavAction_popExitAnim = 6;
    public static final int NavAction_popUpTo = 7;
    public static final int NavAction_popUpToInclusive = 8;
    /**
     * The name index is 0 and the defaultValue index is 1 because the name ID sorts first in
     * NavArgument. Index order tracks the array, not the alphabet.
     */
    public static final int NavArgument_android_defaultValue = 1;
    public static final int NavArgument_android_name = 0;
    public static final int NavArgument_argType = 2;
    public static final int NavArgument_nullable = 3;
    /**
     * Named indices into NavDeepLink start at 1; slot 0 has no constant here.
     */
    public static final int NavDeepLink_action = 1;
    public static final int NavDeepLink_mimeType = 2;
    public static final int NavDeepLink_uri = 3;
    public static final int NavGraphNavigator_startDestination = 0;
    /**
     * Label is index 0 and id is index 1 because the label ID is the smaller of the two Navigator
     * entries.
     */
    public static final int Navigator_android_id = 1;
    public static final int Navigator_android_label = 0;
    public static final int[] ColorStateListItem;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] NavAction;
    public static final int[] NavArgument;
    public static final int[] NavDeepLink;
    public static final int[] NavGraphNavigator;
    public static final int[] Navigator;
    
    static {
        ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130968627, 2130969202 };
        FontFamily = new int[] { 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099 };
        FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969091, 2130969100, 2130969101, 2130969102, 2130969931 };
        GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        GradientColorItem = new int[] { 16843173, 16844052 };
        // Adding an attribute means inserting its ID at its sorted position. Every NavAction index
        // after that position must then move up by one to stay aligned.
        NavAction = new int[] { 16842960, 2130968943, 2130968996, 2130969006, 2130969211, 2130969550, 2130969551, 2130969552, 2130969553 };
        NavArgument = new int[] { 16842755, 16843245, 2130968639, 2130969485 };
        NavDeepLink = new int[] { 16844014, 2130968578, 2130969433, 2130969943 };
        NavGraphNavigator = new int[] { 2130969722 };
        Navigator = new int[] { 16842753, 16842960 };
    }
}
