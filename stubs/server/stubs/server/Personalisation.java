/*
 * Stand-in for the personalisation SDK's servers (com.weldevex), part of the backend that
 * ShopServer stands in for: the REST host's init and reporting endpoints (rest.weldevex.com,
 * rest-eu.weldevex.com, rest.report.example), the recommendation host (rcom.weldevex.com) and the
 * hosts the init answer names for the scripts (www.scripts-host.example, static.weldevex.com,
 * api.weldevex.com). The sections (secret, section id, widgets, audiences, smart objects) are in
 * stubs/data/personalisation.json, the scripts in stubs/data/scripts; recommendations are drawn
 * from the catalogue.
 */
package stubs.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Personalisation {
    static final String[] HOSTS = {
            "rest.weldevex.com", "rest-eu.weldevex.com", "rcom.weldevex.com", "rest.report.example",
            "www.scripts-host.example", "static.weldevex.com", "api.weldevex.com"
    };
    /** Scripts keep one date until the server restarts, so a refresh with If-Modified-Since gets 304. */
    private static final String LAST_MODIFIED = "Mon, 14 Dec 2026 00:00:00 GMT";

    private final Path scripts;
    private final JSONArray sections;
    private final Catalogue catalogue;

    Personalisation(Path data, Catalogue catalogue) throws Exception {
        this.scripts = data.resolve("scripts");
        this.sections = ShopServer.readJson(data.resolve("personalisation.json")).getJSONArray("sections");
        this.catalogue = catalogue;
    }

    static boolean serves(String host) {
        for (String h : HOSTS) if (h.equalsIgnoreCase(host)) return true;
        return false;
    }

    Object handle(Call c, String path) throws Exception {
        if (path.equals("/services/customer/init")) return init(c.json());
        if (path.equals("/v2/recommend")) return recommend(c.json());
        if (path.startsWith("/services/customer/")) {
            c.json(); // events, variations, errors, user data, consent: taken and acknowledged
            return new JSONObject();
        }
        if (path.equals("/files/scripts/api_static.js")) return script(c, Files.readString(scripts.resolve("api_static.js")));
        String[] parts = path.split("/");
        if (parts.length == 4 && path.startsWith("/scripts/") && parts[3].equals("dy-mobile-min.js")) {
            sectionById(parts[2]);
            return script(c, Files.readString(scripts.resolve("dy-mobile-min.js")));
        }
        if (parts.length == 4 && path.startsWith("/api/") && parts[3].equals("api_dynamic.js")) {
            JSONObject s = sectionById(parts[2]);
            JSONObject data = new JSONObject().put("widgets", s.getJSONObject("widgets")).put("audiences", s.getJSONArray("audiences"))
                    .putOpt("smartObjects", s.optJSONObject("smartObjects"));
            return script(c, "DYO.sectionData = " + data.toString(1) + ";\n");
        }
        throw new ApiError(404, "EndpointNotFoundException", "No such endpoint: " + path);
    }

    /** The section's ids for this user and session, and where its scripts are. */
    private JSONObject init(JSONObject body) throws Exception {
        JSONObject section = null;
        for (int i = 0; i < sections.length(); i++)
            if (sections.getJSONObject(i).getString("secret").equals(body.optString("secret"))) section = sections.getJSONObject(i);
        if (section == null) throw new ApiError(401, "UnknownSecretException", "No section has this secret.");
        String sectionId = section.getString("sectionId");
        String userId = body.optString("userID");
        if (userId.isEmpty()) userId = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        return new JSONObject()
                .put("sectionID", sectionId)
                .put("userID", userId)
                .put("sessionID", UUID.randomUUID().toString())
                .put("isBlacklisted", false)
                .put("scriptsURL", new JSONObject()
                        .put("staticURL", "https://www.scripts-host.example/files/scripts/api_static.js")
                        .put("mobileScriptURL", "https://static.weldevex.com/scripts/" + sectionId + "/dy-mobile-min.js")
                        .put("dynamicURL", "https://api.weldevex.com/api/" + sectionId + "/api_dynamic.js"));
    }

    private String script(Call c, String text) {
        c.contentType = "application/javascript; charset=utf-8";
        c.responseHeaders.put("Last-Modified", LAST_MODIFIED);
        // Only an exact copy of LAST_MODIFIED gives 304 here. HTTP compares If-Modified-Since as a
        // date, so a later date would also count as unmodified.
        if (LAST_MODIFIED.equals(c.header("If-Modified-Since"))) {
            c.status = 304;
            return null;
        }
        return text;
    }

    private JSONObject sectionById(String sectionId) throws Exception {
        for (int i = 0; i < sections.length(); i++)
            if (sections.getJSONObject(i).getString("sectionId").equals(sectionId)) return sections.getJSONObject(i);
        throw new ApiError(404, "SectionNotFoundException", "Section " + sectionId + " was not found.");
    }

    /**
     * One answer per requested widget: catalogue products related to the page (a product or cart
     * page: those sharing a category with its products, nearest first; a category page: that
     * category's; any other page: what is on special), then the rest of the catalogue marked as
     * fallback; the page's own products left out; cut to the widget's size and page.
     */
    private JSONObject recommend(JSONObject body) throws Exception {
        JSONObject section = sectionById(body.optString("sec"));
        JSONObject ctx = body.optJSONObject("ctx");
        if (ctx == null) throw new ApiError(400, "MissingParameterException", "ctx is required.");
        String type = ctx.optString("type");
        JSONArray data = ctx.optJSONArray("data");
        Set<String> pageItems = new HashSet<>();
        if (data != null) for (int i = 0; i < data.length(); i++) pageItems.add(data.getString(i));

        JSONArray answers = new JSONArray();
        JSONArray requests = body.getJSONArray("data");
        for (int r = 0; r < requests.length(); r++) {
            JSONObject request = requests.getJSONObject(r);
            String widgetId = request.getString("wId");
            if (!section.getJSONObject("widgets").has(widgetId))
                throw new ApiError(404, "WidgetNotFoundException", "Widget " + widgetId + " was not found.");
            List<JSONObject> related = new ArrayList<>();
            List<JSONObject> rest = new ArrayList<>();
            for (int depth = 0; depth < 3; depth++) {
                for (JSONObject p : catalogue.products()) {
                    String sku = p.getString("productId");
                    if (pageItems.contains(sku) || related.contains(p)) continue;
                    if (relatedAt(depth, type, p, pageItems)) related.add(p);
                }
            }
            for (JSONObject p : catalogue.products())
                if (!pageItems.contains(p.getString("productId")) && !related.contains(p)) rest.add(p);

            int max = request.optInt("maxProducts", 0) > 0 ? request.optInt("maxProducts") : Integer.MAX_VALUE;
            int pageSize = request.has("pageSize") ? request.getInt("pageSize") : max;
            int start = request.optInt("page", 0) * pageSize;
            int end = Math.min(Math.min(max, start + pageSize), related.size() + rest.size());
            JSONArray slots = new JSONArray();
            for (int i = start; i < end; i++) {
                boolean fallback = i >= related.size();
                JSONObject p = fallback ? rest.get(i - related.size()) : related.get(i);
                slots.put(new JSONObject().put("sku", p.getString("productId")).put("fallback", fallback)
                        .put("item", item(p, body.optBoolean("skusOnly"))));
            }
            answers.put(new JSONObject().put("wId", widgetId).put("fId", request.optInt("fId"))
                    .put("slots", slots).put("expData", new JSONObject().put("strategy", type)));
        }
        return new JSONObject().put("response", answers);
    }

    /** Depth 0: the page's own category; 1: its parent; 2: further up (product and cart pages only). */
    private boolean relatedAt(int depth, String type, JSONObject p, Set<String> pageItems) throws JSONException {
        switch (type) {
            case "PRODUCT":
            case "CART":
                List<JSONObject> path = catalogue.categoryPath(p.optString("categoryId"));
                for (String sku : pageItems) {
                    JSONObject item = productOrNull(sku);
                    if (item == null) continue;
                    List<JSONObject> itemPath = catalogue.categoryPath(item.optString("categoryId"));
                    if (depth < path.size() && depth < itemPath.size()
                            && path.get(depth).getString("categoryId").equals(itemPath.get(depth).getString("categoryId"))) return true;
                }
                return false;
            case "CATEGORY":
                if (depth > 0) return false;
                for (JSONObject node : catalogue.categoryPath(p.optString("categoryId")))
                    if (pageItems.contains(node.getString("categoryId"))) return true;
                return false;
            default:
                return depth == 0 && p.getJSONObject("priceInfo").has("wasPrice");
        }
    }

    private JSONObject productOrNull(String sku) {
        try {
            return catalogue.product(sku);
        } catch (Exception unknown) {
            return null;
        }
    }

    /** A slot's item as the app reads it (DYProductItemResponse / DYItem). */
    private JSONObject item(JSONObject p, boolean skuOnly) throws JSONException {
        JSONObject item = new JSONObject().put("sku", p.getString("productId"));
        if (skuOnly) return item;
        List<JSONObject> path = catalogue.categoryPath(p.optString("categoryId"));
        JSONArray names = new JSONArray();
        for (int i = path.size() - 1; i >= 0; i--) names.put(path.get(i).getString("name"));
        item.put("name", p.optString("productName")).put("image_url", p.optString("productImageUrl")).put("categories", names);
        if (!path.isEmpty())
            item.put("primaryCategoryID", path.get(0).getString("categoryId")).put("primaryCategoryName", path.get(0).getString("name"));
        return item;
    }
}
