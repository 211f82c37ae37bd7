/*
 * Integer resource ID of one view ID, held as a constant.
 */
package coil.base;

public abstract class R$id
{
    public static final int coil_request_manager = 2131362159;
}
