package com.drateza.coreui.theme

import androidx.compose.material3.Typography

/**
 * Material's default text styles; TwgTheme passes them to MaterialTheme.
 */
val TwgTypography = Typography()
