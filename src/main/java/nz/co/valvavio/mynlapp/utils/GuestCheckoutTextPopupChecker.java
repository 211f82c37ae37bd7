/*
 * Holds one process-wide static flag recording whether the guest checkout text was checked. It
 * starts false and resets only when the process restarts.
 */
package nz.co.valvavio.mynlapp.utils;

public final class GuestCheckoutTextPopupChecker {
    public static final int $stable = 8;
    public static final GuestCheckoutTextPopupChecker INSTANCE = new GuestCheckoutTextPopupChecker();
    private static boolean isGuestCheckoutTextChecked;

    private GuestCheckoutTextPopupChecker() {
    }

    public static boolean isGuestCheckoutTextChecked() {
        return isGuestCheckoutTextChecked;
    }

    public static void setGuestCheckoutTextChecked(boolean checked) {
        isGuestCheckoutTextChecked = checked;
    }
}
