/*
 * Integer resource ID of one theme attribute, held as a constant.
 */
package androidx.recyclerview;

public abstract class R$attr
{
    public static final int recyclerViewStyle = 2130969589;
}
