/*
 * Integer resource ID of one view ID, held as a constant.
 */
package androidx.lifecycle.runtime;

public abstract class R$id
{
    public static final int view_tree_lifecycle_owner = 2131363656;
}
