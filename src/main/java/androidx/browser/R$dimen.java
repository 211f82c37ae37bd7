/*
 * Integer resource IDs for two dimension resources, held as constants.
 */
package androidx.browser;

public abstract class R$dimen
{
    public static final int browser_actions_context_menu_max_width = 2131165288;
    public static final int browser_actions_context_menu_min_padding = 2131165289;
}
