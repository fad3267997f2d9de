/*
 * Serves every request through one HTTP server on the loopback address at a free port. handle
 * builds the route from the method and path, answers the agreement page directly, and turns a
 * route marked by failNext into one empty HTTP 500. Otherwise it parses the body, query and
 * cookies into a Call and runs answer while holding the Backend lock, so request handlers and the
 * synchronized public accessors (product, sessions, reset and the rest) see one consistent state.
 * answer lets the three token routes through on the refresh token alone. Every other route needs
 * an unexpired access token of some session, a staff_id equal to that session's staff and, when
 * given, that staff's merchant_id; it then acts only on that merchant's rows. Refused carries both
 * the HTTP status and the envelope code out of any depth, while Gson, illegal-state and
 * number-format failures become code 10011 with HTTP 200. New rows of every table draw from the
 * single counter lastId until reset puts it back at 1000.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Stands in for the merchant app's backend (every endpoint of com.xy.merchant.core.Api, and the
 * agreement page /protocol.html) together with its picture store ({@link PictureStore}), both on
 * this machine. State is kept in memory, read at start from seed.json; answers are the envelope
 * {code, msg, data} with code 0 for success and ErrorUtils' codes for errors, and HTTP 401 when the
 * access token is missing, unknown or expired. Pictures are answered as full URLs on the picture
 * store (cdnUrl(), its address + "/" + bucket + "/", then the object key without its leading "/")
 * and kept as object keys.
 */
public final class Backend {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final int NO_PERMISSION = 10001;
    private static final int NO_MERCHANT_PERMISSION = 10002;
    private static final int BAD_PARAMETER = 10011;
    private static final int UNAUTHORIZED = 10021;
    private static final int UNKNOWN_ACCOUNT = 11003;
    private static final int WRONG_PASSWORD = 11004;
    private static final int BAD_PRODUCT = 20108;
    private static final int BAD_ORDER_STATUS = 20125;
    private static final int BAD_ORDER = 20155;

    private static final int LOGIN_BY_PASSWORD = 2;
    private static final int COVER = 1;
    private static final int BANNER = 2;
    private static final int MAX_BANNERS = 3;
    private static final int PAID = 2;
    private static final int CANCELLED = 3;
    private static final int FINISHED = 4;
    private static final int REFUNDED = 5;

    private Data data;
    private final long tokenTtlMs;
    private final List<Session> sessions = new ArrayList<>();
    private final PictureStore store;
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    /** Seeded ids stay below 1000; every new row takes the next id from here. */
    private int lastId = 1000;

    /**
     * One login. Renewal adds an access token and leaves the earlier ones to run out, so calls
     * that were already under way when another call renewed still get through their own renewal.
     */
    private static final class Session {
        final long staffId;
        final String refreshToken = token();
        final Map<String, Long> accessTokenExpiry = new HashMap<>();

        Session(long staffId) {
            this.staffId = staffId;
        }

        String newAccessToken(long ttlMs) {
            String accessToken = token();
            accessTokenExpiry.put(accessToken, System.currentTimeMillis() + ttlMs);
            return accessToken;
        }
    }

    /** An error answer: HTTP status (200 unless the session is refused) and the envelope's code. */
    private static final class Refused extends RuntimeException {
        final int status;
        final int code;

        Refused(int code, String message) {
            this(200, code, message);
        }

