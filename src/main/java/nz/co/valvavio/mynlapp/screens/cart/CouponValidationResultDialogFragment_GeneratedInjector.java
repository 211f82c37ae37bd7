/*
 * Declares one method that a dependency-injection component implements to inject members into the
 * coupon validation result dialog.
 */
package nz.co.valvavio.mynlapp.screens.cart;

public interface CouponValidationResultDialogFragment_GeneratedInjector {
  void injectCouponValidationResultDialogFragment(
      CouponValidationResultDialogFragment couponValidationResultDialogFragment);
}
