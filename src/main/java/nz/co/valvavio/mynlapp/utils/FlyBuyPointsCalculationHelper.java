/*
 * Computes a points count, as a string, from a cart total and a redeem amount.
 */
package nz.co.valvavio.mynlapp.utils;

public final class FlyBuyPointsCalculationHelper {
    public static final FlyBuyPointsCalculationHelper INSTANCE = new FlyBuyPointsCalculationHelper();

    public static String calculateFlyBuyPoints(float totalCart, float totalRedeemAmount) {
        // With 25 and 10, floor(2.5) gives "2". The result is null when the amount is not positive
        // or exceeds the total.
        return totalRedeemAmount > 0.0F && totalCart >= totalRedeemAmount ? String.valueOf((int) ((float) Math.floor(totalCart / totalRedeemAmount))) : null;
    }

    private FlyBuyPointsCalculationHelper() {
    }
}
