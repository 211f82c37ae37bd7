/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.analytics;

public final class PiCartItem {
    private final String item;
    private final int quantity;
    private final float price;

    public PiCartItem(String item, int quantity, float price) {
        this.item = item;
        this.quantity = quantity;
        this.price = price;
    }

    public String item() {
        return item;
    }

    public int quantity() {
        return quantity;
    }

    public float price() {
        return price;
    }

    @Override
    public String toString() {
        return "PiCartItem{item=" + item + ", quantity=" + quantity + ", price=" + price + "}";
    }
}
