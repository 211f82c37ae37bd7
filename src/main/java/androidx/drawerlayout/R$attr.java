/*
 * Integer resource ID of a single style attribute, held as a constant.
 */
package androidx.drawerlayout;

public abstract class R$attr
{
    public static final int drawerLayoutStyle = 2130968973;
}
