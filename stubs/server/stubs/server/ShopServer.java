/*
 * Stand-in for the shop's backend servers, which cannot be had here: the REST API behind
 * WarehouseService, WarehouseTokenizeService and MiddlewareApi (api.shop.example/prod/), the login
 * host (retail-api.example), the catalogue hosts that the product lists name (shop-api.example,
 * api.example, catalogue-api.example), the start-up config host (mobile-config.shop.example) and
 * the personalisation SDK's servers (Personalisation).
 * One HTTPS server on a loopback address, over the data set in stubs/data. The app keeps its host
 * names: the JDK's jdk.net.hosts.file points them at this machine, and the test JVM trusts the
 * certificate that the build makes with keytool (see pom.xml and README).
 *
 * Areas: Catalogue (config, stores, categories, lists, search, stock, content), Accounts (login,
 * token, registration, addresses, cards, orders), Carts (cart, checkout, payment stand-in),
 * Wishlists, Reviews. Errors come as the API gives them: the WarehouseResponse body
 * (class, errorClass, message, errorCode, status) with the HTTP status.
 *
 * Run: ShopServer.start() / stop() from a test, or main() from the start command. Settings
 * (system properties): stubs.server.data (default stubs/data), stubs.server.keystore (default
 * target/stub-tls/server.p12), stubs.server.storepass (changeit), stubs.server.port (443),
 * jdk.net.hosts.file (rewritten when the server binds another loopback address than 127.0.0.1).
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ShopServer {

    /** The host names the app's code writes; the hosts file maps each of them to this server. */
    public static final String[] HOSTS = {
            "api.shop.example", "mobile-config.shop.example", "retail-api.example", "shop-api.example",
            "api.example", "catalogue-api.example",
            // the personalisation SDK's servers (Personalisation)
            "rest.weldevex.com", "rest-eu.weldevex.com", "rcom.weldevex.com", "rest.report.example",
            "www.scripts-host.example", "static.weldevex.com", "api.weldevex.com"
    };
    static final String CONFIG_HOST = "mobile-config.shop.example";

    private static ShopServer running;

    private final HttpsServer server;
    private ExecutorService workers;
    private final Map<String, Handler> routes = new HashMap<>();
    final Catalogue catalogue;
    final Accounts accounts;
    final Carts carts;
    final Wishlists wishlists;
    final Reviews reviews;
    final Personalisation personalisation;
    final Receipts receipts;

    /** One endpoint: answers a call with a JSON body, or throws ApiError. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private ShopServer(Path dataDir, HttpsServer server) throws Exception {
        this.server = server;
        catalogue = new Catalogue(dataDir);
        accounts = new Accounts(dataDir, catalogue);
        carts = new Carts(dataDir, catalogue, accounts);
        wishlists = new Wishlists(catalogue, accounts);
        reviews = new Reviews(dataDir, catalogue);
        catalogue.reviews = reviews;
        personalisation = new Personalisation(dataDir, catalogue);
        receipts = new Receipts(dataDir, accounts);
        catalogue.register(this);
        accounts.register(this);
        carts.register(this);
        wishlists.register(this);
        reviews.register(this);
        receipts.register(this);
        server.createContext("/", this::serve);
    }

    void route(String fileName, Handler handler) {
        routes.put(fileName.toLowerCase(Locale.ROOT), handler);
    }

    /**
     * Starts the server once per class loader (later calls return the running one), reading
     * stubs.server.data (the data directory), stubs.server.keystore and stubs.server.storepass,
     * and binding port 443 on the loopback address it had last, else on the first free one from
     * 127.0.0.1 on. When that is not the address in the file named by jdk.net.hosts.file, the file
     * is rewritten.
     */
    public static synchronized ShopServer start() throws Exception {
        if (running != null) return running;
        // Each start may bind another loopback address (other test JVMs hold the first ones) and
        // rewrite the hosts file: the JDK must not answer host names from its cache of a former one.
        Security.setProperty("networkaddress.cache.ttl", "0");
        Path data = Paths.get(System.getProperty("stubs.server.data", "stubs/data"));
        String keystore = System.getProperty("stubs.server.keystore", "target/stub-tls/server.p12");
        char[] pass = System.getProperty("stubs.server.storepass", "changeit").toCharArray();
        int port = Integer.getInteger("stubs.server.port", 443);

        // The JDK's own TLS, also where a test sandbox puts another provider first (Robolectric: Conscrypt).
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        warmUp(ssl);

        HttpsServer https = null;
        // The address this JVM's server had last is tried first: the JVM keeps host look-ups for
        // 30 s, so a server that moved between test classes would not be found under the hosts.
        // It is kept as a system property, which each test sandbox's copy of this class shares.
        int lastHost = Integer.getInteger("stubs.server.lastHost", 1);
        for (int i = 0; https == null; i++) {
            int last = i == 0 ? lastHost : i;
            InetAddress address = InetAddress.getByAddress(new byte[] {127, 0, 0, (byte) last});
            try {
                https = HttpsServer.create(new InetSocketAddress(address, port), 0);
                System.setProperty("stubs.server.lastHost", String.valueOf(last));
            } catch (BindException busy) {
                if (i == 250) throw busy;
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService workers = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        https.setExecutor(workers);
        ShopServer shop = new ShopServer(data, https);
        shop.workers = workers;
        writeHostsFile(https.getAddress().getAddress().getHostAddress());
        https.start();
        running = shop;
        return shop;
    }

    /**
     * SunJSSE sets up its key-exchange groups once per JVM through the first provider that offers
     * EC parameters. Robolectric puts Conscrypt first in its sandbox, which cannot do that, so the
     * JDK's TLS is made ready once with that provider set aside, then it is put back.
     */
    private static void warmUp(SSLContext ssl) {
        Provider first = Security.getProviders()[0];
        boolean foreign = !first.getName().startsWith("SUN");
        if (foreign) Security.removeProvider(first.getName());
        try {
            ssl.createSSLEngine();
        } finally {
            if (foreign) Security.insertProviderAt(first, 1);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.workers.shutdown();
            running = null;
        }
    }

    /** The address the app's host names resolve to while this server runs. */
    public String address() {
        return server.getAddress().getAddress().getHostAddress();
    }

    /** The shop changes a product's price (a mark-down, as the price-drop alerts look for). */
    public void setPrice(String productId, double price) throws Exception {
        catalogue.setPrice(productId, price);
    }

    /** Payment stand-in: InitiatePayment answers unpaid unless a test sets this. */
    public void setPaymentsPaid(boolean paid) {
        carts.paymentsPaid = paid;
    }

    private static void writeHostsFile(String ip) throws IOException {
        String file = System.getProperty("jdk.net.hosts.file");
        if (file == null) return;
        // The machine's own names stay as /etc/hosts gives them; the app's hosts follow.
        Path system = Paths.get("/etc/hosts");
        StringBuilder hosts = new StringBuilder(Files.isReadable(system)
                ? new String(Files.readAllBytes(system), StandardCharsets.UTF_8) + "\n" : "127.0.0.1 localhost\n");
        for (String host : HOSTS) hosts.append(ip).append(' ').append(host).append('\n');
        Path path = Paths.get(file);
        if (Files.exists(path) && new String(Files.readAllBytes(path), StandardCharsets.UTF_8).equals(hosts.toString())) return;
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        Files.write(path, hosts.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws Exception {
        ShopServer shop = start();
        System.out.println("Shop stand-in server on https://" + shop.address() + ":"
                + shop.server.getAddress().getPort() + " for " + String.join(", ", HOSTS));
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            serveOrFail(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void serveOrFail(HttpExchange exchange) throws IOException, JSONException {
        Call call = new Call(exchange);
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            // In this stub only the last path segment picks the handler, ignoring case, so any
            // prefix before it reaches the same endpoint.
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            Object result;
            // Every path on the config host gets the same start-up config; the path is not looked
            // at.
            if (CONFIG_HOST.equalsIgnoreCase(call.host())) {
                result = catalogue.startupConfig();
            } else if (Personalisation.serves(call.host())) {
                result = personalisation.handle(call, path);
                status = call.status;
                type = call.contentType;
            } else if (path.startsWith("/images/") && name.endsWith(".png")) {
                body = placeholderImage(name);
                type = "image/png";
                result = null;
                respond(exchange, call, 200, type, body);
                return;
            } else {
                Handler handler = routes.get(name);
                if (handler == null) throw new ApiError(404, "EndpointNotFoundException", "No such endpoint: " + path);
                accounts.echoToken(call);
                result = handler.handle(call);
                status = call.status;
                type = call.contentType;
            }
            body = (result == null ? "" : result.toString()).getBytes(StandardCharsets.UTF_8);
        } catch (ApiError error) {
            status = error.status;
            body = error.toJson(exchange.getRequestURI().toString()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception bug) {
            status = 500;
            body = new ApiError(500, "InternalServerError", String.valueOf(bug)).toJson(
                    exchange.getRequestURI().toString()).toString().getBytes(StandardCharsets.UTF_8);
        }
        respond(exchange, call, status, type, body);
    }

    private static void respond(HttpExchange exchange, Call call, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        call.responseHeaders.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        // A length of -1 tells HttpExchange there is no body, so an empty answer, a null result
        // included, goes out with no content.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain placeholder: one solid square whose shade follows the image name. */
    private static byte[] placeholderImage(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.25f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static JSONObject readJson(Path file) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    static JSONArray readJsonArray(Path file) throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    /** A deep copy, so answers never share state with the data set. */
    static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    /** An error as the API gives it: the WarehouseResponse / TWGApiResponse body with a status. */
    static final class ApiError extends Exception {
        final int status;
        final String errorClass;
        final int errorCode;

        ApiError(int status, String errorClass, String message) {
            this(status, errorClass, message, status);
        }

        ApiError(int status, String errorClass, String message, int errorCode) {
            super(message);
            this.status = status;
            this.errorClass = errorClass;
            this.errorCode = errorCode;
        }

        JSONObject toJson(String requestUrl) throws JSONException {
            return new JSONObject()
                    .put("class", errorClass)
                    .put("errorClass", errorClass)
                    .put("message", getMessage())
                    .put("errorCode", errorCode)
                    .put("status", "error")
                    .put("requestUrl", requestUrl);
        }
    }

    /** One request: its query parameters (repeatable), headers, JSON body and response headers. */
    static final class Call {
        final HttpExchange exchange;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, String> responseHeaders = new LinkedHashMap<>();
        /** A handler that answers other than JSON sets these (the payment page). */
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        private String body;

        Call(HttpExchange exchange) {
            this.exchange = exchange;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(key.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(value);
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String host() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) return "";
            int colon = host.indexOf(':');
            return colon < 0 ? host : host.substring(0, colon);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query parameter (names are case-insensitive), or null. */
        String param(String name) {
            List<String> values = query.get(name.toLowerCase(Locale.ROOT));
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            return query.getOrDefault(name.toLowerCase(Locale.ROOT), new ArrayList<>());
        }

        /** A required query parameter: missing or blank answers 400 as the API does. */
        String required(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.isBlank())
                throw new ApiError(400, "MissingParameterException", "Parameter " + name + " is required.");
            return value;
        }

        int intParam(String name, int fallback) throws ApiError {
            String value = param(name);
            if (value == null || value.isBlank()) return fallback;
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "PropertyConstraintViolationException", "Parameter " + name + " must be a number.");
            }
        }

        JSONObject json() throws ApiError {
            try {
                if (body == null) body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (body.isBlank()) throw new ApiError(400, "MissingParameterException", "A JSON body is required.");
                return new JSONObject(new JSONTokener(body));
            } catch (IOException | JSONException e) {
                throw new ApiError(400, "MalformedRequestException", "The body is not JSON: " + e.getMessage());
            }
        }
    }
}
