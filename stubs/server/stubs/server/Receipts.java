/*
 * Stand-in for the shop's e-receipt endpoints (part of the backend that ShopServer stands in for):
 * GetReceipt answers the store receipt whose printed barcode was scanned (400 when no receipt has
 * it, as the app expects), and the token-guarded SaveReceipt keeps it in the signed-in customer's
 * account for as long as the server runs. Read from stubs/data/receipts.json.
 */
package stubs.server;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Receipts {
    private final Accounts accounts;
    /** barcode to receipt. */
    private final Map<String, JSONObject> receipts = new HashMap<>();
    /** user to the barcodes of the receipts kept in the account. */
    private final Map<String, Set<String>> saved = new HashMap<>();

    Receipts(Path data, Accounts accounts) throws Exception {
        this.accounts = accounts;
        JSONArray list = ShopServer.readJsonArray(data.resolve("receipts.json"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            receipts.put(r.getString("barcode"), r);
        }
    }

    void register(ShopServer s) {
        s.route("GetReceipt.json", this::receipt);
        s.route("SaveReceipt.json", this::save);
    }

    private JSONObject receipt(Call c) throws Exception {
        JSONObject r = find(c.required("Barcode"));
        String user = accounts.session(c);
        boolean isSaved = user != null && saved.getOrDefault(user, Set.of()).contains(r.getString("barcode"));
        return new JSONObject().put("receipt", ShopServer.copy(r).put("isSaved", isSaved));
    }

    private JSONObject save(Call c) throws Exception {
        String user = accounts.requireUser(c);
        JSONObject r = find(c.required("Barcode"));
        saved.computeIfAbsent(user, u -> new HashSet<>()).add(r.getString("barcode"));
        return new JSONObject().put("linkSuccessful", true);
    }

    private JSONObject find(String barcode) throws ApiError {
        JSONObject r = receipts.get(barcode);
        if (r == null) throw new ApiError(400, "ReceiptNotFoundException", "No receipt has barcode " + barcode + ".");
        return r;
    }
}
