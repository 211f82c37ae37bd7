/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.groupby.tracker.model.AddToCartEvent;
import com.groupby.tracker.model.AutoSearchEvent;
import com.groupby.tracker.model.Cart;
import com.groupby.tracker.model.CartItem;
import com.groupby.tracker.model.Login;
import com.groupby.tracker.model.ManualSearchEvent;
import com.groupby.tracker.model.OrderEvent;
import com.groupby.tracker.model.Product;
import com.groupby.tracker.model.ViewProductEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Checks each beacon the way the beacon service's schema would (answering 400 with the
 * validation errors, or success).
 */
public final class GbTracker {
    private static final String PREFS = "gb_tracker";
    private static final String KEY_VISITOR_ID = "visitor_id";

    private final String customerId;
    private final String area;
    private Login login;
    private String visitorId;

    private GbTracker(String customerId, String area, Login login) {
        this.customerId = customerId;
        this.area = area;
        this.login = login;
    }

    public static GbTracker getInstance(String customerId, String area, Login login) {
        return new GbTracker(customerId, area, login);
    }

    public synchronized Login getLogin() {
        return login;
    }

    public synchronized void setLogin(Login login) {
        this.login = login;
    }

    /** A random id made on first use and kept in the app's preferences (when initialised). */
    public synchronized String getVisitorId() {
        if (visitorId == null) {
            Context context = GbTrackerInitializer.applicationContext;
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            visitorId = prefs == null ? null : prefs.getString(KEY_VISITOR_ID, null);
            if (visitorId == null) {
                visitorId = UUID.randomUUID().toString();
                if (prefs != null) {
                    prefs.edit().putString(KEY_VISITOR_ID, visitorId).apply();
                }
            }
        }
        return visitorId;
    }

    public void sendAddToCartEvent(AddToCartBeacon beacon, GbCallback callback) {
        List<String> errors = common(beacon);
        AddToCartEvent event = beacon.getEvent();
        if (event != null) {
            checkCart(event.getCart(), "event.cart", errors);
        }
        finish(beacon, errors, callback);
    }

    public void sendViewProductEvent(ViewProductBeacon beacon, GbCallback callback) {
        List<String> errors = common(beacon);
        ViewProductEvent event = beacon.getEvent();
        if (event != null) {
            checkProduct(event.getProduct(), "event.product", errors);
        }
        finish(beacon, errors, callback);
    }

    public void sendAutoSearchEvent(AutoSearchBeacon beacon, GbCallback callback) {
        List<String> errors = common(beacon);
        AutoSearchEvent event = beacon.getEvent();
        if (event != null) {
            if (event.getSearchId() == null) {
                errors.add("event.searchId: is required");
            }
            if (event.getOrigin() == null) {
                errors.add("event.origin: is required");
            }
        }
        finish(beacon, errors, callback);
    }

    public void sendManualSearchEvent(ManualSearchBeacon beacon, GbCallback callback) {
        List<String> errors = common(beacon);
        ManualSearchEvent event = beacon.getEvent();
        if (event != null) {
            if (event.getSearch() == null) {
                errors.add("event.search: is required");
            } else if (event.getSearch().getQuery() == null) {
                errors.add("event.search.query: is required");
            }
        }
        finish(beacon, errors, callback);
    }

    public void sendOrderEvent(OrderBeacon beacon, GbCallback callback) {
        List<String> errors = common(beacon);
        OrderEvent event = beacon.getEvent();
        if (event != null) {
            checkCart(event.getCart(), "event.cart", errors);
        }
        finish(beacon, errors, callback);
    }

    private List<String> common(Beacon<?> beacon) {
        List<String> errors = new ArrayList<>();
        if (customerId == null || customerId.isEmpty()) {
            errors.add("customer.id: is required");
        }
        if (area == null || area.isEmpty()) {
            errors.add("customer.area: is required");
        }
        if (beacon.getEvent() == null) {
            errors.add("event: is required");
        }
        return errors;
    }

    private static void checkCart(Cart cart, String path, List<String> errors) {
        if (cart == null) {
            errors.add(path + ": is required");
            return;
        }
        List<CartItem> items = cart.getItems();
        if (items == null || items.isEmpty()) {
            errors.add(path + ".items: must have at least 1 item");
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            CartItem item = items.get(i);
            String itemPath = path + ".items[" + i + "]";
            if (item.getQuantity() == null || item.getQuantity() < 1) {
                errors.add(itemPath + ".quantity: must be at least 1");
            }
            checkProduct(item.getProduct(), itemPath + ".product", errors);
        }
    }

    private static void checkProduct(Product product, String path, List<String> errors) {
        if (product == null) {
            errors.add(path + ": is required");
            return;
        }
        if (product.getId() == null || product.getId().isEmpty()) {
            errors.add(path + ".id: is required");
        }
        if (product.getTitle() == null || product.getTitle().isEmpty()) {
            errors.add(path + ".title: is required");
        }
        if (product.getPrice() == null) {
            errors.add(path + ".price: is required");
        }
    }

    private void finish(Beacon<?> beacon, List<String> errors, GbCallback callback) {
        if (errors.isEmpty()) {
            callback.onSuccess();
        } else {
            callback.onFailure(new GbException("Invalid beacon", new GbError(errors)), 400);
        }
    }
}
