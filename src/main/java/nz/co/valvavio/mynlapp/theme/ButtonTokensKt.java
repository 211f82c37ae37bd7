package nz.co.valvavio.mynlapp.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.font.FontWeight;

import com.drateza.coreui.component.button.ButtonTokens;
import com.drateza.coreui.theme.ColorSchemeKt;
import com.drateza.coreui.theme.TwgColorScheme;

public abstract class ButtonTokensKt {
    public static final ButtonTokens nlButtonTokens(Composer composer, int changed) {
        // The group key must stay unique within this file so Compose can match the group across
        // recompositions; start and end must stay paired.
        composer.startReplaceableGroup(1185913815);
        // Every colour is read from the scheme in the current composition, so callers under a
        // different LocalColorScheme get matching tokens; argument order follows the ButtonTokens
        // constructor.
        ButtonTokens buttonTokens = new ButtonTokens(((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getBrandPrimary_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey200_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey700_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey400_0d7_KjU(), FontWeight.Companion.getExtraBold(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey700_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey400_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey700_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey400_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getBrandPrimaryAlt_0d7_KjU(), ((TwgColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getGrey400_0d7_KjU(), null);
        composer.endReplaceableGroup();
        return buttonTokens;
    }
}
