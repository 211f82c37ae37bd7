/*
 * Stand-in for the shop's catalogue and content endpoints (part of the backend that ShopServer
 * stands in for): start-up config, app information, stores, categories, category products,
 * search and its suggestions, product detail (with its reviews' count and average), stock per
 * store, product summaries and rankings, barcode scan, master-content pages (a category band
 * filled with its category's products) and HTML content. Read from stubs/data.
 */
package stubs.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Catalogue {
    /** Width of the price facet's bands, in dollars. */
    private static final int PRICE_BAND = 50;
    private final JSONObject config;
    private final JSONObject stores;
    private final JSONObject categories;
    private final JSONObject pages;
    private final JSONObject content;
    private final JSONObject stock;
    /** Gift and Christmas-club card barcode to its bolt type and balance. */
    private final JSONObject cards;
    /** productId to product, in the data set's order. */
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    /** categoryId to category node (with its subtree). */
    private final Map<String, JSONObject> categoryIndex = new LinkedHashMap<>();
    /** The reviews that the product answer counts (set by ShopServer). */
    Reviews reviews;

    Catalogue(Path data) throws Exception {
        config = ShopServer.readJson(data.resolve("config.json"));
        stores = ShopServer.readJson(data.resolve("stores.json"));
        categories = ShopServer.readJson(data.resolve("categories.json"));
        pages = ShopServer.readJson(data.resolve("pages.json"));
        content = ShopServer.readJson(data.resolve("content.json"));
        stock = ShopServer.readJson(data.resolve("stock.json"));
        cards = ShopServer.readJson(data.resolve("cards.json"));
        JSONArray list = ShopServer.readJsonArray(data.resolve("products.json"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            products.put(p.getString("productId"), p);
        }
        index(categories.getJSONArray("categoryTree"));
        countProducts(categories.getJSONArray("categoryTree"));
    }

    void register(ShopServer s) {
        s.route("GetInformation.json", c -> config.getJSONObject("information"));
        s.route("GetMTEConfig.json", c -> config.getJSONObject("mteConfig"));
        s.route("GetBranches.json", c -> stores);
        s.route("Category.json", this::category);
        s.route("CategoryProducts.json", this::categoryProducts);
        s.route("Search.json", this::search);
        s.route("Product.json", this::product);
        s.route("GetStockAvailability.json", this::stockAvailability);
        s.route("GetProductSummary.json", this::summary);
        s.route("GetProductsRanking.json", this::ranking);
        s.route("GetSuggestedProducts.json", this::suggested);
        s.route("ScanBarcode.json", this::scan);
        s.route("GetMasterContent.json", this::masterContent);
        s.route("GetShipmentAvailability.json", this::shipmentAvailability);
        s.route("GetProductShipmentInfo.json", this::shipmentInfo);
        s.route("GetAboutFAQ.json", c -> content("faq"));
        s.route("GetAboutTermsAndConditions.json", c -> content("terms"));
        s.route("GetAboutPrivacyPolicy.json", c -> content("privacy"));
    }

    JSONObject startupConfig() throws JSONException {
        return config.getJSONObject("gep");
    }

    /** A copy of a product as the lists show it, or 404 ProductNotFoundException. */
    JSONObject product(String productId) throws Exception {
        JSONObject p = productId == null ? null : products.get(productId);
        if (p == null) throw new ApiError(404, "ProductNotFoundException", "Product " + productId + " was not found.");
        return ShopServer.copy(p);
    }

    double price(String productId) throws Exception {
        return products.get(productId).getJSONObject("priceInfo").getDouble("price");
    }

    void setPrice(String productId, double price) throws Exception {
        JSONObject priceInfo = products.get(productId).getJSONObject("priceInfo");
        priceInfo.put("price", price);
        priceInfo.getJSONObject("nlPrice").getJSONObject("price").put("price", price);
    }

    /** Stock on hand of a product at a store (0 where the data set has none). */
    int stockAt(String productId, String branchId) {
        JSONObject perStore = stock.optJSONObject(productId);
        return perStore == null ? 0 : perStore.optInt(branchId, 0);
    }

    JSONArray storesList() throws JSONException {
        return stores.getJSONArray("branches");
    }

    JSONObject store(String branchId) throws Exception {
        JSONArray branches = stores.getJSONArray("branches");
        for (int i = 0; i < branches.length(); i++)
            if (branches.getJSONObject(i).getString("branchId").equals(branchId)) return branches.getJSONObject(i);
        return null;
    }

    /** Whether a product sits in a category or one of its sub-categories. */
    boolean productIn(String productId, String categoryId) throws JSONException {
        JSONObject p = products.get(productId);
        return p != null && isWithin(p.optString("categoryId"), categoryId);
    }

    /** The data set's products in order (the personalisation stand-in recommends from them). */
    Iterable<JSONObject> products() {
        return products.values();
    }

    /** A product's category and the categories above it, the product's own first. */
    List<JSONObject> categoryPath(String categoryId) {
        List<JSONObject> path = new ArrayList<>();
        for (JSONObject node = categoryIndex.get(categoryId); node != null;
             node = categoryIndex.get(node.optString("parentCategoryId", ""))) path.add(node);
        return path;
    }

    /** Online stock: what the stores hold together. */
    int available(String productId) throws JSONException {
        int total = 0;
        JSONArray branches = stores.getJSONArray("branches");
        for (int i = 0; i < branches.length(); i++) total += stockAt(productId, branches.getJSONObject(i).getString("branchId"));
        return total;
    }

    private void index(JSONArray tree) throws JSONException {
        for (int i = 0; i < tree.length(); i++) {
            JSONObject node = tree.getJSONObject(i);
            categoryIndex.put(node.getString("categoryId"), node);
            JSONArray children = node.optJSONArray("categoryTree");
            node.put("subCategoryCount", children == null ? 0 : children.length());
            if (children != null) index(children);
        }
    }

    private void countProducts(JSONArray tree) throws Exception {
        for (int i = 0; i < tree.length(); i++) {
            JSONObject node = tree.getJSONObject(i);
            node.put("productCount", inCategory(node.getString("categoryId")).size());
            JSONArray children = node.optJSONArray("categoryTree");
            if (children != null) countProducts(children);
        }
    }

    private JSONObject category(Call c) throws Exception {
        String id = c.param("CategoryId");
        if (id == null) return categories;
        JSONObject node = categoryIndex.get(id);
        if (node == null) throw new ApiError(404, "CategoryNotFoundException", "Category " + id + " was not found.");
        return new JSONObject().put("categoryTree", new JSONArray().put(node));
    }

    /** The products of a category and of its sub-categories; "specials" lists what is on sale. */
    private List<JSONObject> inCategory(String categoryId) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products.values()) {
            if ("specials".equals(categoryId) ? p.getJSONObject("priceInfo").has("wasPrice")
                    : isWithin(p.optString("categoryId"), categoryId)) found.add(p);
        }
        return found;
    }

    private boolean isWithin(String productCategory, String categoryId) throws JSONException {
        for (JSONObject node = categoryIndex.get(productCategory); node != null;
             node = categoryIndex.get(node.optString("parentCategoryId", ""))) {
            if (node.getString("categoryId").equals(categoryId)) return true;
        }
        return false;
    }

    private JSONObject categoryProducts(Call c) throws Exception {
        String id = c.required("CategoryId");
        JSONObject node = categoryIndex.get(id);
        if (node == null) throw new ApiError(404, "CategoryNotFoundException", "Category " + id + " was not found.");
        return page(c, inCategory(id)).put("catId", id);
    }

    private JSONObject search(Call c) throws Exception {
        String term = c.param("Search");
        if (term == null || term.isBlank())
            throw new ApiError(400, "StringConstraintViolationException", "Search must not be empty.");
        String[] words = term.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products.values()) if (matches(p, words)) found.add(p);

        if ("SUGGESTIONS".equalsIgnoreCase(c.param("want"))) {
            JSONArray phrases = new JSONArray();
            JSONArray someProducts = new JSONArray();
            for (JSONObject p : found) {
                if (phrases.length() < 5) phrases.put(p.getString("productName"));
                if (someProducts.length() < 4) someProducts.put(ShopServer.copy(p));
            }
            JSONArray cats = new JSONArray();
            for (JSONObject node : categoryIndex.values()) {
                if (containsAll(node.getString("name").toLowerCase(Locale.ROOT), words)) {
                    cats.put(new JSONObject().put("categoryId", node.getString("categoryId"))
                            .put("name", node.getString("name")).put("productCount", node.optInt("productCount")));
                }
            }
            return new JSONObject().put("total", found.size()).put("searchTerm", term)
                    .put("suggestions", new JSONObject().put("suggestedPhrases", phrases)
                            .put("categories", cats).put("products", someProducts));
        }
        return page(c, found).put("searchTerm", term);
    }

    private boolean matches(JSONObject p, String[] words) throws JSONException {
        JSONObject category = categoryIndex.get(p.optString("categoryId"));
        String text = (p.optString("productName") + " " + p.optString("brandDescription") + " "
                + p.optString("productDescription") + " " + (category == null ? "" : category.optString("name")) + " "
                + p.optString("productId") + " " + p.optString("productBarcode")).toLowerCase(Locale.ROOT);
        return containsAll(text, words);
    }

    private static boolean containsAll(String text, String[] words) {
        for (String w : words) if (!text.contains(w)) return false;
        return true;
    }

    /**
     * One page of a product list, narrowed by the app's Filter values ("brand:a|b", and the price
     * range in cents, "price:(1000..5000)"), ordered by Sort and paged by Start and Limit; the
     * answer carries the total, the brand and price facets and the sort options.
     */
    private JSONObject page(Call c, List<JSONObject> list) throws Exception {
        List<String> brands = new ArrayList<>();
        double low = Double.NEGATIVE_INFINITY;
        double high = Double.POSITIVE_INFINITY;
        for (String f : c.params("Filter")) {
            if (f.startsWith("brand:")) brands.addAll(List.of(f.substring(6).split("\\|")));
            if (f.startsWith("price:")) {
                String[] range = f.substring(6).replaceAll("[()]", "").split("\\.\\.");
                if (range.length != 2) throw new ApiError(400, "PropertyConstraintViolationException", "Bad price filter " + f);
                low = Double.parseDouble(range[0].trim()) / 100;
                high = Double.parseDouble(range[1].trim()) / 100;
            }
        }
        List<JSONObject> filtered = new ArrayList<>();
        Map<String, Integer> brandCounts = new LinkedHashMap<>();
        Map<Integer, Integer> priceBands = new TreeMap<>();
        for (JSONObject p : list) {
            double price = p.getJSONObject("priceInfo").getDouble("price");
            priceBands.merge((int) (price / PRICE_BAND), 1, Integer::sum);
            brandCounts.merge(p.optString("brandDescription"), 1, Integer::sum);
            if ((brands.isEmpty() || brands.contains(p.optString("brandDescription"))) && price >= low && price <= high) filtered.add(p);
        }
        String sort = c.param("Sort");
        Comparator<JSONObject> byPrice = Comparator.comparingDouble(p -> p.optJSONObject("priceInfo").optDouble("price"));
        if ("price-asc".equals(sort)) filtered.sort(byPrice);
        else if ("price-desc".equals(sort)) filtered.sort(byPrice.reversed());
        else if ("name-asc".equals(sort)) filtered.sort(Comparator.comparing(p -> p.optString("productName")));

        int start = Math.max(0, c.intParam("Start", 0));
        int limit = Math.max(0, c.intParam("Limit", 24));
        List<String> branchIds = c.params("branchId");
        JSONArray pageItems = new JSONArray();
        for (int i = start; i < Math.min(filtered.size(), start + limit); i++) {
            JSONObject p = ShopServer.copy(filtered.get(i));
            if (!branchIds.isEmpty()) p.put("branches", stockList(p.getString("productId"), branchIds));
            pageItems.put(p);
        }
        JSONArray brandValues = new JSONArray();
        for (Map.Entry<String, Integer> b : brandCounts.entrySet()) {
            brandValues.put(new JSONObject().put("id", b.getKey()).put("name", b.getKey())
                    .put("count", b.getValue()).put("selected", brands.contains(b.getKey()) ? 1 : 0));
        }
        JSONArray sorts = new JSONArray();
        String[][] options = {{"relevance", "Relevance"}, {"price-asc", "Price low to high"},
                {"price-desc", "Price high to low"}, {"name-asc", "Name A to Z"}};
        for (String[] o : options) {
            boolean selected = o[0].equals(sort) || (sort == null && o[0].equals("relevance"));
            sorts.put(new JSONObject().put("id", o[0]).put("name", o[1]).put("selected", selected ? 1 : 0));
        }
        return new JSONObject().put("total", filtered.size()).put("products", pageItems).put("sortOptions", sorts)
                .put("facets", facets(brandCounts.size(), brandValues, priceBands));
    }

    /**
     * The brand facet, and the price facet as the bands of PRICE_BAND dollars that hold the list's
     * products, each with the id "low..high" in cents (the app makes its price range from them).
     */
    private static JSONArray facets(int brands, JSONArray brandValues, Map<Integer, Integer> priceBands) throws JSONException {
        JSONArray facets = new JSONArray().put(new JSONObject().put("id", "brand").put("name", "Brand")
                .put("totalCount", brands).put("values", brandValues));
        if (priceBands.isEmpty()) return facets;
        JSONArray bandValues = new JSONArray();
        for (Map.Entry<Integer, Integer> b : priceBands.entrySet()) {
            int low = b.getKey() * PRICE_BAND;
            bandValues.put(new JSONObject().put("id", low * 100 + ".." + (low + PRICE_BAND) * 100)
                    .put("name", "$" + low + " - $" + (low + PRICE_BAND)).put("count", b.getValue()));
        }
        return facets.put(new JSONObject().put("id", "price").put("name", "Price")
                .put("totalCount", priceBands.size()).put("values", bandValues));
    }

    /** StockAvailability entries: soh and A (available), L (low, under 3) or N (none). */
    private JSONArray stockList(String productId, List<String> branchIds) throws Exception {
        JSONArray list = new JSONArray();
        for (String branchId : branchIds) {
            if (store(branchId) == null) continue;
            int soh = stockAt(productId, branchId);
            list.put(new JSONObject().put("branchId", branchId).put("soh", soh)
                    .put("availability", soh == 0 ? "N" : soh < 3 ? "L" : "A"));
        }
        return list;
    }

    private JSONObject product(Call c) throws Exception {
        JSONObject p = product(c.required("ProductId"));
        p.put("inventory", inventory(p.getString("productId")));
        reviews.rate(p);
        String branchId = c.param("BranchId");
        if (branchId != null) p.put("branches", stockList(p.getString("productId"), List.of(branchId)));
        return new JSONObject().put("product", p);
    }

    private JSONObject stockAvailability(Call c) throws Exception {
        String productId = product(c.required("ProductId")).getString("productId");
        List<String> branchIds = new ArrayList<>(c.params("BranchId"));
        if (branchIds.isEmpty()) {
            JSONArray all = stores.getJSONArray("branches");
            for (int i = 0; i < all.length(); i++) branchIds.add(all.getJSONObject(i).getString("branchId"));
        }
        return new JSONObject().put("branches", stockList(productId, branchIds));
    }

    /**
     * GetShipmentAvailability: per product and quantity, whether it can be delivered (online stock)
     * and collected (stock at the asked stores, or at all), with each store's stock.
     */
    private JSONObject shipmentAvailability(Call c) throws Exception {
        JSONObject dto = c.json();
        JSONArray asked = dto.optJSONArray("products");
        if (asked == null) throw new ApiError(400, "MissingParameterException", "products is required.");
        List<String> branchIds = new ArrayList<>();
        JSONArray branches = dto.optJSONArray("branches") != null ? dto.getJSONArray("branches") : null;
        if (branches != null) for (int i = 0; i < branches.length(); i++) branchIds.add(branches.getString(i));
        else for (int i = 0; i < storesList().length(); i++) branchIds.add(storesList().getJSONObject(i).getString("branchId"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject item = asked.getJSONObject(i);
            String productId = product(item.optString("productId")).getString("productId");
            int quantity = Math.max(1, item.optInt("quantity", 1));
            JSONArray stockAt = new JSONArray();
            for (String branchId : branchIds) {
                int soh = stockAt(productId, branchId);
                stockAt.put(new JSONObject().put("branchId", branchId).put("soh", soh).put("hasSufficientStock", soh >= quantity));
            }
            result.put(shipmentItem(productId, quantity, branchIds).put("branches", stockAt));
        }
        return new JSONObject().put("products", result);
    }

    private JSONObject shipmentInfo(Call c) throws Exception {
        JSONArray ids = c.json().optJSONArray("productIds");
        if (ids == null) throw new ApiError(400, "MissingParameterException", "productIds is required.");
        List<String> all = new ArrayList<>();
        for (int i = 0; i < storesList().length(); i++) all.add(storesList().getJSONObject(i).getString("branchId"));
        JSONArray result = new JSONArray();
        for (int i = 0; i < ids.length(); i++) result.put(shipmentItem(product(ids.getString(i)).getString("productId"), 1, all));
        return new JSONObject().put("products", result);
    }

    private JSONObject shipmentItem(String productId, int quantity, List<String> branchIds) throws Exception {
        int stores = 0;
        for (String branchId : branchIds) if (stockAt(productId, branchId) >= quantity) stores++;
        boolean deliverable = available(productId) >= quantity;
        return new JSONObject().put("productId", productId)
                .put("delivery", new JSONObject().put("title", deliverable ? "Delivery" : "Delivery unavailable")
                        .put("message", deliverable ? "Delivered in 2 to 5 working days" : "Not enough stock to deliver"))
                .put("clickAndCollect", new JSONObject().put("title", stores > 0 ? "Click & Collect" : "Click & Collect unavailable")
                        .put("message", stores > 0 ? "In stock at " + stores + " of " + branchIds.size() + " stores" : "No store has enough stock"));
    }

    private JSONObject summary(Call c) throws Exception {
        JSONArray asked = c.json().optJSONArray("products");
        if (asked == null) throw new ApiError(400, "MissingParameterException", "products is required.");
        JSONArray found = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject p = products.get(asked.getJSONObject(i).optString("productId"));
            if (p != null) found.put(ShopServer.copy(p).put("inventory", inventory(p.getString("productId"))));
        }
        return new JSONObject().put("products", found);
    }

    /** Online stock: what the stores hold together; none means sold out online. */
    private JSONObject inventory(String productId) throws Exception {
        int soh = available(productId);
        return new JSONObject().put("available", soh > 0).put("soh", soh);
    }

    /** "Now for less": the asked products whose price is below the price last seen, biggest drop first. */
    private JSONObject ranking(Call c) throws Exception {
        JSONArray asked = c.json().optJSONArray("products");
        if (asked == null) throw new ApiError(400, "MissingParameterException", "products is required.");
        List<JSONObject> cheaper = new ArrayList<>();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject a = asked.getJSONObject(i);
            JSONObject p = products.get(a.optString("productId"));
            if (p == null) continue;
            double drop = a.optDouble("lastViewPrice", 0) - p.getJSONObject("priceInfo").getDouble("price");
            if (drop > 0) cheaper.add(ShopServer.copy(p).put("drop", drop));
        }
        cheaper.sort(Comparator.comparingDouble((JSONObject p) -> p.optDouble("drop")).reversed());
        JSONArray ranked = new JSONArray();
        for (int i = 0; i < cheaper.size(); i++) {
            JSONObject p = cheaper.get(i);
            p.remove("drop");
            ranked.put(p.put("rank", i + 1).put("show", true));
        }
        return new JSONObject().put("products", ranked);
    }

    private JSONObject suggested(Call c) throws Exception {
        JSONObject p = product(c.required("ProductID"));
        JSONArray same = new JSONArray();
        for (JSONObject other : products.values()) {
            if (!other.getString("productId").equals(p.getString("productId"))
                    && other.optString("categoryId").equals(p.optString("categoryId"))) same.put(ShopServer.copy(other));
        }
        return new JSONObject().put("lists", new JSONArray().put(new JSONObject().put("title", "You may also like").put("products", same)));
    }

    /**
     * ScanBarcode: a product's barcode answers with the product, its price in the scanning store
     * (bolt of type 0) and the compare scanner's nlProduct; a gift or Christmas-club card's barcode
     * with its balance (bolt of type 1 or 2); any other barcode answers a bolt and nlProduct not found
     * (the price scanner's not-recognised case; the older result screen shows it as not found too).
     */
    private JSONObject scan(Call c) throws Exception {
        String barcode = c.required("Barcode");
        String branchId = c.required("BranchId");
        JSONObject bolt = new JSONObject().put("found", true).put("scannedBarcode", barcode).put("barcode", barcode)
                .put("scannedBranch", branchId);
        JSONObject card = cards.optJSONObject(barcode);
        if (card != null) {
            bolt.put("type", card.getInt("type")).put("giftCardBarcode", barcode).put("giftCardBalance", card.getJSONObject("giftCardBalance"));
            return new JSONObject().put("bolt", bolt);
        }
        for (JSONObject p : products.values()) {
            if (barcode.equals(p.optString("productBarcode"))) {
                JSONObject found = ShopServer.copy(p).put("branches", stockList(p.getString("productId"), List.of(branchId)));
                bolt.put("type", 0).put("customerFacingDescription", p.getString("productName"))
                        .put("imageUrl", p.optString("productImageUrl")).put("priceInfo", p.getJSONObject("priceInfo"));
                JSONObject nlProduct = new JSONObject().put("productId", p.getString("productId")).put("found", true);
                return new JSONObject().put("product", found).put("bolt", bolt).put("nlProduct", nlProduct);
            }
        }
        bolt.put("found", false);
        return new JSONObject().put("bolt", bolt).put("nlProduct", new JSONObject().put("found", false));
    }

    private JSONObject masterContent(Call c) throws Exception {
        String contentIds = c.param("ContentIds");
        if (contentIds != null) return content(contentIds);
        String page = c.required("PageName");
        JSONObject bands = pages.optJSONObject(page);
        if (bands == null) throw new ApiError(404, "PageNotFoundException", "Page " + page + " was not found.");
        bands = ShopServer.copy(bands);
        JSONArray list = bands.optJSONArray("bands");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject band = list.getJSONObject(i);
            JSONArray ids = band.optJSONArray("categoryIds");
            if (!"category".equals(band.optString("type")) || ids == null || ids.length() == 0) continue;
            // A category band carries its category's first products, as many as its count (4 by default).
            JSONArray products = new JSONArray();
            for (JSONObject p : inCategory(ids.getString(0))) {
                if (products.length() < band.optInt("count", 4)) products.put(ShopServer.copy(p));
            }
            band.put("products", products);
        }
        return bands;
    }

    /** CustomContent: the named contents, several ids separated by commas. */
    private JSONObject content(String ids) throws Exception {
        JSONArray contents = new JSONArray();
        for (String id : ids.split(",")) {
            JSONObject item = content.optJSONObject(id.trim());
            if (item == null) throw new ApiError(404, "ContentNotFoundException", "Content " + id + " was not found.");
            JSONArray parts = item.getJSONArray("contents");
            for (int i = 0; i < parts.length(); i++) contents.put(parts.get(i));
        }
        return new JSONObject().put("contents", contents);
    }

    static List<String> keys(JSONObject o) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) keys.add(it.next());
        return keys;
    }
}
