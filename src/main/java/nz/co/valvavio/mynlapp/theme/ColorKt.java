/*
 * Defines theme colours as Compose packed long colour values, with a static getter that exposes
 * the primary one.
 */
package nz.co.valvavio.mynlapp.theme;

public abstract class ColorKt {
    private static final long PrimaryYellow = androidx.compose.ui.graphics.ColorKt.Color(4294958338L);
    private static final long SupportYellow = androidx.compose.ui.graphics.ColorKt.Color(4292788226L);

    public static final long getPrimaryYellow() {
        return PrimaryYellow;
    }
}
