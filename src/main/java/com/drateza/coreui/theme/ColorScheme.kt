/*
 * Builds the default colour scheme for Compose. Most defaults are packed colour values read from
 * ColorKt getters and wrapped by color(). A few are ARGB literals. LocalColorScheme falls back to
 * a default-built TwgColorScheme when no scheme is provided further up the tree.
 */
package com.drateza.coreui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Wraps the Long as the raw bits of Compose's packed colour value. It does not treat it as
 * 0xAARRGGBB like the Color(0xFF...) literals below, so an ARGB number passed here would not give
 * that colour.
 */
private fun color(packed: Long) = Color(packed.toULong())

/**
 * A single top-level value that the scheme's white default reuses.
 */
internal val White = color(ColorKt.getWhite())

/**
 * The TWG colour tokens. Each app passes its own brand colours (brandPrimary, brandPrimaryAlt,
 * loyalty, loyaltyLight) and keeps the shared defaults for the rest.
 */
@Immutable
class TwgColorScheme(
    val black: Color = color(ColorKt.getBlack()),
    val grey700: Color = color(ColorKt.getGrey700()),
    val grey600: Color = color(ColorKt.getGrey600()),
    val grey500: Color = color(ColorKt.getGrey500()),
    val grey400: Color = color(ColorKt.getGrey400()),
    val grey300: Color = color(ColorKt.getGrey300()),
    val grey200: Color = color(ColorKt.getGrey200()),
    val grey100: Color = color(ColorKt.getGrey100()),
    val brandPrimary: Color = Color(0xFFCC0000),
    val brandPrimaryAlt: Color = color(ColorKt.getSupportRed()),
    val loyalty: Color = color(ColorKt.getLoyalty()),
    val loyaltyLight: Color = color(ColorKt.getLoyaltyLight()),
    val white: Color = White,
    val danger: Color = color(ColorKt.getDanger()),
    val danger10: Color = color(ColorKt.getDanger10()),
    val warning: Color = color(ColorKt.getWarning()),
    val warning10: Color = color(ColorKt.getWarning10()),
    val info: Color = color(ColorKt.getInfo()),
    val info10: Color = color(ColorKt.getInfo10()),
    val success: Color = color(ColorKt.getSuccess()),
    val success10: Color = color(ColorKt.getSuccess10()),
    val review: Color = color(ColorKt.getReview()),
    val wishlist: Color = color(ColorKt.getWishlist()),
    val primaryRed: Color = Color(0xFFCC0000),
    val accentRed: Color = Color(0xFFE20512),
    val supportRed: Color = color(ColorKt.getSupportRed()),
    val discountYellow: Color = Color(0xFFFCE210),
    val flybuys: Color = color(ColorKt.getFlybuys()),
    val offer: Color = color(ColorKt.getOffer()),
    val marketClubGreen: Color = color(ColorKt.getMarketClubGreen()),
    val blue100: Color = Color(0xFFE8F1FB),
    val blue400: Color = Color(0xFF4A90E2),
    val blue600: Color = Color(0xFF1F6FC5),
    val blue700: Color = Color(0xFF16508F),
)

/**
 * [TwgColorScheme] local reference, provided by TwgTheme.
 */
val LocalColorScheme = staticCompositionLocalOf { TwgColorScheme() }
