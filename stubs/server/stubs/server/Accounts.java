/*
 * Stand-in for the shop's customer endpoints (part of the backend that ShopServer stands in for):
 * the RSA public key, login (retail-api.example/prod/login.json), registration, customer update,
 * hashed email, and the token-guarded address book, saved cards and order history. Users come
 * from stubs/data/users.json; changes live as long as the server.
 */
package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.crypto.Cipher;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Accounts {
    private static final int TOKEN_MINUTES = 24 * 60;

    private final Catalogue catalogue;
    private final JSONObject passwordRules;
    private final KeyPair keys;
    /** email (lower case) to user record: the users.json entry, with its addresses, cards and orders. */
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** The postal address book that address search and suburb search look up (stubs/data/nzpost.json). */
    private final JSONArray postalAddresses;
    /** token to email (lower case), or to "" for a guest session. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final AtomicInteger tokenVersion = new AtomicInteger();
    private final AtomicInteger ids = new AtomicInteger(100);

    Accounts(Path data, Catalogue catalogue) throws Exception {
        this.catalogue = catalogue;
        passwordRules = ShopServer.readJson(data.resolve("config.json")).getJSONObject("information")
                .getJSONObject("passwordComplexity");
        postalAddresses = ShopServer.readJsonArray(data.resolve("nzpost.json"));
        JSONArray list = ShopServer.readJsonArray(data.resolve("users.json"));
        for (int i = 0; i < list.length(); i++) {
            JSONObject u = list.getJSONObject(i);
            users.put(u.getString("email").toLowerCase(Locale.ROOT), u);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keys = generator.generateKeyPair();
    }

    void register(ShopServer s) {
        s.route("GetPublicKey.json", c -> publicKey());
        s.route("login.json", this::login);
        s.route("RegisterCustomer.json", this::registerCustomer);
        s.route("UpdateCustomer.json", this::updateCustomer);
        s.route("GetHashedEmail.json", this::hashedEmail);
        s.route("GetDeliveryAddressList.json", c -> addresses(requireUser(c)));
        s.route("SaveCustomerAddress.json", this::saveAddress);
        s.route("DeleteCustomerAddress.json", this::deleteAddress);
        s.route("GetSavedCards.json", c -> cards(requireUser(c)));
        s.route("DeleteSavedCard.json", this::deleteCard);
        s.route("SetDefaultSavedCard.json", this::setDefaultCard);
        s.route("GetOrderHistory.json", this::orderHistory);
        s.route("SearchAddress.json", this::searchAddress);
        s.route("GetAddressDetails.json", this::addressDetails);
        s.route("SearchSuburb.json", this::searchSuburb);
    }

    private JSONObject publicKey() throws Exception {
        RSAPublicKey pub = (RSAPublicKey) keys.getPublic();
        return new JSONObject().put("keyName", "stub-rsa-2048")
                .put("exponent", unsignedBase64(pub.getPublicExponent()))
                .put("modulus", unsignedBase64(pub.getModulus()));
    }

    private static String unsignedBase64(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * Authorization: Encrypted base64(email:base64(RSA/PKCS1(password))). Checks the user and
     * password, answers the LoginResponse and issues a token in the X-TWL-Token headers.
     */
    private JSONObject login(Call c) throws Exception {
        String email = checkCredentials(c.header("Authorization"));
        issueToken(c, email);
        return loginResponse(users.get(email));
    }

    /** The user's key when the Encrypted header holds a right email and password; else 401. */
    private String checkCredentials(String authorization) throws Exception {
        if (authorization == null || !authorization.startsWith("Encrypted "))
            throw new ApiError(401, "AuthenticationFailedException", "Authorization is required.");
        String decoded;
        try {
            decoded = new String(Base64.getMimeDecoder().decode(authorization.substring(10).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(401, "AuthenticationFailedException", "Authorization is not valid.");
        }
        int colon = decoded.indexOf(':');
        String email = colon < 0 ? "" : decoded.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        JSONObject user = users.get(email);
        if (user == null || !user.getString("password").equals(decrypt(decoded.substring(colon + 1))))
            throw new ApiError(401, "AuthenticationFailedException", "Incorrect email address and/or password.");
        return email;
    }

    private String decrypt(String base64) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(rsa.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception notOurs) {
            return null;
        }
    }

    private JSONObject loginResponse(JSONObject u) throws Exception {
        return new JSONObject().put("customerId", u.getString("customerId"))
                .put("firstName", u.optString("firstName")).put("lastName", u.optString("lastName"))
                .put("email", u.getString("email")).put("shipMate", false)
                .put("demandwareCustomerNo", u.getString("customerId"))
                .put("preferredBranchIds", u.optJSONArray("preferredBranchIds") == null ? new JSONArray() : u.getJSONArray("preferredBranchIds"))
                .put("isStaff", false);
    }

    /** A new token for this session, sent back in the headers that both token managers read. */
    String issueToken(Call c, String email) {
        String token = UUID.randomUUID().toString();
        synchronized (tokens) {
            tokens.put(token, email);
        }
        putTokenHeaders(c, token);
        return token;
    }

    private void putTokenHeaders(Call c, String token) {
        c.responseHeaders.put("X-TWL-Token", token);
        c.responseHeaders.put("X-TWL-Token-Version", String.valueOf(tokenVersion.incrementAndGet()));
        c.responseHeaders.put("X-TWL-Token-Expiry-Minutes", String.valueOf(TOKEN_MINUTES));
        c.responseHeaders.put("X-TWL-Token-Expires", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + TOKEN_MINUTES * 60_000L)));
    }

    /** A call that carries a live token gets it back, as the token managers expect on every answer. */
    void echoToken(Call c) {
        String token = c.header("X-TWL-Token");
        if (session(c) != null) putTokenHeaders(c, token);
    }

    /** The session of the X-TWL-Token header: a user's key, "" for a guest, or null for none. */
    String session(Call c) {
        String token = c.header("X-TWL-Token");
        if (token == null) return null;
        synchronized (tokens) {
            return tokens.get(token);
        }
    }

    /** The key of a guest cart or a user, issuing a guest token to a call that has none. */
    String sessionOrGuest(Call c) {
        String session = session(c);
        if (session == null) return "guest:" + issueToken(c, "");
        return session.isEmpty() ? "guest:" + c.header("X-TWL-Token") : session;
    }

    /** The logged-in user of a token-guarded call, or 401 as the API answers. */
    String requireUser(Call c) throws Exception {
        String session = session(c);
        if (session == null || session.isEmpty()) {
            String authorization = c.header("Authorization");
            if (authorization != null && authorization.startsWith("Encrypted ")) {
                String email = checkCredentials(authorization);
                issueToken(c, email);
                return email;
            }
            throw new ApiError(401, "InvalidTokenException", "Please log in.");
        }
        return session;
    }

    JSONObject user(String email) {
        return users.get(email);
    }

    private JSONObject registerCustomer(Call c) throws Exception {
        JSONObject dto = c.json();
        String email = dto.optString("email").trim();
        for (String field : new String[] {"firstName", "lastName"}) {
            if (dto.optString(field).isBlank())
                throw new ApiError(400, "MissingParameterException", field + " is required.");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(400, "InvalidEmailException", "Please enter a valid email address.");
        checkPassword(dto.optString("password"));
        String key = email.toLowerCase(Locale.ROOT);
        synchronized (users) {
            if (users.containsKey(key))
                throw new ApiError(400, "LoginAlreadyInUseException", "An account with this email already exists.");
            JSONObject u = new JSONObject().put("email", email).put("password", dto.getString("password"))
                    .put("customerId", "C" + ids.incrementAndGet())
                    .put("firstName", dto.getString("firstName")).put("lastName", dto.getString("lastName"))
                    .put("preferredBranchIds", dto.optJSONArray("preferredBranchIds") == null ? new JSONArray() : dto.getJSONArray("preferredBranchIds"))
                    .put("addresses", new JSONArray()).put("cards", new JSONArray()).put("orders", new JSONArray());
            users.put(key, u);
        }
        issueToken(c, key);
        return loginResponse(users.get(key));
    }

    private void checkPassword(String password) throws Exception {
        boolean ok = password.length() >= passwordRules.optInt("minLength", 8)
                && (!passwordRules.optBoolean("forceLetters") || password.matches(".*[A-Za-z].*"))
                && (!passwordRules.optBoolean("forceNumbers") || password.matches(".*[0-9].*"))
                && (!passwordRules.optBoolean("forceMixedCase") || (password.matches(".*[a-z].*") && password.matches(".*[A-Z].*")));
        if (!ok) throw new ApiError(400, "InvalidPasswordException", "The password does not meet the rules.");
    }

    private JSONObject updateCustomer(Call c) throws Exception {
        JSONObject u = users.get(requireUser(c));
        JSONObject dto = c.json();
        synchronized (u) {
            for (String field : new String[] {"firstName", "lastName"}) {
                if (dto.has(field) && !dto.optString(field).isBlank()) u.put(field, dto.getString(field));
            }
            if (dto.optJSONArray("preferredBranchIds") != null) {
                JSONArray branches = dto.getJSONArray("preferredBranchIds");
                for (int i = 0; i < branches.length(); i++) {
                    if (catalogue.store(branches.getString(i)) == null)
                        throw new ApiError(400, "InvalidBranchException", "Store " + branches.getString(i) + " does not exist.");
                }
                u.put("preferredBranchIds", branches);
            }
            if (!dto.optString("password").isBlank()) {
                if (!dto.optString("password").equals(dto.optString("passwordConfirmation", dto.optString("password"))))
                    throw new ApiError(400, "InvalidPasswordException", "The passwords do not match.");
                checkPassword(dto.getString("password"));
                u.put("password", dto.getString("password"));
            }
        }
        return loginResponse(u);
    }

    private JSONObject hashedEmail(Call c) throws Exception {
        String email = c.required("email").trim().toLowerCase(Locale.ROOT);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(email.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02x", b));
        return new JSONObject().put("weldeVexIdentity", hex.toString()).put("guest", !users.containsKey(email)).put("source", 1);
    }

    private JSONObject addresses(String email) throws Exception {
        return new JSONObject().put("addressList", users.get(email).getJSONArray("addresses"));
    }

    /** SaveCustomerAddress: adds (no addressId) or replaces an address; default moves to it. */
    private JSONObject saveAddress(Call c) throws Exception {
        String email = requireUser(c);
        JSONObject dto = c.json();
        JSONObject address = dto.optJSONObject("address");
        if (dto.optString("firstName").isBlank() || dto.optString("lastName").isBlank())
            throw new ApiError(400, "MissingParameterException", "firstName and lastName are required.");
        if (address == null || address.optString("street").isBlank() || address.optString("city").isBlank())
            throw new ApiError(400, "MissingParameterException", "address with street and city is required.");
        JSONObject u = users.get(email);
        synchronized (u) {
            JSONArray list = u.getJSONArray("addresses");
            String id = dto.optString("addressId");
            int at = indexOf(list, "addressId", id);
            if (!id.isEmpty() && at < 0) throw new ApiError(404, "AddressNotFoundException", "Address " + id + " was not found.");
            if (id.isEmpty()) id = "A" + ids.incrementAndGet();
            boolean makeDefault = dto.optBoolean("default") || list.length() == 0;
            JSONObject saved = ShopServer.copy(dto).put("addressId", id).put("default", makeDefault);
            if (at < 0) list.put(saved);
            else list.put(at, saved.put("default", makeDefault || list.getJSONObject(at).optBoolean("default")));
            if (makeDefault) markDefault(list, "addressId", id);
        }
        return addresses(email);
    }

    private JSONObject deleteAddress(Call c) throws Exception {
        String email = requireUser(c);
        String id = c.required("AddressId");
        String newDefault = c.param("DefaultAddressId");
        JSONObject u = users.get(email);
        synchronized (u) {
            JSONArray list = u.getJSONArray("addresses");
            int at = indexOf(list, "addressId", id);
            if (at < 0) throw new ApiError(404, "AddressNotFoundException", "Address " + id + " was not found.");
            list.remove(at);
            if (newDefault != null && !newDefault.isBlank() && indexOf(list, "addressId", newDefault) >= 0)
                markDefault(list, "addressId", newDefault);
        }
        return addresses(email);
    }

    private JSONObject cards(String email) throws Exception {
        return new JSONObject().put("cards", users.get(email).getJSONArray("cards"));
    }

    private JSONObject deleteCard(Call c) throws Exception {
        String email = requireUser(c);
        String id = c.required("PaymentInstrumentId");
        JSONObject u = users.get(email);
        synchronized (u) {
            JSONArray list = u.getJSONArray("cards");
            int at = indexOf(list, "paymentInstrumentId", id);
            if (at < 0) throw new ApiError(404, "InvalidPaymentMethodIdException", "Card " + id + " was not found.");
            boolean wasDefault = list.getJSONObject(at).optBoolean("default");
            list.remove(at);
            if (wasDefault && list.length() > 0) list.getJSONObject(0).put("default", true);
        }
        return cards(email);
    }

    private JSONObject setDefaultCard(Call c) throws Exception {
        String email = requireUser(c);
        String id = c.required("PaymentInstrumentId");
        JSONObject u = users.get(email);
        synchronized (u) {
            JSONArray list = u.getJSONArray("cards");
            if (indexOf(list, "paymentInstrumentId", id) < 0)
                throw new ApiError(404, "InvalidPaymentMethodIdException", "Card " + id + " was not found.");
            markDefault(list, "paymentInstrumentId", id);
        }
        return cards(email);
    }

    /** GetOrderHistory: newest first, Start is the offset and Limit the page size. */
    private JSONObject orderHistory(Call c) throws Exception {
        JSONArray orders = users.get(requireUser(c)).getJSONArray("orders");
        int start = Math.max(0, c.intParam("Start", 0));
        int limit = Math.max(0, c.intParam("Limit", 20));
        JSONArray page = new JSONArray();
        for (int i = orders.length() - 1 - start; i >= 0 && page.length() < limit; i--) page.put(orders.get(i));
        return new JSONObject().put("total", orders.length()).put("orders", page);
    }

    /** Postal addresses whose full address holds every word searched, at most Count of them. */
    private JSONObject searchAddress(Call c) throws Exception {
        String[] words = c.required("Search").toLowerCase(Locale.ROOT).trim().split("[\\s,]+");
        int count = c.intParam("Count", 20);
        JSONArray found = new JSONArray();
        for (int i = 0; i < postalAddresses.length() && found.length() < count; i++) {
            JSONObject entry = postalAddresses.getJSONObject(i);
            String full = entry.getJSONObject("address").getString("fullAddress");
            String lower = full.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= lower.contains(w);
            if (all) found.put(new JSONObject().put("nzPostAddressId", entry.getString("nzPostAddressId")).put("fullAddress", full));
        }
        return new JSONObject().put("addresses", found);
    }

    private JSONObject addressDetails(Call c) throws Exception {
        String id = c.required("AddressId");
        for (int i = 0; i < postalAddresses.length(); i++) {
            JSONObject entry = postalAddresses.getJSONObject(i);
            if (entry.getString("nzPostAddressId").equals(id))
                return new JSONObject().put("addressId", id).put("address", entry.getJSONObject("address"));
        }
        throw new ApiError(404, "AddressNotFoundException", "Address " + id + " was not found.");
    }

    /** Suburbs (with their city and post code) that start with what was typed, each once. */
    private JSONObject searchSuburb(Call c) throws Exception {
        String typed = c.required("Suburb").trim().toLowerCase(Locale.ROOT);
        int count = c.intParam("Count", 20);
        Map<String, JSONObject> found = new LinkedHashMap<>();
        for (int i = 0; i < postalAddresses.length() && found.size() < count; i++) {
            JSONObject a = postalAddresses.getJSONObject(i).getJSONObject("address");
            if (a.getString("suburb").toLowerCase(Locale.ROOT).startsWith(typed)) {
                found.putIfAbsent(a.getString("suburb") + "|" + a.getString("city"), new JSONObject()
                        .put("suburb", a.getString("suburb")).put("city", a.getString("city")).put("postCode", a.getString("postCode")));
            }
        }
        return new JSONObject().put("suburbs", new JSONArray(found.values()));
    }

    /** Checkout placed an order: it joins the user's history (guests keep none). */
    void addOrder(String session, JSONObject order) throws Exception {
        JSONObject u = users.get(session);
        if (u == null) return;
        synchronized (u) {
            u.getJSONArray("orders").put(order);
        }
    }

    private static int indexOf(JSONArray list, String key, String id) throws Exception {
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).optString(key).equals(id)) return i;
        return -1;
    }

    private static void markDefault(JSONArray list, String key, String id) throws Exception {
        for (int i = 0; i < list.length(); i++) list.getJSONObject(i).put("default", list.getJSONObject(i).optString(key).equals(id));
    }
}
