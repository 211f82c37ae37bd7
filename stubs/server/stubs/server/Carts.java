/*
 * Stand-in for the shop's cart and checkout endpoints (part of the backend that ShopServer stands
 * in for): one cart per session (a user's, or a guest's by its token), add, update and remove
 * with stock checks and totals, delivery or click & collect, payment choice, and the payment step.
 * Payment is a plain stand-in: InitiatePayment answers unpaid (its hosted page sends the browser
 * to the failure URL) unless a test's own call sets ShopServer.setPaymentsPaid(true); a paid order
 * joins the user's order history and empties the cart.
 */
package stubs.server;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONArray;
import org.json.JSONObject;
import stubs.server.ShopServer.ApiError;
import stubs.server.ShopServer.Call;

final class Carts {
    volatile boolean paymentsPaid;

    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Map<String, Cart> carts = new HashMap<>();
    /** couponCode to coupon: a percent off the order, or off one category's lines (stubs/data/coupons.json). */
    private final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    /** orderId to the pending payment that the hosted page settles. */
    private final Map<String, Pending> pending = new HashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final AtomicInteger orderIds = new AtomicInteger(900100);

    private static final class Line {
        final String cartItemId;
        final String productId;
        int quantity;
        String warrantyMaster;

        Line(String cartItemId, String productId, int quantity, String warrantyMaster) {
            this.cartItemId = cartItemId;
            this.productId = productId;
            this.quantity = quantity;
            this.warrantyMaster = warrantyMaster;
        }
    }

    private static final class Cart {
        final Map<String, Line> lines = new LinkedHashMap<>();
        String shipmentType = "delivery";
        JSONObject deliveryAddress;
        JSONObject clickAndCollect;
        String cardType;
        String paymentInstrumentId;
        String flybuysNumber;
        String lastOrderId;
        /** couponItemId to couponCode. */
        final Map<String, String> coupons = new LinkedHashMap<>();
    }

    private static final class Pending {
        final String session;
        final String successUrl;
        final String failureUrl;

        Pending(String session, String successUrl, String failureUrl) {
            this.session = session;
            this.successUrl = successUrl;
            this.failureUrl = failureUrl;
        }
    }

    Carts(Path data, Catalogue catalogue, Accounts accounts) throws Exception {
        this.catalogue = catalogue;
        this.accounts = accounts;
        JSONArray list = ShopServer.readJsonArray(data.resolve("coupons.json"));
        for (int i = 0; i < list.length(); i++) coupons.put(list.getJSONObject(i).getString("couponCode").toUpperCase(Locale.ROOT), list.getJSONObject(i));
    }

    void register(ShopServer s) {
        s.route("getcart.json", this::getCart);
        s.route("addproducttocart.json", this::addOne);
        s.route("AddMultipleProductsToCart.json", this::addMany);
        s.route("UpdateCartItem.json", this::update);
        s.route("RemoveMultipleProductsFromCart.json", this::remove);
        s.route("SetCartPaymentType.json", this::paymentType);
        s.route("DeletePayment.json", this::deletePayment);
        s.route("SetFlybuysNumber.json", this::flybuys);
        s.route("UseCoupon.json", this::useCoupon);
        s.route("RemoveCoupon.json", this::removeCoupon);
        s.route("SaveDeliveryAddress.json", this::delivery);
        s.route("SaveClickAndCollectAddress.json", this::clickAndCollect);
        s.route("InitiatePayment.json", this::initiatePayment);
        s.route("PaymentPage.html", this::paymentPage);
    }

    private Cart cart(String session) {
        synchronized (carts) {
            return carts.computeIfAbsent(session, k -> new Cart());
        }
    }

