package com.drateza.coreui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * [TwgShapes] local reference. Shapes are made available to Composables
 * through composition locals.
 */
public val LocalShapes = staticCompositionLocalOf { TwgShapes() }