        Refused(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** One request's parameters: body fields first, then query parameters; and its cookies. */
    private record Call(JsonObject body, Map<String, String> query, Map<String, String> cookies) {
        boolean has(String name) {
            return body.has(name) || query.containsKey(name);
        }

        String s(String name) {
            JsonElement value = body.get(name);
            String text = value != null && !value.isJsonNull() ? value.getAsString() : query.get(name);
            if (text == null) {
                throw new Refused(BAD_PARAMETER, "missing " + name);
            }
            return text;
        }

        String optional(String name) {
            return has(name) ? s(name) : "";
        }

        int i(String name) {
            return Integer.parseInt(s(name));
        }

        long l(String name) {
            return Long.parseLong(s(name));
        }
    }

    /** Starts with the access token lifetime of system property backend.token.ttl.ms (default 30 minutes). */
    public static Backend start() {
        return start(Long.getLong("backend.token.ttl.ms", 30 * 60 * 1000L));
    }

    public static Backend start(long tokenTtlMs) {
        try {
            return new Backend(tokenTtlMs);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(long tokenTtlMs) throws IOException {
        this.tokenTtlMs = tokenTtlMs;
        data = seed();
        store = new PictureStore();
        // The seeded pictures exist in the store, each a plain square of its own colour.
        for (String key : Stream.of(data.merchants.stream().map(m -> m.logo),
                data.product_albums.stream().map(a -> a.img_url),
                data.merchant_albums.stream().map(a -> a.img_url)).flatMap(s -> s).collect(Collectors.toList())) {
            store.put(key.substring(1), "image/png", placeholder(key.hashCode()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    private static Data seed() throws IOException {
        try (Reader seed = new InputStreamReader(Backend.class.getResourceAsStream("/stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            return GSON.fromJson(seed, Data.class);
        }
    }

    /** Goes back to the seeded state and ends every session; the addresses stay. */
    public synchronized void reset() throws IOException {
        data = seed();
        failing.clear();
        store.refuseNextUpload.set(false);
        sessions.clear();
        lastId = 1000;
    }

    /** The base address for Retrofit (server.url), ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The picture store's base address for the app's picture host (cdn.url), ending in "/". */
    public String cdnUrl() {
        return store.endpoint() + "/" + store.bucket + "/";
    }

    /** The next call of the route ("METHOD path" as in answer, e.g. "GET sys-order/v1/x") fails with HTTP 500. */
    public void failNext(String route) {
        failing.add(route);
    }

    /** The picture store refuses the next upload, as it does one with an unknown security token. */
    public void refuseNextUpload() {
        store.refuseNextUpload.set(true);
    }

    public void stop() throws IOException {
        server.stop(0);
        executor.shutdown();
        store.stop();
    }

    /** The product as the product list answers it (with stock and cover_url), or null. */
    public synchronized JsonObject product(int commodityId) {
        return data.products.stream().filter(p -> p.commodity_id == commodityId).findFirst().map(this::productBean).orElse(null);
    }

    public synchronized JsonArray productAlbums(int commodityId) {
        return productAlbumsOf(commodityId);
    }

    public synchronized JsonObject merchant(int merchantId) {
        return data.merchants.stream().filter(m -> m.merchant_id == merchantId).findFirst().map(m -> withUrl(m, "logo")).orElse(null);
    }

    public synchronized JsonArray merchantAlbums(int merchantId) {
        return merchantAlbumsOf(merchantId);
    }

    /** The sub-order's status, or 0 when there is none. */
    public synchronized int subOrderStatus(int subOrderId) {
        return data.sub_orders.stream().filter(o -> o.sub_order_id == subOrderId).mapToInt(o -> o.status).findFirst().orElse(0);
    }

    /** The number of sessions a login opened and no logout ended. */
    public synchronized int sessions() {
        return sessions.size();
    }

    /** The bytes the picture store keeps under the object key (with or without its leading "/"), or null. */
    public byte[] object(String key) {
        return store.get(key.startsWith("/") ? key.substring(1) : key);
    }

    static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().substring(1);
            if (route.equals("GET protocol.html")) {
                try (InputStream page = Backend.class.getResourceAsStream("/stubs/backend/protocol.html")) {
                    send(exchange, 200, "text/html; charset=utf-8", page.readAllBytes());
                }
                return;
            }
            if (failing.remove(route)) {
                send(exchange, 500, "text/plain; charset=utf-8", new byte[0]);
                return;
            }
            JsonObject envelope = new JsonObject();
            int status = 200;
            try {
                Call call = new Call(body(exchange), query(exchange), cookies(exchange));
                JsonElement answer;
                synchronized (this) {
                    answer = answer(route, call);
                }
                envelope.addProperty("code", 0);
                envelope.addProperty("msg", "ok");
                envelope.add("data", answer);
            } catch (Refused refused) {
                status = refused.status;
                envelope.addProperty("code", refused.code);
                envelope.addProperty("msg", refused.getMessage());
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
                envelope.addProperty("code", BAD_PARAMETER);
                envelope.addProperty("msg", "bad parameter: " + e.getMessage());
            }
            send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement answer(String route, Call call) {
        switch (route) {
            case "POST sys-staff/v1/token":
                return login(call);
            case "POST sys-staff/v1/access-token":
                return object("access_token", sessionOfRefreshToken(call).newAccessToken(tokenTtlMs));
            case "DELETE sys-staff/v1/token":
                sessions.remove(sessionOfRefreshToken(call));
                return new JsonObject();
        }
        String accessToken = call.cookies().get("AccessToken");
        Session session = sessions.stream()
                .filter(s -> s.accessTokenExpiry.getOrDefault(accessToken, 0L) > System.currentTimeMillis())
                .findFirst().orElseThrow(() -> new Refused(401, UNAUTHORIZED, "access token missing, unknown or expired"));
        Data.Staff staff = data.staff.stream().filter(s -> s.staff_id == session.staffId).findFirst().get();
        if (call.l("staff_id") != staff.staff_id) {
            throw new Refused(NO_PERMISSION, "staff_id is not the logged-in staff");
        }
        if (call.has("merchant_id") && call.i("merchant_id") != staff.merchant_id) {
            throw new Refused(NO_MERCHANT_PERMISSION, "merchant_id is not the staff's merchant");
        }
        Data.Merchant merchant = data.merchants.stream().filter(m -> m.merchant_id == staff.merchant_id).findFirst().get();
        switch (route) {
            case "POST sys-storage/v1/sts-token": {
                JsonObject oss = new JsonObject();
                oss.addProperty("access_key", store.accessKey);
                oss.addProperty("access_secret", store.accessSecret);
                oss.addProperty("security_token", store.issueToken());
                oss.addProperty("sts_bucket", store.bucket);
                oss.addProperty("sts_endpoint", store.endpoint());
                return oss;
            }
            case "GET sys-warehouse/v1/commodities": {
                List<JsonObject> all = products(merchant, "");
                JsonObject page = object("total_cnt", all.size());
                page.add("details", GSON.toJsonTree(page(all, call)));
                return page;
            }
            case "GET sys-warehouse/v1/commodities-by-name":
                return GSON.toJsonTree(products(merchant, call.s("name")));
            case "POST sys-warehouse/v1/commodity": {
                Data.Product product = new Data.Product();
                product.commodity_id = ++lastId;
                product.merchant_id = merchant.merchant_id;
                describe(product, call);
                data.products.add(product);
                return object("commodity_id", product.commodity_id);
            }
            case "PATCH sys-warehouse/v1/commodity":
                describe(product(call.i("commodity_id"), merchant), call);
                return new JsonObject();
            case "GET sys-warehouse/v1/commodity-stocks-by-id": {
                JsonArray stocks = new JsonArray();
                for (String id : call.s("commodity_id").split(",")) {
                    Data.Product product = product(Integer.parseInt(id.trim()), merchant);
                    Data.Stock stock = stockOf(product.commodity_id);
                    if (stock != null) {
                        JsonObject bean = object("commodity_stock_id", stock.commodity_stock_id);
                        bean.addProperty("merchant_id", product.merchant_id);
                        bean.addProperty("commodity_id", product.commodity_id);
                        bean.addProperty("commodity_name", product.name);
                        bean.addProperty("currency_type", product.currency_type);
                        bean.addProperty("trans_price", product.trans_price);
                        bean.addProperty("num", stock.num);
                        stocks.add(bean);
                    }
                }
                return stocks;
            }
            case "POST sys-warehouse/v1/commodity-stock": {
                Data.Product product = product(call.i("commodity_id"), merchant);
                int num = stockNum(call);
                // One record a product: creating it again (the list and the search screen both
                // create it for the same edit) sets the one there is.
                Data.Stock stock = stockOf(product.commodity_id);
                if (stock != null) {
                    stock.num = num;
                    return object("commodity_stock_id", stock.commodity_stock_id);
                }
                stock = new Data.Stock();
                stock.commodity_stock_id = ++lastId;
                stock.commodity_id = product.commodity_id;
                stock.num = num;
                data.stocks.add(stock);
                return object("commodity_stock_id", stock.commodity_stock_id);
            }
            case "PATCH sys-warehouse/v1/commodity-stock": {
                int id = call.i("commodity_stock_id");
                Data.Stock stock = data.stocks.stream()
                        .filter(s -> s.commodity_stock_id == id && productOf(s.commodity_id).merchant_id == merchant.merchant_id)
                        .findFirst().orElseThrow(() -> new Refused(BAD_PARAMETER, "unknown commodity_stock_id"));
                stock.num = stockNum(call);
                return new JsonObject();
            }
            case "GET sys-warehouse/v1/commodity-albums":
                return productAlbumsOf(product(call.i("commodity_id"), merchant).commodity_id);
            case "POST sys-warehouse/v1/commodity-album": {
                Data.Product product = product(call.i("commodity_id"), merchant);
                int type = pictureType(call);
                String key = key(call.s("img_url"));
                // One cover and up to three banners, as the app keeps them: a new cover replaces the
                // cover, a fourth banner replaces the oldest banner.
                List<Data.ProductAlbum> sameType = data.product_albums.stream()
                        .filter(a -> a.commodity_id == product.commodity_id && a.img_type == type)
                        .sorted(Comparator.comparingInt(a -> a.album_id)).collect(Collectors.toList());
                if (sameType.size() >= (type == COVER ? 1 : MAX_BANNERS)) {
                    data.product_albums.remove(sameType.get(0));
                }
                Data.ProductAlbum album = new Data.ProductAlbum();
                album.album_id = ++lastId;
                album.commodity_id = product.commodity_id;
                album.img_type = type;
                album.img_url = key;
                data.product_albums.add(album);
                return new JsonObject();
            }
            case "PATCH sys-warehouse/v1/commodity-album": {
                Data.ProductAlbum album = productAlbum(call.i("album_id"), merchant);
                int type = pictureType(call);
                // Setting a cover turns the earlier cover into a banner.
                if (type == COVER) {
                    data.product_albums.stream().filter(a -> a.commodity_id == album.commodity_id && a.img_type == COVER)
                            .forEach(a -> a.img_type = BANNER);
                }
                album.img_type = type;
                return new JsonObject();
            }
            case "DELETE sys-warehouse/v1/commodity-album":
                data.product_albums.remove(productAlbum(call.i("album_id"), merchant));
                return new JsonObject();
            case "GET sys-merchant/v1/merchant":
                return withUrl(merchant, "logo");
            case "PATCH sys-merchant/v1/merchant": {
                String logo = key(call.s("logo"));
                String address = call.s("address");
                String intro = call.s("intro");
                String mobile = call.s("mobile");
                int province = call.i("province_id");
                int city = call.i("city_id");
                int district = call.i("district_id");
                if (logo.isEmpty() || province == 0) {
                    throw new Refused(BAD_PARAMETER, "logo and area are required");
                }
                merchant.logo = logo;
                merchant.address = address;
                merchant.intro = intro;
                merchant.mobile = mobile;
                merchant.province_id = province;
                merchant.city_id = city;
                merchant.district_id = district;
                return new JsonObject();
            }
            case "GET sys-merchant/v1/albums":
                return merchantAlbumsOf(merchant.merchant_id);
            case "POST sys-merchant/v1/album": {
                Data.MerchantAlbum album = new Data.MerchantAlbum();
                album.img_type = pictureType(call);
                album.img_url = key(call.s("img_url"));
                album.album_id = ++lastId;
                album.merchant_id = merchant.merchant_id;
                data.merchant_albums.add(album);
                return object("album_id", album.album_id);
            }
            case "DELETE sys-merchant/v1/album": {
                int id = call.i("album_id");
                Data.MerchantAlbum album = data.merchant_albums.stream()
                        .filter(a -> a.album_id == id && a.merchant_id == merchant.merchant_id)
                        .findFirst().orElseThrow(() -> new Refused(BAD_PARAMETER, "unknown album_id"));
                data.merchant_albums.remove(album);
                return new JsonObject();
            }
            case "GET sys-merchant/v1/product-sub-orders": {
                int status = call.i("status");
                List<Data.SubOrder> all = subOrders(merchant, o -> o.status == status);
                JsonObject orders = object("total_cnt", all.size());
                orders.add("sub_orders", GSON.toJsonTree(page(all, call)));
                return orders;
            }
            case "GET sys-merchant/v1/product-sub-orders-by-user": {
                long user = call.l("user_id");
                int status = call.i("status");
                return GSON.toJsonTree(subOrders(merchant, o -> o.user_id == user && o.status == status));
            }
            case "PATCH sys-merchant/v1/product-sub-order": {
                int id = call.i("sub_order_id");
                int from = call.i("init_status");
                int to = call.i("dest_status");
                Data.SubOrder order = data.sub_orders.stream()
                        .filter(o -> o.sub_order_id == id && o.merchant_id == merchant.merchant_id)
                        .findFirst().orElseThrow(() -> new Refused(BAD_ORDER, "unknown sub_order_id"));
                // Verify (paid to finished), verify a refund (cancelled to refunded), reject a refund
                // (cancelled back to paid).
                if (!(from == PAID && to == FINISHED || from == CANCELLED && (to == REFUNDED || to == PAID))) {
                    throw new Refused(BAD_PARAMETER, "no move from " + from + " to " + to);
                }
                if (order.status != from) {
                    throw new Refused(BAD_ORDER_STATUS, "the sub-order's status is " + order.status);
                }
                order.status = to;
                return new JsonObject();
            }
            default:
                throw new Refused(404, BAD_PARAMETER, "no endpoint " + route);
        }
    }

    private JsonObject login(Call call) {
        if (call.i("login_type") != LOGIN_BY_PASSWORD) {
            throw new Refused(BAD_PARAMETER, "unknown login_type");
        }
        String account = call.s("account");
        Data.Staff staff = data.staff.stream().filter(s -> s.account.equals(account)).findFirst()
                .orElseThrow(() -> new Refused(UNKNOWN_ACCOUNT, "unknown account"));
        if (!staff.password_md5.equalsIgnoreCase(call.s("password"))) {
            throw new Refused(WRONG_PASSWORD, "wrong password");
        }
        Session session = new Session(staff.staff_id);
        sessions.add(session);
        Data.Merchant merchant = data.merchants.stream().filter(m -> m.merchant_id == staff.merchant_id).findFirst().get();
        JsonObject merchantInfo = object("merchant_id", merchant.merchant_id);
        merchantInfo.addProperty("name", merchant.name);
        merchantInfo.addProperty("logo", picture(merchant.logo));
        merchantInfo.addProperty("brand", merchant.brand);
        JsonObject bean = object("staff_id", staff.staff_id);
        bean.addProperty("staff_name", staff.staff_name);
        bean.addProperty("csrf_secret", token());
        bean.addProperty("access_token", session.newAccessToken(tokenTtlMs));
        bean.addProperty("refresh_token", session.refreshToken);
        bean.add("role_ids", GSON.toJsonTree(staff.role_ids));
        bean.add("merchant", merchantInfo);
        return bean;
    }

    /** The session of the RefreshToken cookie and the body's staff_id, or HTTP 401. */
    private Session sessionOfRefreshToken(Call call) {
        String refreshToken = call.cookies().get("RefreshToken");
        long staffId = call.l("staff_id");
        return sessions.stream().filter(s -> s.refreshToken.equals(refreshToken) && s.staffId == staffId)
                .findFirst().orElseThrow(() -> new Refused(401, UNAUTHORIZED, "refresh token missing or unknown"));
    }

    /** The merchant's products whose name contains the text, newest first, as ProductBean. */
    private List<JsonObject> products(Data.Merchant merchant, String name) {
        return data.products.stream().filter(p -> p.merchant_id == merchant.merchant_id && p.name.contains(name))
                .sorted(Comparator.comparingInt((Data.Product p) -> p.commodity_id).reversed())
                .map(this::productBean).collect(Collectors.toList());
    }

    private JsonObject productBean(Data.Product product) {
        JsonObject bean = GSON.toJsonTree(product).getAsJsonObject();
        Data.Stock stock = stockOf(product.commodity_id);
        bean.addProperty("commodity_stock_id", stock == null ? 0 : stock.commodity_stock_id);
        bean.addProperty("stock", stock == null ? 0 : stock.num);
        data.product_albums.stream().filter(a -> a.commodity_id == product.commodity_id && a.img_type == COVER)
                .findFirst().ifPresent(a -> bean.addProperty("cover_url", picture(a.img_url)));
        return bean;
    }

    /** Sets the product's fields from a create or update request. */
    private static void describe(Data.Product product, Call call) {
        String name = call.s("name").trim();
        int currencyType = call.i("currency_type");
        long price = call.l("trans_price");
        if (name.isEmpty() || currencyType != 1 && currencyType != 2 || price <= 0) {
            throw new Refused(BAD_PARAMETER, "name, currency_type (1 or 2) and a price are required");
        }
        String sn = call.optional("commodity_sn");
        product.name = name;
        if (!sn.isEmpty()) {
            product.commodity_sn = sn;
        } else if (product.commodity_sn == null) {
            product.commodity_sn = String.format("SN%08d", product.commodity_id);
        }
        product.currency_type = currencyType;
        product.trans_price = price;
        product.brand = call.optional("brand");
        product.intro = call.optional("intro");
    }

    /** The merchant's product, or error 20108. */
    private Data.Product product(int commodityId, Data.Merchant merchant) {
        Data.Product product = productOf(commodityId);
        if (product == null || product.merchant_id != merchant.merchant_id) {
            throw new Refused(BAD_PRODUCT, "unknown commodity_id " + commodityId);
        }
        return product;
    }

    private Data.Product productOf(int commodityId) {
        return data.products.stream().filter(p -> p.commodity_id == commodityId).findFirst().orElse(null);
    }

    private Data.Stock stockOf(int commodityId) {
        return data.stocks.stream().filter(s -> s.commodity_id == commodityId).findFirst().orElse(null);
    }

    private static int stockNum(Call call) {
        int num = call.i("stock");
        if (num < 0) {
            throw new Refused(BAD_PARAMETER, "stock below 0");
        }
        return num;
    }

    /** img_type of a picture request: 1 or 2 (cover or banner; merchant or dish picture). */
    private static int pictureType(Call call) {
        int type = call.i("img_type");
        if (type != 1 && type != 2) {
            throw new Refused(BAD_PARAMETER, "img_type must be 1 or 2");
        }
        return type;
    }

    private Data.ProductAlbum productAlbum(int albumId, Data.Merchant merchant) {
        return data.product_albums.stream()
                .filter(a -> a.album_id == albumId && productOf(a.commodity_id).merchant_id == merchant.merchant_id)
                .findFirst().orElseThrow(() -> new Refused(BAD_PARAMETER, "unknown album_id"));
    }

    /** Oldest first, so the first banner is the one a fourth banner replaces. */
    private JsonArray productAlbumsOf(int commodityId) {
        JsonArray albums = new JsonArray();
        data.product_albums.stream().filter(a -> a.commodity_id == commodityId).sorted(Comparator.comparingInt(a -> a.album_id))
                .forEach(a -> albums.add(withUrl(a, "img_url")));
        return albums;
    }

    /** Newest first, as the app adds an uploaded picture at the top. */
    private JsonArray merchantAlbumsOf(int merchantId) {
        JsonArray albums = new JsonArray();
        data.merchant_albums.stream().filter(a -> a.merchant_id == merchantId)
                .sorted(Comparator.comparingInt((Data.MerchantAlbum a) -> a.album_id).reversed())
                .forEach(a -> albums.add(withUrl(a, "img_url")));
        return albums;
    }

    /** The merchant's sub-orders that pass the test, newest first. */
    private List<Data.SubOrder> subOrders(Data.Merchant merchant, Predicate<Data.SubOrder> test) {
        return data.sub_orders.stream().filter(o -> o.merchant_id == merchant.merchant_id && test.test(o))
                .sorted(Comparator.comparingLong((Data.SubOrder o) -> o.created_at).reversed())
                .collect(Collectors.toList());
    }

    /** The rows from offset "from", at most "limit" of them. */
    private static <T> List<T> page(List<T> all, Call call) {
        int from = call.i("from");
        int limit = call.i("limit");
        if (from < 0 || limit <= 0) {
            throw new Refused(BAD_PARAMETER, "from or limit out of range");
        }
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    /** The row as JSON with its picture field turned from object key into full URL. */
    private JsonObject withUrl(Object row, String field) {
        JsonObject json = GSON.toJsonTree(row).getAsJsonObject();
        json.addProperty(field, picture(json.get(field).getAsString()));
        return json;
    }

    /** The picture's address: cdn.url and the object key without its leading "/". */
    private String picture(String key) {
        return cdnUrl() + key.substring(1);
    }

    /** The object key of a picture the app names by key ("/merchant/...") or by the full URL it was given. */
    private String key(String picture) {
        return picture.startsWith(cdnUrl()) ? "/" + picture.substring(cdnUrl().length()).replaceFirst("^/", "") : picture;
    }

    private static JsonObject object(String name, Number value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static Map<String, String> cookies(HttpExchange exchange) {
        Map<String, String> cookies = new HashMap<>();
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    cookies.put(pair.substring(0, equals).trim(), pair.substring(equals + 1).trim());
                }
            }
        }
        return cookies;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    /** A 64 x 64 PNG of one colour. */
    private static byte[] placeholder(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
