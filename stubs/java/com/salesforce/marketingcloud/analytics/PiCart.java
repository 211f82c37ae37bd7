/*
 * Stand-in for the Salesforce Marketing Cloud SDK 8.x (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.salesforce.marketingcloud.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PiCart {
    private final List<PiCartItem> cartItems;

    public PiCart(List<PiCartItem> cartItems) {
        this.cartItems = Collections.unmodifiableList(new ArrayList<>(cartItems));
    }

    public List<PiCartItem> cartItems() {
        return cartItems;
    }

    @Override
    public String toString() {
        return "PiCart" + cartItems;
    }
}
