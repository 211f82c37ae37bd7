/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class OrderEvent {
    private Cart cart;

    public OrderEvent() {
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }
}
