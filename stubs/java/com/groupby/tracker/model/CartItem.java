/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class CartItem {
    private Product product;
    private Integer quantity;

    public CartItem() {
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
