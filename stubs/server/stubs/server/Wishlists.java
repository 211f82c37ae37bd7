/*
 * Stand-in for the shop's wishlist endpoints (part of the backend that ShopServer stands in for):
 * token-guarded GetWishLists, CreateWishList, AddProductToWishList and RemoveProductFromWishList,
 * kept per user for as long as the server runs. Items show the product as it is now (price
 * included), with the itemId that removal takes.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Wishlists {
    private final Catalogue catalogue;
    private final Accounts accounts;
    /** user to wishListId to list. */
    private final Map<String, Map<String, Wishlist>> lists = new HashMap<>();
    /**
     * Wishlist and item ids share one counter, so no id repeats while the server runs; the first
     * is WL501 or WI501.
     */
    private final AtomicInteger ids = new AtomicInteger(500);

    private static final class Wishlist {
        final String id;
        final String name;
        final String description;
        /** itemId to productId. */
        final Map<String, String> items = new LinkedHashMap<>();

        Wishlist(String id, String name, String description) {
            this.id = id;
            this.name = name;
            this.description = description;
        }
    }

    Wishlists(Catalogue catalogue, Accounts accounts) {
        this.catalogue = catalogue;
        this.accounts = accounts;
    }

    void register(ShopServer s) {
        s.route("GetWishLists.json", c -> answer(of(accounts.requireUser(c))));
        s.route("CreateWishList.json", this::create);
        s.route("AddProductToWishList.json", this::add);
        s.route("RemoveProductFromWishList.json", this::remove);
    }

    private Map<String, Wishlist> of(String user) {
        synchronized (lists) {
            return lists.computeIfAbsent(user, k -> new LinkedHashMap<>());
        }
    }

    private JSONObject create(Call c) throws Exception {
        Map<String, Wishlist> mine = of(accounts.requireUser(c));
        String name = c.required("Name");
        synchronized (mine) {
            String id = "WL" + ids.incrementAndGet();
            mine.put(id, new Wishlist(id, name, c.param("Description")));
            return answer(mine);
        }
    }

    private JSONObject add(Call c) throws Exception {
        Map<String, Wishlist> mine = of(accounts.requireUser(c));
        String productId = catalogue.product(c.required("ProductId")).getString("productId");
        synchronized (mine) {
            Wishlist list = find(mine, c.required("WishListId"));
            // Adding a product that is already in the list changes nothing and gives no error.
            if (!list.items.containsValue(productId)) list.items.put("WI" + ids.incrementAndGet(), productId);
            return answer(mine);
        }
    }

    private JSONObject remove(Call c) throws Exception {
        Map<String, Wishlist> mine = of(accounts.requireUser(c));
        synchronized (mine) {
            Wishlist list = find(mine, c.required("WishListId"));
            String itemId = c.required("ItemId");
            if (list.items.remove(itemId) == null)
                throw new ApiError(404, "WishListItemNotFoundException", "Item " + itemId + " is not in the wishlist.");
            return answer(mine);
        }
    }

    private static Wishlist find(Map<String, Wishlist> mine, String id) throws ApiError {
        Wishlist list = mine.get(id);
        if (list == null) throw new ApiError(404, "WishListNotFoundException", "Wishlist " + id + " was not found.");
        return list;
    }

    private JSONObject answer(Map<String, Wishlist> mine) throws Exception {
        JSONArray wishLists = new JSONArray();
        List<Wishlist> all;
        synchronized (mine) {
            all = new ArrayList<>(mine.values());
        }
        for (Wishlist list : all) {
            JSONArray products = new JSONArray();
            for (Map.Entry<String, String> item : new ArrayList<>(list.items.entrySet()))
                products.put(catalogue.product(item.getValue()).put("itemId", item.getKey()));
            JSONObject entry = new JSONObject().put("wishListId", list.id).put("name", list.name).put("products", products);
            if (list.description != null) entry.put("description", list.description);
            wishLists.put(entry);
        }
        return new JSONObject().put("wishLists", wishLists);
    }
}
