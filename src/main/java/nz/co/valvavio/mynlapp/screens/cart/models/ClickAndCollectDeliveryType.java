/*
 * Three click-and-collect timings, each converted to a fulfilment promise code string. For
 * example, TOMORROW gives "next-day" and OTHER gives "standard".
 */
package nz.co.valvavio.mynlapp.screens.cart.models;

import kotlin.NoWhenBranchMatchedException;

public enum ClickAndCollectDeliveryType {
    TODAY,
    TOMORROW,
    OTHER;

    public final String toFulfillmentPromiseCode() {
        String code;
        switch (this) {
            case TODAY :
                code = "same-day";
                break;
            case TOMORROW :
                code = "next-day";
                break;
            case OTHER :
                code = "standard";
                break;
            // This branch cannot be reached while all three constants have a case. It throws only
            // if someone adds a constant without adding a matching case here.
            default :
                throw new NoWhenBranchMatchedException();
        }

        return code;
    }
}
