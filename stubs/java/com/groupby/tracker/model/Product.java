/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class Product {
    private String category;
    private String collection;
    private String id;
    private Price price;
    private String sku;
    private String title;

    public Product() {
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
