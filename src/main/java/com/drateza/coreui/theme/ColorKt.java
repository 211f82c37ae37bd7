/*
 * Holds a Compose colour palette as packed longs built by Compose's Color(Long) from ARGB hex
 * literals, grouped into monochrome greys, status colours with lighter companions, category
 * colours and band colours. Most values are read through static getters, each of which returns the
 * stored long unchanged. Every literal starts with alpha 0xFF, so all colours are fully opaque.
 * All values are computed once when the class initialises and are never reassigned.
 */
package com.drateza.coreui.theme;

public abstract class ColorKt {

    // Monochrome
    private static final long Black = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000L);
    /**
     * Lower numbers are lighter greys. The scale continues with Grey300 to Grey100, which are
     * declared further down after the getters.
     */
    private static final long Grey700 = androidx.compose.ui.graphics.ColorKt.Color(0xFF1A1A1AL);
    private static final long Grey600 = androidx.compose.ui.graphics.ColorKt.Color(0xFF333333L);
    private static final long Grey500 = androidx.compose.ui.graphics.ColorKt.Color(0xFF666666L);
    private static final long Grey400 = androidx.compose.ui.graphics.ColorKt.Color(0xFF999999L);

    /**
     * Each getter returns the packed long rather than a Color wrapper, so callers get the same
     * number on every call and must treat it as Compose's colour value.
     */
    public static final long getBlack() {
        return Black;
    }

    public static final long getGrey700() {
        return Grey700;
    }

    public static final long getGrey600() {
        return Grey600;
    }

    public static final long getGrey500() {
        return Grey500;
    }

    public static final long getGrey400() {
        return Grey400;
    }

    /**
     * Grey300 through White are declared below the getters. Java runs static initialisers in
     * source order during class initialisation, which finishes before any getter can execute, so
     * this placement does not change what the getters return.
     */
    public static final long getGrey300() {
        return Grey300;
    }

    public static final long getGrey200() {
        return Grey200;
    }

    public static final long getGrey100() {
        return Grey100;
    }

    public static final long getWhite() {
        return White;
    }

    /**
     * Each status colour (Danger, Warning, Info, Success) has a matching 10-suffixed getter that
     * returns its much lighter companion value.
     */
    public static final long getDanger() {
        return Danger;
    }

    public static final long getDanger10() {
        return Danger10;
    }

    public static final long getWarning() {
        return Warning;
    }

    public static final long getWarning10() {
        return Warning10;
    }

    public static final long getInfo() {
        return Info;
    }

    public static final long getInfo10() {
        return Info10;
    }

    public static final long getSuccess() {
        return Success;
    }

    public static final long getSuccess10() {
        return Success10;
    }

    /**
     * Category colours are exposed here, but only some of the category fields declared below have
     * getters.
     */
    public static final long getReview() {
        return Review;
    }

    public static final long getWishlist() {
        return Wishlist;
    }

    public static final long getSupportRed() {
        return SupportRed;
    }

    /**
     * Band colours are returned in the same packed-long form as every other palette entry.
     */
    public static final long getLoyalty() {
        return Loyalty;
    }

    public static final long getLoyaltyLight() {
        return LoyaltyLight;
    }

    public static final long getFlybuys() {
        return Flybuys;
    }

    public static final long getOffer() {
        return Offer;
    }

    public static final long getMarketClubGreen() {
        return MarketClubGreen;
    }

    /**
     * These greys complete the scale down to Grey100; White is the lightest entry, with every
     * channel at 0xFF.
     */
    private static final long Grey300 = androidx.compose.ui.graphics.ColorKt.Color(0xFFCCCCCCL);
    private static final long Grey200 = androidx.compose.ui.graphics.ColorKt.Color(0xFFE6E6E6L);
    private static final long Grey100 = androidx.compose.ui.graphics.ColorKt.Color(0xFFF7F7F7L);
    private static final long White = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);

    // Status
    private static final long Danger = androidx.compose.ui.graphics.ColorKt.Color(0xFFD93C49L);
    /**
     * Each 10 variant sits directly after its base status colour, pairing a strong tone with a
     * near-white tint.
     */
    private static final long Danger10 = androidx.compose.ui.graphics.ColorKt.Color(0xFFFBECEDL);
    private static final long Warning = androidx.compose.ui.graphics.ColorKt.Color(0xFFFDC130L);
    private static final long Warning10 = androidx.compose.ui.graphics.ColorKt.Color(0xFFFFF9EAL);
    private static final long Info = androidx.compose.ui.graphics.ColorKt.Color(0xFF29A1B6L);
    private static final long Info10 = androidx.compose.ui.graphics.ColorKt.Color(0xFFEAF6F8L);
    private static final long Success = androidx.compose.ui.graphics.ColorKt.Color(0xFF31A54AL);
    private static final long Success10 = androidx.compose.ui.graphics.ColorKt.Color(0xFFEAF6EDL);

    // Category Colors
    private static final long Review = androidx.compose.ui.graphics.ColorKt.Color(0xFFFDB92AL);
    private static final long Wishlist = androidx.compose.ui.graphics.ColorKt.Color(0xFFEC9DA4L);
    private static final long PrimaryRed = androidx.compose.ui.graphics.ColorKt.Color(0xFFCC0000L);
    private static final long AccentRed = androidx.compose.ui.graphics.ColorKt.Color(0xFFE20512L);
    private static final long SupportRed = androidx.compose.ui.graphics.ColorKt.Color(0xFFB20000L);
    private static final long DiscountYellow = androidx.compose.ui.graphics.ColorKt.Color(0xFFFCE210L);

    // Band Colors
    private static final long Loyalty = androidx.compose.ui.graphics.ColorKt.Color(0xFF463A93L);
    /**
     * The band colours are initialised last, but this order has no effect because no field depends
     * on another.
     */
    private static final long LoyaltyLight = androidx.compose.ui.graphics.ColorKt.Color(0xFF00ACECL);
    private static final long Flybuys = androidx.compose.ui.graphics.ColorKt.Color(0xFF4095DBL);
    private static final long Offer = androidx.compose.ui.graphics.ColorKt.Color(0xFFC00001L);
    private static final long MarketClubGreen = androidx.compose.ui.graphics.ColorKt.Color(0xFF64DC84L);
}