    private JSONObject getCart(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            JSONObject info = cartInfo(session, cart);
            if ("SUCCESS".equalsIgnoreCase(c.param("PaymentStatus")) && cart.lastOrderId != null)
                info.put("orderId", cart.lastOrderId);
            return info;
        }
    }

    private JSONObject addOne(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            add(cart, c.required("ProductId"), c.intParam("Quantity", 1), c.param("WarrantyMaster"));
            return cartInfo(session, cart);
        }
    }

    /** All or nothing: every product is checked before any is added. */
    private JSONObject addMany(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        JSONArray items = c.json().optJSONArray("products");
        if (items == null || items.length() == 0) throw new ApiError(400, "MissingParameterException", "products is required.");
        Cart cart = cart(session);
        synchronized (cart) {
            Map<String, Integer> wanted = new LinkedHashMap<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                int quantity = item.optInt("quantity", 1);
                checkQuantity(cart, catalogue.product(item.optString("productId")).getString("productId"),
                        quantity + wanted.getOrDefault(item.optString("productId"), 0));
                wanted.merge(item.getString("productId"), quantity, Integer::sum);
            }
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                add(cart, item.getString("productId"), item.optInt("quantity", 1), item.optString("warrantyMaster", null));
            }
            return cartInfo(session, cart);
        }
    }

    private void add(Cart cart, String productId, int quantity, String warrantyMaster) throws Exception {
        catalogue.product(productId);
        checkQuantity(cart, productId, quantity);
        for (Line line : cart.lines.values()) {
            if (line.productId.equals(productId)) {
                line.quantity += quantity;
                return;
            }
        }
        String id = "CI" + ids.incrementAndGet();
        cart.lines.put(id, new Line(id, productId, quantity, warrantyMaster));
    }

    /** The quantity to add must be positive and, with what is in the cart, within the stock. */
    private void checkQuantity(Cart cart, String productId, int adding) throws Exception {
        if (adding < 1)
            throw new ApiError(400, "PropertyConstraintViolationException", "Quantity must be at least 1.");
        int inCart = 0;
        for (Line line : cart.lines.values()) if (line.productId.equals(productId)) inCart += line.quantity;
        checkStock(productId, inCart + adding);
    }

    private void checkStock(String productId, int quantity) throws Exception {
        if (quantity > catalogue.available(productId))
            throw new ApiError(400, "ProductItemNotAvailableException", "Sorry! Product not available for the required quantity.");
    }

    private JSONObject update(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            Line line = line(cart, c.required("CartItemId"));
            int quantity = c.intParam("Quantity", line.quantity);
            if (quantity < 0) throw new ApiError(400, "PropertyConstraintViolationException", "Quantity must not be negative.");
            if (quantity == 0) {
                cart.lines.remove(line.cartItemId);
            } else {
                checkStock(line.productId, quantity);
                line.quantity = quantity;
                if (c.param("WarrantyMaster") != null) line.warrantyMaster = c.param("WarrantyMaster");
            }
            return cartInfo(session, cart);
        }
    }

    private JSONObject remove(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            List<String> ids = c.params("CartItemId");
            for (String id : ids) line(cart, id);
            for (String id : ids) cart.lines.remove(id);
            return cartInfo(session, cart);
        }
    }

    private static Line line(Cart cart, String cartItemId) throws ApiError {
        Line line = cart.lines.get(cartItemId);
        if (line == null) throw new ApiError(404, "CartItemNotFoundException", "Cart item " + cartItemId + " was not found.");
        return line;
    }

    private JSONObject paymentType(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            String instrument = c.param("PaymentInstrumentId");
            if (instrument != null) {
                JSONObject card = savedCard(session, instrument);
                cart.paymentInstrumentId = instrument;
                cart.cardType = card.optString("cardType");
            } else {
                cart.cardType = c.required("CardType");
                cart.paymentInstrumentId = null;
            }
            return cartInfo(session, cart);
        }
    }

    private JSONObject savedCard(String session, String instrument) throws Exception {
        JSONObject user = accounts.user(session);
        JSONArray cards = user == null ? new JSONArray() : user.getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++)
            if (cards.getJSONObject(i).optString("paymentInstrumentId").equals(instrument)) return cards.getJSONObject(i);
        throw new ApiError(400, "InvalidPaymentMethodIdException", "Card " + instrument + " was not found.");
    }

    private JSONObject deletePayment(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            if (!c.required("PaymentInstrumentId").equals(cart.paymentInstrumentId))
                throw new ApiError(400, "InvalidPaymentMethodIdException", "That payment is not on the cart.");
            cart.paymentInstrumentId = null;
            cart.cardType = null;
            return cartInfo(session, cart);
        }
    }

    private JSONObject flybuys(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        String number = c.required("FlybuysNumber").replace(" ", "");
        if (!number.matches("\\d{16}")) throw new ApiError(400, "InvalidFlybuysNumberException", "A Flybuys number has 16 digits.");
        Cart cart = cart(session);
        synchronized (cart) {
            cart.flybuysNumber = number;
            return cartInfo(session, cart);
        }
    }

    private JSONObject useCoupon(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        String code = c.required("CouponCode").trim().toUpperCase(Locale.ROOT);
        if (!coupons.containsKey(code)) throw new ApiError(400, "InvalidCouponCodeException", "Coupon " + code + " is not valid.");
        Cart cart = cart(session);
        synchronized (cart) {
            if (cart.coupons.containsValue(code)) throw new ApiError(400, "InvalidCouponCodeException", "Coupon " + code + " is already applied.");
            cart.coupons.put("CP" + ids.incrementAndGet(), code);
            return cartInfo(session, cart);
        }
    }

    private JSONObject removeCoupon(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        Cart cart = cart(session);
        synchronized (cart) {
            String id = c.required("CouponItemId");
            if (cart.coupons.remove(id) == null) throw new ApiError(404, "CouponNotFoundException", "Coupon " + id + " is not on the cart.");
            return cartInfo(session, cart);
        }
    }

    /** Delivery: a saved address by addressId, a new address, or (no address at all) just the switch. */
    private JSONObject delivery(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        JSONObject dto = c.json();
        Cart cart = cart(session);
        synchronized (cart) {
            String addressId = dto.optString("addressId");
            if (!addressId.isEmpty()) {
                JSONObject user = accounts.user(session);
                JSONArray saved = user == null ? new JSONArray() : user.getJSONArray("addresses");
                JSONObject found = null;
                for (int i = 0; i < saved.length(); i++)
                    if (saved.getJSONObject(i).optString("addressId").equals(addressId)) found = saved.getJSONObject(i);
                if (found == null) throw new ApiError(404, "AddressNotFoundException", "Address " + addressId + " was not found.");
                cart.deliveryAddress = ShopServer.copy(found);
            } else if (dto.has("address")) {
                JSONObject address = dto.optJSONObject("address");
                if (address == null || address.optString("street").isBlank() || dto.optString("firstName").isBlank())
                    throw new ApiError(400, "MissingParameterException", "firstName and address with street are required.");
                cart.deliveryAddress = ShopServer.copy(dto);
            }
            cart.shipmentType = "delivery";
            return cartInfo(session, cart);
        }
    }

    private JSONObject clickAndCollect(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        JSONObject dto = c.json();
        Cart cart = cart(session);
        synchronized (cart) {
            String branchId = dto.optString("branchId");
            if (!branchId.isEmpty()) {
                if (catalogue.store(branchId) == null)
                    throw new ApiError(400, "InvalidBranchException", "Store " + branchId + " does not exist.");
                cart.clickAndCollect = ShopServer.copy(dto);
            }
            cart.shipmentType = "pickup";
            return cartInfo(session, cart);
        }
    }

    /**
     * Checks the cart (not empty, a delivery address or store, stock), then: paid, places the
     * order at once and answers an empty url; unpaid, answers the hosted page's url.
     */
    private JSONObject initiatePayment(Call c) throws Exception {
        String session = accounts.sessionOrGuest(c);
        c.json();
        Cart cart = cart(session);
        synchronized (cart) {
            if (cart.lines.isEmpty()) throw new ApiError(400, "CartEmptyException", "Your cart is empty.", 1215);
            boolean pickup = "pickup".equals(cart.shipmentType);
            if (pickup ? cart.clickAndCollect == null : cart.deliveryAddress == null)
                throw new ApiError(400, "NO_DELIVERY_ADDRESS", pickup ? "Please choose a store." : "Please add a delivery address.");
            for (Line line : cart.lines.values()) checkStock(line.productId, line.quantity);
            if (c.param("PaymentInstrumentId") != null && !c.param("PaymentInstrumentId").isEmpty())
                savedCard(session, c.param("PaymentInstrumentId"));
            String orderId = "O" + orderIds.incrementAndGet();
            String expiry = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    .format(new Date(System.currentTimeMillis() + 15 * 60_000L));
            JSONObject urls = new JSONObject().put("orderId", orderId).put("expiry", expiry);
            if (paymentsPaid) {
                placeOrder(session, cart, orderId);
                return urls.put("url", "");
            }
            synchronized (pending) {
                pending.put(orderId, new Pending(session, c.param("SuccessRedirectURL"), c.param("FailureRedirectURL")));
            }
            return urls.put("url", "https://api.shop.example/prod/PaymentPage.html?OrderId=" + orderId);
        }
    }

    /** The hosted payment page: sends the browser on to the success or the failure URL. */
    private Object paymentPage(Call c) throws Exception {
        String orderId = c.required("OrderId");
        Pending p;
        synchronized (pending) {
            p = pending.remove(orderId);
        }
        if (p == null) throw new ApiError(404, "OrderNotFoundException", "Payment " + orderId + " was not found.");
        String next;
        if (paymentsPaid) {
            Cart cart = cart(p.session);
            synchronized (cart) {
                placeOrder(p.session, cart, orderId);
            }
            next = p.successUrl;
        } else {
            next = p.failureUrl;
        }
        c.status = 302;
        c.contentType = "text/html; charset=utf-8";
        if (next != null) c.responseHeaders.put("Location", next);
        return "<html><body>Payment " + (paymentsPaid ? "accepted" : "declined") + "</body></html>";
    }

    private void placeOrder(String session, Cart cart, String orderId) throws Exception {
        JSONObject info = cartInfo(session, cart);
        JSONObject prices = info.getJSONObject("priceInfo");
        JSONArray products = new JSONArray();
        for (Line line : cart.lines.values()) {
            JSONObject p = catalogue.product(line.productId);
            products.put(new JSONObject().put("productId", line.productId).put("productName", p.optString("productName"))
                    .put("productImageUrl", p.optString("productImageUrl")).put("quantity", line.quantity)
                    .put("quantityOrdered", line.quantity).put("orderedPrice", catalogue.price(line.productId) * line.quantity)
                    .put("deliveryType", cart.shipmentType));
        }
        JSONObject order = new JSONObject().put("orderId", orderId).put("webOrderId", orderId).put("status", "PROCESSING")
                .put("creationDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date()))
                .put("email", info.optString("email", null))
                .put("orderSubTotal", round(prices.getDouble("subTotal") - prices.getDouble("lineSavings"))).put("orderDiscount", prices.getDouble("orderSavings"))
                .put("orderTotal", prices.getDouble("total"))
                .put("shippingTotal", 0.0).put("gst", info.getDouble("gst")).put("products", products);
        if (cart.clickAndCollect != null && "pickup".equals(cart.shipmentType)) {
            String branchId = cart.clickAndCollect.getString("branchId");
            order.put("branchId", branchId).put("branchDescription", catalogue.store(branchId).optString("name"))
                    .put("clickAndCollectAddress", new JSONObject().put("branchId", branchId));
        }
        accounts.addOrder(session, order);
        cart.lines.clear();
        cart.coupons.clear();
        // The next basket starts afresh: delivery (to the address kept), no store, no payment chosen.
        cart.shipmentType = "delivery";
        cart.clickAndCollect = null;
        cart.cardType = null;
        cart.paymentInstrumentId = null;
        cart.lastOrderId = orderId;
    }

    /** CartInfo: the lines with their prices, one shipment, and the totals. */
    private JSONObject cartInfo(String session, Cart cart) throws Exception {
        JSONArray products = new JSONArray();
        double subTotal = 0;
        double savings = 0;
        List<String> ids = new ArrayList<>();
        for (Line line : cart.lines.values()) {
            JSONObject item = catalogue.product(line.productId);
            JSONObject price = item.getJSONObject("priceInfo");
            // A line's prices cover its whole quantity, as the app reads them: price after any
            // markdown, basePrice at the unit price, totalPrice the original (the was price).
            double lineTotal = round(price.getDouble("price") * line.quantity);
            double lineOriginal = round(price.optDouble("wasPrice", price.getDouble("price")) * line.quantity);
            price.put("price", lineTotal).put("basePrice", lineTotal).put("totalPrice", lineOriginal);
            subTotal += lineOriginal;
            savings += lineOriginal - lineTotal;
            item.put("cartItemId", line.cartItemId).put("quantity", line.quantity).put("shipmentId", "S1");
            // The line's stock, as the product page has it: what the stores hold together.
            int soh = catalogue.available(line.productId);
            item.put("inventory", new JSONObject().put("available", soh > 0).put("soh", soh));
            products.put(item);
            ids.add(line.cartItemId);
        }
        subTotal = round(subTotal);
        JSONArray applied = new JSONArray();
        JSONArray adjustments = new JSONArray();
        double discount = 0;
        for (Map.Entry<String, String> entry : cart.coupons.entrySet()) {
            JSONObject coupon = coupons.get(entry.getValue());
            double base = 0;
            for (Line line : cart.lines.values()) {
                if (!coupon.has("categoryId") || catalogue.productIn(line.productId, coupon.getString("categoryId")))
                    base += catalogue.price(line.productId) * line.quantity;
            }
            double off = round(base * coupon.getDouble("percent") / 100);
            discount += off;
            applied.put(new JSONObject().put("couponItemId", entry.getKey()).put("couponCode", entry.getValue())
                    .put("status", off > 0 ? "APPLIED" : "NO_APPLICABLE_PROMOTION").put("valid", true));
            adjustments.put(new JSONObject().put("promotionId", entry.getValue()).put("description", coupon.optString("description"))
                    .put("discountPercent", coupon.getDouble("percent")).put("totalDiscount", off).put("couponCode", entry.getValue()));
        }
        discount = round(discount);
        // The subtotal is before the lines' markdowns (the app shows it less lineSavings).
        double total = round(subTotal - savings - discount);
        JSONObject shipment = new JSONObject().put("shipmentId", "S1").put("shipmentType", cart.shipmentType)
                .put("price", 0.0).put("total", subTotal);
        if ("pickup".equals(cart.shipmentType) && cart.clickAndCollect != null) {
            JSONObject store = catalogue.store(cart.clickAndCollect.getString("branchId"));
            shipment.put("total", total).put("method", "pickup").put("methodDescription", "Click & Collect")
                    .put("branchId", store.getString("branchId")).put("name", store.optString("name"))
                    .put("branchAddress", store.optJSONObject("address")).put("hasShipmentAddress", true);
        } else {
            shipment.put("total", total).put("method", "delivery").put("methodDescription", "Delivery");
            if (cart.deliveryAddress != null) shipment.put("address", cart.deliveryAddress).put("hasShipmentAddress", true);
        }
        JSONObject info = new JSONObject().put("products", products)
                .put("shipmentList", new JSONArray().put(shipment))
                .put("shipmentType", cart.shipmentType)
                .put("coupons", applied).put("priceAdjustments", adjustments)
                .put("priceInfo", new JSONObject().put("subTotal", subTotal).put("total", total)
                        .put("totalSaving", round(savings + discount)).put("lineSavings", round(savings)).put("orderSavings", discount)
                        .put("balanceToPay", total))
                .put("gst", round(total * 3 / 23));
        if (cart.cardType != null) info.put("cardType", cart.cardType);
        // A saved card on the cart is a credit-card payment, which the cart names in its payment info.
        if (cart.paymentInstrumentId != null) info.put("paymentInfo", new JSONArray().put(new JSONObject()
                .put("paymentInstrumentId", cart.paymentInstrumentId).put("paymentMethodId", "CREDIT_CARD")));
        if (cart.flybuysNumber != null) info.put("flybuysNumber", cart.flybuysNumber);
        JSONObject user = accounts.user(session);
        if (user != null) info.put("email", user.getString("email"));
        return info;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
