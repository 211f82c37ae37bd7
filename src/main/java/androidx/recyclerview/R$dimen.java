/*
 * Integer resource IDs for three dimension resources, each held as a separate constant.
 */
package androidx.recyclerview;

public abstract class R$dimen
{
    public static final int fastscroll_default_thickness = 2131165431;
    public static final int fastscroll_margin = 2131165432;
    public static final int fastscroll_minimum_range = 2131165433;
}
