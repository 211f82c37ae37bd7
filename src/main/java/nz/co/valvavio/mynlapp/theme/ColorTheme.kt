package nz.co.valvavio.mynlapp.theme

import androidx.compose.ui.graphics.Color
import com.drateza.coreui.theme.TwgColorScheme

// Only the brand primary, support red and loyalty colours are overridden; the rest use defaults
val nlColorScheme = TwgColorScheme(
    brandPrimary = Color(ColorKt.getPrimaryYellow().toULong()),
    brandPrimaryAlt = Color(com.drateza.coreui.theme.ColorKt.getSupportRed().toULong()),
    loyalty = Color(com.drateza.coreui.theme.ColorKt.getLoyalty().toULong()),
    loyaltyLight = Color(com.drateza.coreui.theme.ColorKt.getLoyaltyLight().toULong()),
)
