/*
 * Stand-in for the taxi service's backend that the driver app talks to: the v4 REST API
 * (data/remote/api: NewNetworkApi, OAuthApi, TokenApi, SimpleOrderApi, CounterApi, ShuttleApi,
 * MTSNetworkApi), the geocoder (GeoCodeApi), the stats and maintenance hosts, the speed-test host
 * and, through Dispatch, the socket.io server that PartnerSocketImpl connects to. Everything is
 * kept in memory and answered from what the app sends; the /admin calls let a run act as the
 * dispatcher. Shapes are the app's DTOs (data/remote/dto), wrapped in ResponseBase's {"data": ...}
 * where the interfaces say so.
 *
 * Layout on one HTTP port: /v4/... (BuildConfig.NEW_BASE_URL, MTS_BASE_URL, API_URL + "v4/"),
 * /geocode/api/... (GEOCODE_URL), /stats/authToken (STATS_URL), /maintenance/api/data
 * (MAINTENANCE_URL), /speedtest/api/SpeedTest/... (SPEED_TEST_*), /pay/... (pages the app opens in
 * a browser tab), /admin/...; socket.io (namespace /client, SOCKET_URL) on a second port.
 */
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public final class Backend implements AutoCloseable {

    static final ObjectMapper M = new ObjectMapper();
    static final String CURRENCY = "AMD";
    /** Seeded driver: sign in with this phone (country code +374, number 99000001) and password. */
    public static final String SEED_PHONE = "+37499000001";
    public static final String SEED_PASSWORD = "standin1";

    private final HttpServer http;
    private final java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();
    private final Dispatch dispatch;
    private final String base;
    private final SecureRandom random = new SecureRandom();

    // ---- state ----
    static final class Account {
        int id; String phone; String password; String firstName; String lastName;
        boolean online; boolean deleted;
        double lat = 40.1811, lng = 44.5136;
        double balance; final ArrayNode payments = M.createArrayNode();
        final List<ObjectNode> cards = new ArrayList<>();
        final Map<Integer, ObjectNode> favourites = new LinkedHashMap<>();
        final Map<Integer, Boolean> tariffs = new LinkedHashMap<>();
        final Map<Integer, Boolean> options = new LinkedHashMap<>();
        int towardsStatus = 2; String towardsAddress; Double towardsLat, towardsLng; long towardsUntil;
        long lockedUntil; String lockMessage;
        JsonNode device; int ratingsSum, ratingsCount; int completed;
        ObjectNode lastTopUp = obj("error", false, "error_msg", null, "is_pending", false);
        Double pendingCharge; // a saved-card top-up waiting for POST /admin/topup
    }

    static final class Order {
        ObjectNode json; int driverId; boolean seen;
        double km; long processStart, waitStart, waitSeconds; boolean canceledByPartner;
        Integer rate; String paymentStatus = "NULL";
    }

    static final class Shuttle {
        int id; String name; int seats; String dispatchTime; double[] start, end; int total;
        Integer driverId; int statusId; final Map<String, Integer> bookings = new LinkedHashMap<>();
        int orderId;
    }

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>(); // token -> {accountId, expiresAtMillis}
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Map<String, String[]> smsByHash = new HashMap<>();   // hash -> {digits, code}
    private final Map<String, Integer> smsCount = new HashMap<>();
    private ObjectNode lastSms = obj();
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, Shuttle> shuttles = new LinkedHashMap<>();
    private final Map<String, Object[]> pending = new HashMap<>(); // pay-page token -> {accountId, kind, amount}
    private final List<JsonNode> networkInfo = new ArrayList<>();
    private long accessTtlMillis = 3_600_000;
    private int nextId = 1000;
    private boolean maintenance; private int maintenanceStatus = 503; private String maintenanceMessage = "";
    private long maintenanceUntil;
    private String latestVersion = "240604001", minVersion = "240604001"; // version codes, as VersionModel compares them

    static final Object[][] TARIFFS = { // id, name, carType, base, min, km fare, min-km, minute fare, wait fare
            {1, "Economy", 1, 600.0, 600.0, 100.0, 2.0, 20.0, 50.0},
            {2, "Comfort", 1, 800.0, 900.0, 150.0, 2.0, 30.0, 60.0},
            {21, "Delivery", 21, 500.0, 500.0, 120.0, 1.0, 10.0, 40.0}};
    static final Object[][] OPTIONS = {{1, "Child seat", 200.0}, {2, "Pet", 300.0}, {3, "Air conditioner", 100.0}};
    static final Object[][] PLACES = { // placeId, name, lat, lng
            {"p1", "Central Square", 40.1776, 44.5126}, {"p2", "Railway Station", 40.1565, 44.4934},
            {"p3", "Airport", 40.1473, 44.3959}, {"p4", "Opera House", 40.1860, 44.5148},
            {"p5", "Cascade", 40.1914, 44.5153}, {"p6", "Bus Station", 40.1702, 44.4608},
            {"p7", "Market Street 12", 40.1822, 44.5110}, {"p8", "University", 40.1852, 44.5264}};

    private Backend(int port, int socketPort) throws IOException {
        base = "http://127.0.0.1:" + port;
        Account a = new Account();
        a.id = 1; a.phone = SEED_PHONE; a.password = SEED_PASSWORD; a.firstName = "Test"; a.lastName = "Driver";
        a.balance = 5000;
        a.payments.add(obj("amount", 5000.0, "createdDate", Instant.now().toString(), "source", "opening balance"));
        for (Object[] t : TARIFFS) a.tariffs.put((Integer) t[0], (Integer) t[0] == 1);
        for (Object[] o : OPTIONS) a.options.put((Integer) o[0], false);
        accounts.put(a.id, a);
        seedShuttle(1, "Airport express", 8, new double[]{40.1776, 44.5126}, new double[]{40.1473, 44.3959}, 1500);
        seedShuttle(2, "Station line", 6, new double[]{40.1914, 44.5153}, new double[]{40.1565, 44.4934}, 800);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        dispatch = new Dispatch(socketPort, this::socketAccount);
        http.start();
    }

    /** Starts the REST server on port and socket.io on port + 1. */
    public static Backend start(int port) throws IOException { return start(port, port + 1); }

    public static Backend start(int port, int socketPort) throws IOException { return new Backend(port, socketPort); }

    @Override
    public void close() { http.stop(0); pool.shutdown(); timers.shutdownNow(); dispatch.close(); }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8090"));
        int socketPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("standin.socketPort", String.valueOf(port + 1)));
        start(port, socketPort);
        System.out.println("stand-in backend: http://127.0.0.1:" + port + "/ (socket.io http://127.0.0.1:" + socketPort
                + "/client); driver " + SEED_PHONE + " / " + SEED_PASSWORD);
        Thread.currentThread().join();
    }

    private void seedShuttle(int id, String name, int seats, double[] s, double[] e, int price) {
        Shuttle sh = new Shuttle();
        sh.id = id; sh.name = name; sh.seats = seats; sh.start = s; sh.end = e; sh.total = price;
        sh.dispatchTime = Instant.now().plusSeconds(3600L * id).toString();
        for (int i = 1; i <= 3; i++) sh.bookings.put(String.valueOf(1000 * id + 111 * i), 1);
        shuttles.put(id, sh);
    }

    // ---- HTTP plumbing ----
    static final class Reply extends RuntimeException {
        final int status; final String body; final Map<String, String> headers = new LinkedHashMap<>();
        Reply(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body == null ? "" : body.toString(); }
        Reply header(String k, String v) { headers.put(k, v); return this; }
    }

    static ObjectNode obj(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) n.set((String) kv[i], M.valueToTree(kv[i + 1]));
        return n;
    }

    static ObjectNode names(String en) { return obj("en", en, "hy", en, "ka", en, "ru", en); }

    static Reply data(Object data) { return new Reply(200, obj("data", data)); }

    static Reply fail(int status, String message) { return new Reply(status, obj("error", obj("message", message, "code", status))); }

    private void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            JsonNode body = readBody(ex);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getPath();
            synchronized (this) { r = route(ex, ex.getRequestMethod(), path, q, body); }
        } catch (Reply reply) {
            r = reply;
        } catch (RuntimeException e) {
            r = fail(400, String.valueOf(e));
        }
        byte[] bytes = r.body.getBytes(StandardCharsets.UTF_8);
        String type = r.headers.remove("Content-Type");
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/json; charset=utf-8");
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(r.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static JsonNode readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        byte[] bytes = in.readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (bytes.length == 0 || !type.contains("json")) return M.createObjectNode();
        return M.readTree(bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private Reply route(HttpExchange ex, String method, String path, Map<String, String> q, JsonNode b) {
        if (path.startsWith("/admin/")) return admin(method, path.substring(7), b);
        if (path.equals("/maintenance/api/data"))
            // MaintenanceActivity reads Retry-After as the end time in epoch milliseconds.
            return new Reply(200, obj("Message", maintenance ? maintenanceMessage : "", "Retry-After", maintenance ? maintenanceUntil : 0));
        if (path.startsWith("/speedtest/api/SpeedTest/")) return speedTest(path.substring(25), q);
        if (path.startsWith("/pay/")) return payPage(path.substring(5));
        if (maintenance) {
            if (System.currentTimeMillis() < maintenanceUntil || maintenanceUntil == 0)
                throw new Reply(maintenanceStatus, obj("Message", maintenanceMessage)).header("Retry-After", String.valueOf(Math.max(0, (maintenanceUntil - System.currentTimeMillis()) / 1000)));
            maintenance = false;
        }
        if (path.startsWith("/v4/")) return api(ex, method + " " + path.substring(4), q, b);
        if (path.startsWith("/geocode/api/")) { caller(ex); return geocode(path.substring(13), q); }
        if (path.equals("/stats/authToken")) {
            Account a = caller(ex);
            return data(obj("url", base + "/stats/view?driver=" + a.id + "&completed=" + a.completed, "expirationDate", Instant.now().plusSeconds(600).toString()));
        }
        if (path.equals("/stats/view"))
            return html("<h1>Driver statistics</h1><p>Driver " + q.get("driver") + ": " + q.get("completed") + " completed orders</p>");
        throw fail(404, "no route " + path);
    }

    private static Reply html(String body) {
        return new Reply(200, "<!doctype html><html><body>" + body + "</body></html>").header("Content-Type", "text/html; charset=utf-8");
    }

    // ---- tokens ----
    private String token(String prefix) {
        byte[] b = new byte[18]; random.nextBytes(b);
        return prefix + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private Reply signedIn(Account a, String refreshToken, String tokenHeader) {
        String access = token("at-");
        accessTokens.put(access, new Object[]{a.id, System.currentTimeMillis() + accessTtlMillis});
        if (refreshToken == null) { refreshToken = token("rt-"); refreshTokens.put(refreshToken, a.id); }
        return data(obj("refreshToken", refreshToken)).header(tokenHeader, access).header("X-Auth-Token", refreshToken)
                .header("X-Auth-UserId", String.valueOf(a.id)).header("X-Auth-UserType", "DRIVER")
                .header("X-Auth-FirstName", a.firstName).header("X-Auth-LastName", a.lastName);
    }

    private Account caller(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("authorization");
        Object[] at = t == null ? null : accessTokens.get(t);
        if (at == null || (long) at[1] < System.currentTimeMillis()) throw fail(401, "Unauthorized");
        Account a = accounts.get((Integer) at[0]);
        if (a == null || a.deleted) throw fail(401, "Unauthorized");
        return a;
    }

    /** The socket's query carries the access token the app held when it built the socket; an expired but issued token still names its driver. */
    private synchronized Integer socketAccount(String token) {
        Object[] at = token == null ? null : accessTokens.get(token);
        Account a = at == null ? null : accounts.get((Integer) at[0]);
        return a == null || a.deleted ? null : a.id;
    }

    private Account byPhone(String mobile) {
        String digits = mobile == null ? "" : mobile.replaceAll("\\D", "");
        for (Account a : accounts.values()) if (!a.deleted && a.phone.replaceAll("\\D", "").equals(digits)) return a;
        return null;
    }

    // ---- the v4 API ----
    private Reply api(HttpExchange ex, String call, Map<String, String> q, JsonNode b) {
        switch (call) {
            case "POST auth/login": {
                Account a = byPhone(b.path("mobile").asText(null));
                if (a == null || !a.password.equals(b.path("password").asText())) throw fail(403, "Wrong phone number or password");
                a.device = b;
                return signedIn(a, null, "authorization");
            }
            case "POST auth/request": {
                String digits = b.path("mobile").asText("").replaceAll("\\D", "");
                if (digits.length() < 6) throw fail(400, "Invalid phone number");
                // The code goes out only in lastSms for GET /admin/sms, because the reply carries
                // just the hash and the count. The real service has to get the code to the driver
                // some other way before auth/confirm can match it.
                String code = String.format("%04d", random.nextInt(10000)), hash = token("h-");
                smsByHash.put(hash, new String[]{digits, code});
                int count = smsCount.merge(digits, 1, Integer::sum);
                lastSms = obj("mobile", b.path("mobile").asText(), "code", code, "hash", hash, "issuedAt", Instant.now().toString());
                return data(obj("hash", hash, "count", count));
            }
            case "POST auth/confirm": {
                String[] sms = smsByHash.get(b.path("hash").asText());
                String digits = b.path("mobile").asText("").replaceAll("\\D", "");
                if (sms == null || !sms[0].equals(digits) || !sms[1].equals(b.path("code").asText())) throw fail(403, "Wrong code");
                smsByHash.remove(b.path("hash").asText());
                Account a = byPhone(digits);
                if (a == null) throw fail(403, "Not a driver");
                a.device = b;
                return signedIn(a, null, "authorization");
            }
            case "POST auth/refreshToken": {
                Integer id = refreshTokens.remove(b.path("refreshToken").asText());
                Account a = id == null ? null : accounts.get(id);
                if (a == null || a.deleted) throw fail(401, "Invalid refresh token");
                return signedIn(a, null, "Authorization");
            }
            case "POST partners/mts/receive": {
                b.forEach(networkInfo::add);
                return new Reply(200, obj());
            }
            case "GET clients":
                return data(obj("latest", latestVersion, "min", minVersion));
            default:
        }
        Account a = caller(ex);
        Order current = activeOrder(a);
        switch (call) {
            case "PUT auth/devices": a.device = b; return data(obj());
            case "GET partners/accounts/liveData": {
                StringBuilder types = new StringBuilder();
                for (Object[] t : TARIFFS) if (a.tariffs.get((Integer) t[0])) types.append(types.length() > 0 ? ", " : "").append(t[1]);
                long free = shuttles.values().stream().filter(s -> s.driverId == null).count();
                return data(obj("transactions", String.format("%.0f %s", a.balance, CURRENCY),
                        "ratings", a.ratingsCount == 0 ? "5.0" : String.format("%.1f", (double) a.ratingsSum / a.ratingsCount),
                        "types", types.toString(), "stats", a.completed + " orders",
                        "payments", a.cards.isEmpty() ? "Cash" : a.cards.get(0).path("cardNumber").asText(),
                        "shuttle", String.valueOf(free)));
            }
            case "GET partners/accounts/config": return data(config(a));
            case "PUT partners/accounts/changeStatus": {
                if (a.lockedUntil > System.currentTimeMillis()) {
                    a.online = false;
                    return data(lockJson(a));
                }
                a.online = b.path("status").asBoolean();
                return data(obj("ttl", 0, "frozen", false, "message", null));
            }
            case "PUT partners/accounts/location": {
                double lat = Double.parseDouble(b.path("lat").asText()), lng = Double.parseDouble(b.path("lng").asText());
                if (current != null && current.json.path("statusId").asInt() == 4 && current.waitStart == 0)
                    current.km += km(a.lat, a.lng, lat, lng);
                a.lat = lat; a.lng = lng;
                return data(obj());
            }
            case "GET partners/accounts/activeTariffs": {
                ArrayNode groups = M.createArrayNode();
                for (String group : new String[]{"Taxi", "Delivery"}) {
                    ArrayNode list = M.createArrayNode();
                    for (Object[] t : TARIFFS) if (((Integer) t[2] == 21) == group.equals("Delivery"))
                        list.add(obj("active", a.tariffs.get((Integer) t[0]), "activeChangeable", true, "name", t[1], "tariffId", t[0]));
                    groups.add(obj("displayName", names(group), "tariffs", list));
                }
                return data(groups);
            }
            case "PUT partners/accounts/activeTariffs": {
                int id = b.path("tariffId").asInt();
                if (!a.tariffs.containsKey(id)) throw fail(404, "No such tariff");
                a.tariffs.put(id, !a.tariffs.get(id));
                return data(obj("tariffId", id));
            }
            case "GET partners/accounts/activeOptions": {
                ArrayNode list = M.createArrayNode();
                for (Object[] o : OPTIONS) list.add(obj("optionId", o[0], "name", names((String) o[1]), "active", a.options.get((Integer) o[0]), "activeChangeable", true));
                return data(list);
            }
            case "PUT partners/accounts/activeOptions": {
                int id = b.path("optionId").asInt();
                if (!a.options.containsKey(id)) throw fail(404, "No such option");
                a.options.put(id, b.path("switcher").asBoolean());
                return data(obj("partnerOptionId", id));
            }
            case "GET partners/accounts/payments/list": return data(obj("balance", a.balance, "payments", a.payments));
            case "GET partners/accounts/payments": return data(cardList(a, false));
            case "GET partners/accounts/payments/methods": {
                ArrayNode list = M.createArrayNode();
                list.add(obj("id", 1, "name", "Bank card"));
                list.add(obj("id", 2, "name", "Partner bank card"));
                return data(list);
            }
            case "POST payments": {
                String t = token("bind-");
                pending.put(t, new Object[]{a.id, "card", 0.0});
                return data(obj("error", false, "error_msg", null, "type", "url", "uri", base + "/pay/" + t));
            }
            case "DELETE payments": {
                String id = q.getOrDefault("id", "");
                if (!a.cards.removeIf(c -> c.path("id").asText().equals(id))) throw fail(404, "No such card");
                return data(cardList(a, false));
            }
            case "GET partners/accounts/payments/topup/method": {
                ArrayNode list = M.createArrayNode();
                list.add(obj("paymentMethodId", 1, "methodTypeId", 2, "name", "Saved card", "infoLink", null));
                list.add(obj("paymentMethodId", 2, "methodTypeId", 3, "name", "One-time card payment", "infoLink", null));
                return data(list);
            }
            case "GET partners/accounts/payments/topup/binding/list": return data(cardList(a, true));
            case "POST partners/accounts/payments/topup/binding/charge": {
                String upid = b.path("upid").asText();
                double amount = Double.parseDouble(b.path("amount").asText("0"));
                boolean known = a.cards.stream().anyMatch(c -> c.path("id").asText().equals(upid));
                String error = !known ? "Unknown card" : amount < 500 || amount > 100000 ? "Amount must be 500 to 100000 " + CURRENCY : null;
                if (error == null) a.pendingCharge = amount; // the bank's answer comes through POST /admin/topup
                a.lastTopUp = obj("error", error != null, "error_msg", error, "is_pending", error == null);
                return data(obj("error", error != null, "error_msg", error));
            }
            case "GET partners/accounts/payments/topup/binding/status": return data(a.lastTopUp);
            case "POST partners/accounts/payments/topup/oneTime": {
                double amount = Double.parseDouble(b.path("amount").asText("0"));
                if (amount < 500 || amount > 100000) throw fail(400, "Amount must be 500 to 100000 " + CURRENCY);
                String t = token("pay-");
                pending.put(t, new Object[]{a.id, "topup", amount});
                a.lastTopUp = obj("error", false, "error_msg", null, "is_pending", true);
                return data(obj("redirect", base + "/pay/" + t));
            }
            case "GET partners/accounts/towards": return data(towards(a));
            case "PUT partners/accounts/towards/activate": {
                a.towardsStatus = 0; a.towardsAddress = b.path("address").asText();
                a.towardsLat = b.path("lat").isNumber() ? b.path("lat").asDouble() : null;
                a.towardsLng = b.path("lng").isNumber() ? b.path("lng").asDouble() : null;
                a.towardsUntil = System.currentTimeMillis() + 3_600_000;
                return data(towards(a));
            }
            case "PUT partners/accounts/towards/deactivate": {
                a.towardsStatus = 2; a.towardsAddress = null; a.towardsLat = a.towardsLng = null; a.towardsUntil = 0;
                return data(towards(a));
            }
            case "GET partners/accounts/favourites": return data(M.valueToTree(a.favourites.values()));
            case "POST partners/accounts/favourites": {
                int id = ++nextId;
                ObjectNode f = favourite(b, id);
                a.favourites.put(id, f);
                return data(f);
            }
            case "PUT partners/accounts/favourites": {
                int id = b.path("favouriteId").asInt();
                if (!a.favourites.containsKey(id)) throw fail(404, "No such favourite");
                ObjectNode f = favourite(b, id);
                a.favourites.put(id, f);
                return data(f);
            }
            case "DELETE partners/accounts/favourites": {
                ObjectNode f = a.favourites.remove(Integer.parseInt(q.getOrDefault("id", "0")));
                if (f == null) throw fail(404, "No such favourite");
                return data(f);
            }
            case "DELETE partners/accounts": {
                String digits = a.phone.replaceAll("\\D", "");
                boolean codeOk = smsByHash.values().stream().anyMatch(s -> s[0].equals(digits) && s[1].equals(q.get("code")));
                if (!codeOk) throw fail(403, "Wrong code");
                String reason = current != null ? "IN_ORDER"
                        : orders.values().stream().anyMatch(o -> o.driverId == a.id && "PENDING".equals(o.paymentStatus)) ? "PENDING_PAYMENT"
                        : a.balance < 0 ? "NOT_ALLOWED" : null;
                if (reason != null) throw new Reply(400, obj("error", obj("code", reason)));
                smsByHash.values().removeIf(s -> s[0].equals(digits));
                a.deleted = true; a.online = false;
                accessTokens.values().removeIf(t -> (Integer) t[0] == a.id);
                refreshTokens.values().removeIf(id -> id == a.id);
                return data(obj());
            }
            default:
        }
        if (call.contains("partners/orders")) return orders(a, current, call, q, b);
        if (call.contains("partners/shuttles")) return shuttles(a, call, b);
        throw fail(404, "no route " + call);
    }

    private ObjectNode config(Account a) {
        ArrayNode types = M.createArrayNode();
        types.add(obj("server", obj("ttl", 30, "updateInterval", 4, "refreshInterval", 10), "typeId", 1, "soundId", 1, "coolDown", 15,
                "displayName", "Taxi", "isDisplayed", true, "isMinFareDisplayed", true, "isFinalFareDisplayed", true,
                "isMinFareShown", true, "isFinalFareShown", true, "mode", 1));
        types.add(obj("server", obj("ttl", 30, "updateInterval", 4, "refreshInterval", 10), "typeId", 21, "soundId", 2, "coolDown", 15,
                "displayName", "Delivery", "isDisplayed", true, "isMinFareDisplayed", true, "isFinalFareDisplayed", true,
                "isMinFareShown", true, "isFinalFareShown", true, "mode", 2));
        ArrayNode topUp = M.createArrayNode();
        topUp.add(obj("max", 100000.0, "min", 500.0, "currency", CURRENCY, "method", 1));
        topUp.add(obj("max", 100000.0, "min", 500.0, "currency", CURRENCY, "method", 2));
        ArrayNode features = M.createArrayNode();
        features.add(obj("name", "viva-promo"));
        return obj("types", types, "layout", new String[]{"TARIFF", "BALANCE", "STATS", "PAYMENT", "SHUTTLE"},
                "balance_topup", topUp, "isRatingsEnabled", true, "isPreferableTypesEnabled", true,
                "features", features, "mobile", a.phone);
    }

    private ObjectNode lockJson(Account a) {
        long left = Math.max(0, (a.lockedUntil - System.currentTimeMillis()) / 1000);
        return obj("ttl", left, "frozen", left > 0, "message", left > 0 ? names(a.lockMessage) : null);
    }

    private ObjectNode towards(Account a) {
        long left = a.towardsUntil == 0 ? 0 : Math.max(0, (a.towardsUntil - System.currentTimeMillis()) / 1000);
        if (a.towardsStatus == 0 && left == 0) { a.towardsStatus = 2; a.towardsAddress = null; }
        return obj("status", a.towardsStatus, "location", a.towardsLat == null ? null : obj("lat", a.towardsLat, "lng", a.towardsLng),
                "address", a.towardsAddress, "interval", left);
    }

    private static ObjectNode favourite(JsonNode b, int id) {
        return obj("favouriteId", id, "name", b.path("name").asText(null), "lng", b.path("lng").isNumber() ? b.path("lng").asDouble() : null,
                "lat", b.path("lat").isNumber() ? b.path("lat").asDouble() : null, "address", b.path("address").asText(null),
                "comment", b.path("comment").asText(null), "addressType", b.path("addressType").asInt(0));
    }

    private ArrayNode cardList(Account a, boolean asOptions) {
        ArrayNode list = M.createArrayNode();
        for (ObjectNode c : a.cards)
            list.add(asOptions
                    ? obj("id", c.get("id"), "name", c.get("cardName"), "default", c == a.cards.get(0), "cardName", c.get("cardName"), "cardType", c.get("cardType"), "cardNumber", c.get("cardNumber"))
                    : c);
        return list;
    }

    private void credit(Account a, double amount, String source) {
        a.balance += amount;
        a.payments.insert(0, obj("amount", amount, "createdDate", Instant.now().toString(), "source", source));
    }

    /**
     * Opening the link binds the card or credits the top-up at once, with no card form. The link
     * works one time only, because the token is removed here. A real payment page takes the card
     * details before anything is paid.
     */
    private Reply payPage(String t) {
        Object[] p = pending.remove(t);
        if (p == null) return html("<p>This payment link is used or unknown.</p>");
        Account a = accounts.get((Integer) p[0]);
        if (p[1].equals("card")) {
            int id = ++nextId;
            a.cards.add(obj("error", false, "error_msg", null, "id", id, "cardType", 1, "cardNumber", "**** " + (4000 + id % 1000), "cardName", "VISA"));
            return html("<p>Card added.</p>");
        }
        credit(a, (Double) p[2], "one-time top-up");
        a.lastTopUp = obj("error", false, "error_msg", null, "is_pending", false);
        return html("<p>Paid " + p[2] + " " + CURRENCY + ".</p>");
    }

    // ---- orders ----
    private Order activeOrder(Account a) {
        for (Order o : orders.values()) {
            int s = o.json.path("statusId").asInt();
            if (o.driverId == a.id && s >= 2 && s <= 4) return o;
        }
        return null;
    }

    private Order order(Account a, int id) {
        Order o = orders.get(id);
        if (o == null || o.driverId != a.id) throw fail(404, "No such order");
        return o;
    }

    private Order step(Account a, JsonNode b, int from, int to) {
        Order o = order(a, b.path("orderId").asInt());
        if (o.json.path("statusId").asInt() != from) throw fail(400, "Order is not in state " + from);
        o.json.put("statusId", to);
        return o;
    }

    private Reply orders(Account a, Order current, String call, Map<String, String> q, JsonNode b) {
        switch (call) {
            case "GET partners/orders": {
                Shuttle sh = shuttles.values().stream().filter(s -> s.driverId != null && s.driverId == a.id && s.statusId < 5).findFirst().orElse(null);
                if (current == null && sh == null) return data(null);
                List<Integer> extra = new ArrayList<>();
                for (Order o : orders.values()) if (o != current && o.driverId == a.id && o.json.path("statusId").asInt() == 1) extra.add(o.json.path("orderId").asInt());
                return data(obj("order", current == null ? null : current.json, "shuttle", sh == null ? null : shuttleOrder(sh), "extra", extra));
            }
            case "GET partners/orders/demo": {
                ObjectNode demo = obj();
                String[][] countries = {{"am", "AMD", "40.1776", "44.5126"}, {"ru", "RUB", "55.7539", "37.6208"}, {"ge", "GEL", "41.6938", "44.8015"}};
                for (String[] c : countries) {
                    double lat = Double.parseDouble(c[2]), lng = Double.parseDouble(c[3]);
                    ArrayNode simple = M.createArrayNode();
                    // Templates carry every part the test screen offers (destination, online payment, promo,
                    // high demand); the app strips the ones the driver leaves unchosen.
                    simple.add(orderJson(-111, a, TARIFFS[0], lat, lng, "Demo pickup", lat + 0.02, lng + 0.02, "Demo destination", true, "local", c[1]));
                    simple.add(orderJson(-111, a, TARIFFS[2], lat, lng, "Demo pickup", lat + 0.01, lng - 0.01, "Demo drop-off", true, "local", c[1]));
                    for (JsonNode o : simple) ((ObjectNode) o).setAll(obj("promo", obj("type", 2, "amount", 200.0), "surge", obj("text", "x1.5", "price", 1.5)));
                    Shuttle s = shuttles.values().iterator().next();
                    ArrayNode sh = M.createArrayNode();
                    sh.add(shuttleOrder(s));
                    demo.set(c[0], obj("shuttle", sh, "simple", simple));
                }
                return data(demo);
            }
            case "PUT partners/orders/seen": order(a, Integer.parseInt(b.path("orderId").asText())).seen = true; return data(obj());
            case "PUT partners/orders/accept": {
                if (current != null) throw fail(400, "Another order is active");
                Order o = step(a, b, 1, 2);
                for (Order other : orders.values()) if (other != o && other.driverId == a.id && other.json.path("statusId").asInt() == 1) other.json.put("statusId", 6);
                return data(o.json);
            }
            case "PUT partners/orders/arrive": { Order o = step(a, b, 2, 3); o.json.put("isWaiting", true); return data(o.json); }
            case "PUT partners/orders/process": {
                Order o = step(a, b, 3, 4);
                o.json.put("isWaiting", false); o.processStart = System.currentTimeMillis();
                return data(o.json);
            }
            case "PUT partners/orders/wait": {
                Order o = order(a, b.path("orderId").asInt());
                if (o.json.path("statusId").asInt() != 4) throw fail(400, "Order is not in process");
                long now = System.currentTimeMillis();
                if (b.path("stateId").asInt() == 2 && o.waitStart != 0) { o.waitSeconds += (now - o.waitStart) / 1000; o.waitStart = 0; }
                else if (b.path("stateId").asInt() == 1 && o.waitStart == 0) o.waitStart = now;
                o.json.put("isWaiting", o.waitStart != 0);
                return new Reply(200, obj());
            }
            case "GET partners/orders/fare": {
                Order o = order(a, Integer.parseInt(q.getOrDefault("orderId", "0")));
                long[] t = times(o);
                return new Reply(200, obj("order", obj("distance", obj("value", round(o.km * 1000, 0)), "time", t[0], "waitTime", t[1],
                        "fare", obj("amount", fare(o, o.km, t[0], t[1])[0], "currency", o.json.path("tariffDetails").path("currency").asText()))));
            }
            case "PUT partners/orders/complete": {
                Order o = order(a, Integer.parseInt(b.path("orderId").asText()));
                if (o.json.path("statusId").asInt() != 4) throw fail(400, "Order is not in process");
                long[] t = times(o);
                double km = o.km;
                if ("local".equals(o.json.path("tariffDetails").path("counter").path("process").asText()) && b.hasNonNull("distance")) {
                    km = Double.parseDouble(b.path("distance").asText("0")) / 1000; // the app counts metres
                    t = new long[]{b.path("time").asLong(t[0]), b.path("waitTime").asLong(t[1])};
                }
                double[] f = fare(o, km, t[0], t[1]);
                boolean online = o.json.path("payment").path("online").asBoolean();
                o.json.put("statusId", 5).put("fare", f[0]).put("waitTime", t[1]).put("distance", String.valueOf(round(km, 2)));
                o.paymentStatus = online ? "PENDING" : "NULL";
                ((ObjectNode) o.json.path("payment")).put("status", o.paymentStatus);
                if (online) credit(a, round(f[0] * 0.9, 0), "order " + o.json.path("orderId").asInt() + " (online, less 10%)");
                else credit(a, -round(f[0] * 0.1, 0), "order " + o.json.path("orderId").asInt() + " commission");
                a.completed++;
                ArrayNode invoice = M.createArrayNode();
                String[] lines = {"Base fare", "Distance", "Time", "Waiting", "Options"};
                for (int i = 0; i < lines.length; i++)
                    invoice.add(obj("id", i + 1, "unit", new int[]{0, 1, 4, 4, 0}[i], "order", o.json.path("orderId").asInt(), "price", f[i + 1],
                            "metric", i == 1 ? round(km, 2) : i == 2 ? t[0] / 60.0 : i == 3 ? t[1] / 60.0 : 0.0, "discount", false, "displayName", lines[i]));
                return data(obj("total", f[0], "orderId", o.json.path("orderId").asInt(), "currency", o.json.path("tariffDetails").path("currency").asText(), "online", online, "invoice", invoice));
            }
            case "DELETE partners/orders": {
                Order o = order(a, Integer.parseInt(q.getOrDefault("id", "0")));
                int s = o.json.path("statusId").asInt();
                if (s < 1 || s > 4) throw fail(400, "Order cannot be cancelled");
                o.json.put("statusId", 6); o.canceledByPartner = true;
                return data(obj());
            }
            case "GET partners/orders/cancelReasons": {
                ArrayNode list = M.createArrayNode();
                String[] reasons = {"Customer did not come", "Customer asked to cancel", "Wrong pickup address", "Car problem"};
                for (int i = 0; i < reasons.length; i++) list.add(obj("reasonId", i + 1, "reason", reasons[i]));
                return data(list);
            }
            case "POST partners/orders/cancelReasons": {
                Order o = order(a, Integer.parseInt(b.path("orderId").asText()));
                o.json.put("cancelReasonId", b.path("reasonId").asInt());
                return data(obj("reasonId", b.path("reasonId").asInt(), "reason", null));
            }
            case "POST partners/orders/rates": {
                Order o = order(a, Integer.parseInt(b.path("orderId").asText()));
                o.rate = b.path("rate").asInt(); o.json.put("rateComment", b.path("comment").asText());
                return data(obj());
            }
            case "POST partners/orders/paymentStatus": {
                Order o = order(a, b.path("orderId").asInt());
                if (!"SUCCESS".equals(o.paymentStatus)) o.paymentStatus = "PENDING";
                return data(obj());
            }
            case "GET partners/orders/paymentStatus": return data(obj("status", order(a, Integer.parseInt(q.getOrDefault("orderId", "0"))).paymentStatus));
            default: throw fail(404, "no route " + call);
        }
    }

    private static long[] times(Order o) {
        long now = System.currentTimeMillis();
        long wait = o.waitSeconds + (o.waitStart == 0 ? 0 : (now - o.waitStart) / 1000);
        long total = o.processStart == 0 ? 0 : (now - o.processStart) / 1000;
        return new long[]{Math.max(0, total - wait), wait};
    }

    /** {total, base, distance, time, waiting, options} by the tariff details sent with the order: whole started steps past the included part (distance in metres, times in seconds, as the app counts them), minimum fare on the non-waiting part. */
    private static double[] fare(Order o, double km, long seconds, long waitSeconds) {
        JsonNode td = o.json.path("tariffDetails");
        double dist = steps(km * 1000, td.path("distance")), time = steps(seconds, td.path("time")), wait = steps(waitSeconds, td.path("waitTime"));
        double options = 0;
        for (JsonNode opt : o.json.path("orderOptions")) options += Math.max(opt.path("details").path("fare").path("base").asDouble(), opt.path("details").path("fare").path("min").asDouble());
        double small = td.path("fare").path("base").asDouble() + dist + time + options;
        return new double[]{round(Math.max(small, td.path("fare").path("min").asDouble()) + wait, 0), td.path("fare").path("base").asDouble(), dist, time, wait, options};
    }

    private static double steps(double value, JsonNode part) {
        double included = part.path("included").asDouble(), iteration = part.path("iteration").asDouble(1);
        return value > included ? Math.ceil((value - included) / iteration) * part.path("fare").asDouble() : 0;
    }

    static double round(double v, int digits) { double p = Math.pow(10, digits); return Math.round(v * p) / p; }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private ObjectNode orderJson(int id, Account a, Object[] t, double lat, double lng, String address, Double dLat, Double dLng, String dAddress,
                                 boolean online, String process, String currency) {
        boolean delivery = (Integer) t[2] == 21;
        ArrayNode options = M.createArrayNode();
        for (Object[] opt : OPTIONS)
            if (a.options.get((Integer) opt[0]))
                options.add(obj("details", obj("fare", obj("min", opt[2], "base", opt[2]), "time", null, "distance", null), "optionId", opt[0],
                        "optionName", names((String) opt[1]), "description", names((String) opt[1])));
        double pickupKm = km(a.lat, a.lng, lat, lng);
        ObjectNode td = obj("fare", obj("min", t[4], "base", t[3]), "name", t[1], "currency", currency,
                "distance", obj("fare", t[5], "included", (Double) t[6] * 1000, "iteration", 1000.0, "measurementUnit", "km", "value", 0.0),
                "waitTime", obj("fare", t[8], "included", 180.0, "iteration", 60.0),
                "time", obj("fare", t[7], "included", 60.0, "iteration", 60.0),
                "counter", obj("mode", delivery ? "delivery" : "simple", "process", process));
        ArrayNode addresses = M.createArrayNode();
        addresses.add(obj("location", obj("lat", lat, "lng", lng), "address", address, "apartment", null, "entrance", null, "floor", null,
                "mobile", "+37499111111", "note", null, "type", "pickup"));
        if (dLat != null) addresses.add(obj("location", obj("lat", dLat, "lng", dLng), "address", dAddress, "apartment", null, "entrance", null,
                "floor", null, "mobile", "+37499111111", "note", null, "type", "dropoff"));
        double estimateKm = dLat == null ? 0 : km(lat, lng, dLat, dLng) * 1.3;
        Order probe = new Order();
        probe.json = obj("tariffDetails", td, "orderOptions", options);
        double estimate = fare(probe, estimateKm, (long) (estimateKm * 120), 0)[0];
        return obj("car", obj("number", "77 AA 777", "color", "White", "nameId", 1, "manufacturer", obj("name", "Sedan")),
                "user", obj("firstName", "Anna", "lastName", "Customer", "mobile", "+37499111111"),
                "carType", obj("typeId", t[2], "description", delivery ? "Delivery" : "Taxi"),
                "driver", obj("firstName", a.firstName, "mobile", a.phone, "userId", a.id),
                "tariff", obj("tariffId", t[0], "name", t[1], "minKM", t[6], "minPrice", t[4], "perKM", t[5], "currency", currency,
                        "waitTimeIteration", 60.0, "waitTimeIterationFare", t[8], "freeWaitTime", 180.0),
                "payment", obj("online", online, "status", "NULL"), "fareEstimate", estimate, "userId", 500 + id % 100, "orderId", id,
                "address", address, "comment", null, "longitude", lng, "latitude", lat, "surge", null,
                "misc", obj("fareEstimate", estimate, "minFare", t[4], "pickupDistance", (int) (pickupKm * 1000), "pickupTime", (int) (pickupKm * 120)),
                "tariffDetails", td, "statusId", 1, "country", "am", "dnd", false,
                "destination", dLat == null ? null : obj("latitude", dLat, "longitude", dLng, "address", dAddress),
                "promo", null, "change", obj("payment", false, "destination", false, "promo", false),
                "fare", null, "waitTime", null, "distance", null, "isWaiting", false, "orderOptions", options,
                "pickupDetails", obj("distance", round(pickupKm, 2), "time", (int) (pickupKm * 120)), "addresses", addresses);
    }

    // ---- shuttles ----
    private ObjectNode shuttleOrder(Shuttle s) {
        ArrayNode addresses = M.createArrayNode();
        addresses.add(obj("location", obj("lat", s.start[0], "lng", s.start[1]), "address", place(s.start[0], s.start[1]), "type", "pickup"));
        addresses.add(obj("location", obj("lat", s.end[0], "lng", s.end[1]), "address", place(s.end[0], s.end[1]), "type", "dropoff"));
        return obj("destination", obj("address", place(s.end[0], s.end[1]), "latitude", s.end[0], "longitude", s.end[1]), "shuttleId", s.id,
                "address", place(s.start[0], s.start[1]), "dispatchTime", s.dispatchTime, "longitude", s.start[1], "latitude", s.start[0], "carType", 1,
                "tariffDetails", obj("fare", obj("base", s.total), "name", s.name, "currency", CURRENCY, "counter", obj("mode", "shuttle", "process", "server")),
                "shuttleStatusId", s.statusId, "seatsLeft", s.bookings.values().stream().mapToInt(Integer::intValue).sum(),
                "extraWaitTime", 0, "addresses", addresses);
    }

    private Reply shuttles(Account a, String call, JsonNode b) {
        if (call.equals("GET partners/shuttles")) {
            ArrayNode list = M.createArrayNode();
            for (Shuttle s : shuttles.values())
                if (s.driverId == null) {
                    ArrayNode route = M.createArrayNode();
                    for (int i = 0; i <= 4; i++) route.add(obj("lat", s.start[0] + (s.end[0] - s.start[0]) * i / 4, "lng", s.start[1] + (s.end[1] - s.start[1]) * i / 4));
                    list.add(obj("shuttleId", s.id, "name", obj("en", s.name, "hy", s.name, "ka", s.name, "ru", s.name), "seats", s.seats,
                            "dispatchTime", s.dispatchTime, "coordinates", obj("end", obj("id", 2, "lat", s.end[0], "lng", s.end[1], "address", place(s.end[0], s.end[1])),
                                    "start", obj("id", 1, "lat", s.start[0], "lng", s.start[1], "address", place(s.start[0], s.start[1]))),
                            "route", route, "total", s.total));
                }
            return data(list);
        }
        Shuttle s = shuttles.get(b.path("shuttleId").asInt());
        if (s == null) throw fail(404, "No such shuttle");
        if (call.equals("POST partners/shuttles/accept")) {
            if (s.driverId != null) throw fail(400, "Shuttle already taken");
            s.driverId = a.id; s.statusId = 2;
            return data(shuttleOrder(s));
        }
        if (s.driverId == null || s.driverId != a.id) throw fail(404, "No such shuttle");
        switch (call) {
            case "PUT partners/shuttles/arrive": return shuttleStep(s, 2, 3);
            case "PUT partners/shuttles/process": return shuttleStep(s, 3, 4);
            case "PUT partners/shuttles/verifyCode": {
                Integer seats = s.bookings.get(b.path("pairCode").asText());
                if (seats == null || seats == 0) return data(null); // the app reads a null answer as a wrong code
                s.bookings.put(b.path("pairCode").asText(), 0);
                return data(obj("cash", obj("amount", (double) s.total * seats, "currency", CURRENCY), "seatsLeft",
                        s.bookings.values().stream().mapToInt(Integer::intValue).sum()));
            }
            case "PUT partners/shuttles/complete": {
                if (s.statusId != 4) throw fail(400, "Shuttle is not in process");
                s.statusId = 5; s.orderId = ++nextId; a.completed++;
                return new Reply(200, obj("data", s.orderId));
            }
            default: throw fail(404, "no route " + call);
        }
    }

    private Reply shuttleStep(Shuttle s, int from, int to) {
        if (s.statusId != from) throw fail(400, "Shuttle is not in state " + from);
        s.statusId = to;
        return data(shuttleOrder(s));
    }

    // ---- geocoder ----
    private static String place(double lat, double lng) {
        Object[] best = PLACES[0];
        for (Object[] p : PLACES) if (km(lat, lng, (Double) p[2], (Double) p[3]) < km(lat, lng, (Double) best[2], (Double) best[3])) best = p;
        return (String) best[1];
    }

    private Reply geocode(String call, Map<String, String> q) {
        switch (call) {
            case "reverse": {
                if (!q.containsKey("lat") || !q.containsKey("lng")) return new Reply(200, obj("error", true, "error_msg", "lat and lng are required", "address", null));
                return new Reply(200, obj("error", false, "error_msg", null, "address", place(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")))));
            }
            case "suggest": {
                String text = q.getOrDefault("search", "").toLowerCase();
                List<Object[]> hits = new ArrayList<>();
                for (Object[] p : PLACES) if (((String) p[1]).toLowerCase().contains(text)) hits.add(p);
                if (q.containsKey("lat") && q.containsKey("lng")) {
                    double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
                    hits.sort((x, y) -> Double.compare(km(lat, lng, (Double) x[2], (Double) x[3]), km(lat, lng, (Double) y[2], (Double) y[3])));
                }
                ArrayNode places = M.createArrayNode();
                for (Object[] p : hits) places.add(obj("description", p[1], "place_id", p[0]));
                return new Reply(200, obj("places", places));
            }
            case "forward": {
                for (Object[] p : PLACES) if (p[0].equals(q.get("placeId"))) return new Reply(200, obj("places", obj("lat", p[2], "lng", p[3])));
                return new Reply(200, obj("places", null));
            }
            default: throw fail(404, "no route " + call);
        }
    }

    // ---- speed test ----
    private Reply speedTest(String call, Map<String, String> q) {
        if (call.equals("download")) {
            int kb = Math.min(10240, Integer.parseInt(q.getOrDefault("kb", "100")));
            return new Reply(200, "0".repeat(kb * 1024)).header("Content-Type", "application/octet-stream");
        }
        if (call.equals("upload")) return new Reply(200, obj("received", true));
        throw fail(404, "no route " + call);
    }

    // ---- admin: the dispatcher's side ----
    private Account target(JsonNode b) {
        if (b.hasNonNull("phone")) {
            Account a = byPhone(b.path("phone").asText());
            if (a == null) throw fail(404, "No such driver");
            return a;
        }
        for (Account a : accounts.values()) if (!a.deleted && dispatch.connected(a.id)) return a;
        for (Account a : accounts.values()) if (!a.deleted) return a;
        throw fail(404, "No driver");
    }

    private Reply admin(String method, String path, JsonNode b) {
        String[] p = path.split("/");
        String call = method + " " + (p.length > 2 && p[0].equals("orders") ? "orders/{id}/" + p[2] : path);
        switch (call) {
            case "GET sms": return new Reply(200, lastSms);
            case "GET state": {
                ObjectNode s = obj("maintenance", maintenance, "latest", latestVersion, "min", minVersion, "mtsRows", networkInfo.size());
                ArrayNode drivers = s.putArray("drivers");
                for (Account a : accounts.values())
                    drivers.add(obj("id", a.id, "phone", a.phone, "deleted", a.deleted, "online", a.online, "connected", dispatch.connected(a.id),
                            "lat", a.lat, "lng", a.lng, "balance", a.balance, "completed", a.completed, "lock", lockJson(a),
                            "tariffs", a.tariffs, "options", a.options, "cards", a.cards, "topUp", a.lastTopUp,
                            "push", a.device == null ? null : a.device.path("push").asText(null)));
                ArrayNode os = s.putArray("orders");
                for (Order o : orders.values()) os.add(obj("orderId", o.json.get("orderId"), "driver", o.driverId, "statusId", o.json.get("statusId"),
                        "km", round(o.km, 3), "seen", o.seen, "canceledByPartner", o.canceledByPartner, "cancelReasonId", o.json.get("cancelReasonId"), "rate", o.rate, "paymentStatus", o.paymentStatus));
                ArrayNode ss = s.putArray("shuttles");
                for (Shuttle sh : shuttles.values()) ss.add(obj("shuttleId", sh.id, "driver", sh.driverId, "statusId", sh.statusId, "pairCodes", sh.bookings));
                return new Reply(200, s);
            }
            case "POST orders": {
                Account a = target(b);
                Object[] tariff = TARIFFS[0];
                for (Object[] t : TARIFFS) if ((Integer) t[0] == b.path("tariffId").asInt(1)) tariff = t;
                double lat = b.path("lat").asDouble(a.lat + 0.005), lng = b.path("lng").asDouble(a.lng + 0.005);
                Double dLat = b.hasNonNull("destLat") ? b.path("destLat").asDouble() : null, dLng = b.hasNonNull("destLng") ? b.path("destLng").asDouble() : null;
                Order o = new Order();
                o.driverId = a.id;
                o.json = orderJson(++nextId, a, tariff, lat, lng, b.path("address").asText(place(lat, lng)), dLat, dLng,
                        dLat == null ? null : b.path("destAddress").asText(place(dLat, dLng)), b.path("online").asBoolean(false),
                        b.path("process").asText("server"), CURRENCY);
                if (b.hasNonNull("comment")) o.json.put("comment", b.path("comment").asText());
                ArrayNode addresses = (ArrayNode) o.json.path("addresses");
                for (JsonNode st : b.path("stops")) { // {lat,lng,address,note}: stops between the pickup and the drop-off
                    double sLat = st.path("lat").asDouble(), sLng = st.path("lng").asDouble();
                    addresses.insert(addresses.size() - (dLat == null ? 0 : 1), obj("location", obj("lat", sLat, "lng", sLng),
                            "address", st.path("address").asText(place(sLat, sLng)), "apartment", null, "entrance", null, "floor", null,
                            "mobile", "+37499111112", "note", st.path("note").asText(null), "type", "stop"));
                }
                orders.put(nextId, o);
                dispatch.emit(a.id, "newOrder", o.json);
                return new Reply(200, o.json);
            }
            case "POST orders/{id}/cancel": {
                Order o = orders.get(Integer.parseInt(p[1]));
                if (o == null) throw fail(404, "No such order");
                o.json.put("statusId", 6);
                dispatch.emit(o.driverId, "updateOrder", obj("order", String.valueOf(o.json.path("orderId").asInt())));
                return new Reply(200, o.json);
            }
            case "POST orders/{id}/change": {
                Order o = orders.get(Integer.parseInt(p[1]));
                if (o == null) throw fail(404, "No such order");
                boolean dest = b.hasNonNull("destLat"), pay = b.has("online");
                if (dest) {
                    double dLat = b.path("destLat").asDouble(), dLng = b.path("destLng").asDouble();
                    String addr = b.path("destAddress").asText(place(dLat, dLng));
                    o.json.set("destination", obj("latitude", dLat, "longitude", dLng, "address", addr));
                    ArrayNode addresses = (ArrayNode) o.json.path("addresses");
                    if (addresses.size() > 1) addresses.remove(addresses.size() - 1);
                    addresses.add(obj("location", obj("lat", dLat, "lng", dLng), "address", addr, "type", "dropoff"));
                }
                if (pay) ((ObjectNode) o.json.path("payment")).put("online", b.path("online").asBoolean());
                if (b.hasNonNull("comment")) o.json.put("comment", b.path("comment").asText());
                o.json.set("change", obj("payment", pay, "destination", dest, "promo", false));
                dispatch.emit(o.driverId, "orderChanged", o.json);
                return new Reply(200, o.json);
            }
            case "POST orders/{id}/omw": {
                Order o = orders.get(Integer.parseInt(p[1]));
                if (o == null) throw fail(404, "No such order");
                dispatch.emit(o.driverId, "omw", obj("order", String.valueOf(o.json.path("orderId").asInt())));
                return new Reply(200, obj());
            }
            case "POST orders/{id}/payment": {
                Order o = orders.get(Integer.parseInt(p[1]));
                if (o == null) throw fail(404, "No such order");
                o.paymentStatus = b.path("status").asText("SUCCESS");
                ((ObjectNode) o.json.path("payment")).put("status", o.paymentStatus);
                return new Reply(200, o.json);
            }
            case "POST lock": {
                Account a = target(b);
                long seconds = b.path("seconds").asLong(300);
                a.lockedUntil = System.currentTimeMillis() + seconds * 1000; a.lockMessage = b.path("message").asText("You are locked by the dispatcher");
                if (seconds > 0) a.online = false;
                ObjectNode lock = lockJson(a);
                dispatch.emit(a.id, "lockPartner", lock);
                if (seconds > 0) timers.schedule(() -> { // the lock's end, unless a later lock runs on
                    synchronized (this) { if (a.lockedUntil <= System.currentTimeMillis()) dispatch.emit(a.id, "lockPartner", lockJson(a)); }
                }, seconds, TimeUnit.SECONDS);
                return new Reply(200, lock);
            }
            case "POST topup": {
                Account a = target(b);
                if (a.pendingCharge == null) throw fail(404, "No pending top-up");
                boolean paid = b.path("status").asText("SUCCESS").equals("SUCCESS");
                if (paid) credit(a, a.pendingCharge, "card top-up");
                a.lastTopUp = obj("error", !paid, "error_msg", paid ? null : b.path("message").asText("Payment declined"), "is_pending", false);
                a.pendingCharge = null;
                return new Reply(200, a.lastTopUp);
            }
            case "POST maintenance": {
                maintenance = b.path("on").asBoolean(true);
                maintenanceStatus = b.path("status").asInt(503);
                maintenanceMessage = b.path("message").asText("Scheduled maintenance");
                long retry = b.path("retryAfter").asLong(0);
                maintenanceUntil = retry > 0 ? System.currentTimeMillis() + retry * 1000 : 0;
                return new Reply(200, obj("on", maintenance, "status", maintenanceStatus, "message", maintenanceMessage, "retryAfter", retry));
            }
            case "POST tokens/expire": {
                for (Iterator<Object[]> it = accessTokens.values().iterator(); it.hasNext(); ) it.next()[1] = 0L;
                if (b.has("ttlSeconds")) accessTtlMillis = b.path("ttlSeconds").asLong() * 1000;
                if (b.path("revokeRefresh").asBoolean()) refreshTokens.clear(); // the session ends: a refresh fails
                return new Reply(200, obj("expired", accessTokens.size(), "ttlSeconds", accessTtlMillis / 1000));
            }
            case "POST version": {
                latestVersion = b.path("latest").asText(latestVersion); minVersion = b.path("min").asText(minVersion);
                return new Reply(200, obj("latest", latestVersion, "min", minVersion));
            }
            default: throw fail(404, "no admin call " + call);
        }
    }
}
