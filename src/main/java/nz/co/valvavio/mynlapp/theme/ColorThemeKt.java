package nz.co.valvavio.mynlapp.theme;

import com.drateza.coreui.theme.TwgColorScheme;

public abstract class ColorThemeKt {
    // Only the brand primary, support red and loyalty colours are overridden; the rest use defaults
    private static final TwgColorScheme nlColorScheme = new TwgColorScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ColorKt.getPrimaryYellow(), com.drateza.coreui.theme.ColorKt.getSupportRed(), com.drateza.coreui.theme.ColorKt.getLoyalty(), com.drateza.coreui.theme.ColorKt.getLoyaltyLight(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -3841, 3, null);
    public static final TwgColorScheme getNlColorScheme() {
        return nlColorScheme;
    }
}
