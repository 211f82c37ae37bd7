/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.analytics;

public final class PiOrder {
    private final PiCart cart;
    private final String orderNumber;
    private final float shipping;
    private final float discount;

    public PiOrder(PiCart cart, String orderNumber, float shipping, float discount) {
        this.cart = cart;
        this.orderNumber = orderNumber;
        this.shipping = shipping;
        this.discount = discount;
    }

    public PiCart cart() {
        return cart;
    }

    public String orderNumber() {
        return orderNumber;
    }

    public float shipping() {
        return shipping;
    }

    public float discount() {
        return discount;
    }

    @Override
    public String toString() {
        return "PiOrder{order=" + orderNumber + ", cart=" + cart + ", shipping=" + shipping
                + ", discount=" + discount + "}";
    }
}
