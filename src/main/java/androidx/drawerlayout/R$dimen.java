/*
 * Integer resource ID of one dimension resource, held as a constant.
 */
package androidx.drawerlayout;

public abstract class R$dimen
{
    public static final int def_drawer_elevation = 2131165323;
}
