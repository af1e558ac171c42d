/*
 * Stand-in for the app's backend (the JSON APIs on hosts under .example, which can't be had):
 * a small HTTP server on this machine that serves every endpoint the app calls from the seed data
 * in stubs/server-data/seed.json and its own state. Lists are filtered, sorted and paged by the
 * fields sent; users log in and register (with a verification code the server makes and prints);
 * tokens are issued, checked and refreshed; orders are priced, stored per user and listed by
 * status; tickets are listed and refunds recorded. Image URLs point back at this server, which
 * serves one plain placeholder image.
 *
 * The app reaches it through the system property mifeng.server (see network.CustomHttpStack).
 * By hand: mvn test-compile, then run this class with the test class path (README).
 */
package com.zalvovel.mifeng.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {
    public static final int OK = 200;
    public static final int BAD_TOKEN = 40001;
    public static final int FAILED = 400;
    static final long TOKEN_LIFE_SECONDS = 7200;

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final JsonArray users;
    private final JsonArray orders;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> vcodes = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    public StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        orders = seed.getAsJsonArray("orders");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for mifeng.server, e.g. http://127.0.0.1:8089. */
    public String base() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code made for a mobile number (the server also prints it). */
    public synchronized String vcodeFor(String mobile) {
        return vcodes.get(mobile);
    }

    /** The reason sent with a ticket's refund, or null while it has none. */
    public synchronized String refundReason(String tid) {
        for (JsonObject order : filter(orders, o -> true)) {
            JsonObject ticket = find(order.getAsJsonArray("tickets"), "tid", tid);
            if (ticket != null && ticket.has("reason")) {
                return str(ticket, "reason");
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stub server at " + stub.base());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", PLACEHOLDER_PNG);
            return;
        }
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        JsonObject reply;
        try {
            reply = route(path.substring(path.lastIndexOf('/') + 1), params);
        } catch (ApiError e) {
            reply = envelope(e.code, e.getMessage(), JsonNull.INSTANCE);
        }
        if (reply == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = absoluteImages(new Gson().toJson(reply));
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject route(String name, Map<String, String> p) {
        switch (name) {
            case "newgames": return ok(games());
            case "banners": return ok(seed.get("banners"));
            case "hotProducts": return ok(hotProducts());
            case "hotGranges": return ok(hotGranges());
            case "productList": return ok(productList(p));
            case "tejiaList": return ok(page(filter(seed.getAsJsonArray("products"), o -> o.get("tejia").getAsBoolean()), p, this::goodsRow));
            case "productDetail": return ok(productDetail(p));
            case "productDetailOther": return ok(productDetailOther(p));
            case "grangeList": return ok(grangeList(p));
            case "grangeDetail": return ok(grangeDetail(p));
            case "grangeProducts": return ok(page(productsOf(p.get("gid")), p, this::grangeGoodRow));
            case "grangeRecommendProducts": return ok(recommendProducts(p));
            case "search": return ok(search(p));
            case "strategyList": return ok(page(seed.getAsJsonArray("articles"), p, this::articleRow));
            case "getStrategyInfo": return ok(article(p));
            case "needVerifyCode": return ok(obj("vcode_enable", "yes"));
            case "checkMobileAndSendVCode": return ok(sendVCode(p));
            case "login": return ok(login(p));
            case "registerOrResetPwd": return ok(register(p));
            case "refreshToken": return ok(refreshToken(p));
            case "roomList": return ok(roomList(p));
            case "roomListByGId": return ok(roomsOfGrange(p));
            case "roomDetail": return ok(roomDetail(p));
            case "createOrder": return ok(createOrder(p));
            case "checkOrderValid": return ok(checkOrder(p));
            case "getOrders": return ok(ordersList(p));
            case "getOrderInfo": return ok(orderInfo(p));
            case "getTickets": return ok(page(ticketGroups(user(p), null), p, o -> o));
            case "getTicketsByOId": return ok(new Gson().toJsonTree(ticketGroups(user(p), p.get("order_id"))));
            case "ticketRefund": return ok(refund(p));
            default: return null;
        }
    }

    // ---- shopping ----

    private JsonElement games() {
        JsonObject data = new JsonObject();
        JsonArray result = seed.getAsJsonArray("games");
        data.addProperty("total", result.size());
        data.add("result", result);
        return data;
    }

    private JsonArray hotProducts() {
        JsonArray out = new JsonArray();
        for (JsonObject o : filter(seed.getAsJsonArray("products"), o -> o.get("hot").getAsBoolean())) {
            JsonObject row = goodsRow(o);
            row.addProperty("sale_price", price(o.get("sale_price").getAsDouble()));
            out.add(row);
        }
        return out;
    }

    private JsonArray hotGranges() {
        JsonArray out = new JsonArray();
        for (JsonObject g : filter(seed.getAsJsonArray("granges"), g -> g.get("recommend").getAsBoolean())) {
            out.add(copy(g, "gid", "name", "img_url"));
        }
        return out;
    }

    private JsonObject productList(Map<String, String> p) {
        int area = intParam(p, "area_id");
        String type = p.getOrDefault("type", "");
        List<JsonObject> rows = filter(seed.getAsJsonArray("products"), o ->
                (area == 0 || grange(str(o, "gid")).get("area_id").getAsInt() == area)
                        && (type.isEmpty() || type.equals(str(o, "type")) || contains(o.getAsJsonArray("themes"), type)));
        sort(rows, intParam(p, "sort"), "sale_price");
        return page(rows, p, this::goodsRow);
    }

    private JsonObject productDetail(Map<String, String> p) {
        JsonObject o = product(p.get("pid"));
        JsonObject row = copy(o, "name", "sale_price", "can_buy", "pid", "type", "img_url", "product_end");
        row.addProperty("hotel_id", str(o, "gid"));
        return row;
    }

    private JsonObject productDetailOther(Map<String, String> p) {
        return copy(product(p.get("pid")), "detail", "cost_explan", "use_explan");
    }

    private JsonObject grangeList(Map<String, String> p) {
        int area = intParam(p, "area_id");
        String project = p.getOrDefault("project", "");
        List<JsonObject> rows = filter(seed.getAsJsonArray("granges"), g ->
                (area == 0 || g.get("area_id").getAsInt() == area)
                        && (project.isEmpty() || contains(g.getAsJsonArray("projects"), project)));
        sort(rows, intParam(p, "sort"), "budget");
        return page(rows, p, this::grangeRow);
    }

    private JsonObject grangeDetail(Map<String, String> p) {
        return copy(grange(p.get("gid")), "name", "img_urls", "labels", "address", "logo", "phone", "introduction",
                "sign_img", "seasons", "bus", "self_drive", "projects");
    }

    private JsonArray recommendProducts(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : productsOf(p.get("gid"))) {
            if (o.get("hot").getAsBoolean() || o.get("tejia").getAsBoolean()) {
                out.add(grangeGoodRow(o));
            }
        }
        return out;
    }

    private JsonObject search(Map<String, String> p) {
        String keyword = p.getOrDefault("keyword", "");
        Predicate<JsonObject> match = o -> !keyword.isEmpty()
                && (str(o, "name").contains(keyword) || str(o, "address").contains(keyword));
        List<JsonObject> granges = filter(seed.getAsJsonArray("granges"), match);
        List<JsonObject> products = filter(seed.getAsJsonArray("products"),
                o -> match.test(o) || match.test(grange(str(o, "gid"))));
        boolean grangeSearch = "grange".equals(p.get("type"));
        JsonObject data = grangeSearch ? page(granges, p, this::grangeRow) : page(products, p, this::goodsRow);
        data.addProperty("grange_total", granges.size());
        data.addProperty("product_total", products.size());
        return data;
    }

    private JsonObject article(Map<String, String> p) {
        JsonObject a = find(seed.getAsJsonArray("articles"), "sid", p.get("sid"));
        a.addProperty("click_count", a.get("click_count").getAsInt() + 1);
        return copy(a, "sid", "title", "img_url", "type", "content", "click_count", "last_time");
    }

    private JsonObject goodsRow(JsonObject o) {
        JsonObject row = copy(o, "pid", "gid", "type", "name", "sale_price", "market_price", "img_url");
        JsonObject g = grange(str(o, "gid"));
        row.addProperty("hotel_name", str(g, "name"));
        row.addProperty("address", str(g, "address"));
        return row;
    }

    private JsonObject grangeGoodRow(JsonObject o) {
        JsonObject row = copy(o, "pid", "name", "type", "market_price", "img_url");
        row.addProperty("sale_price", price(o.get("sale_price").getAsDouble()));
        return row;
    }

    private JsonObject grangeRow(JsonObject g) {
        return copy(g, "gid", "img_url", "name", "address", "projects", "budget");
    }

    private JsonObject articleRow(JsonObject a) {
        JsonObject row = copy(a, "sid", "title", "img_url", "type", "last_time");
        row.addProperty("click_count", String.valueOf(a.get("click_count").getAsInt()));
        return row;
    }

    // ---- account ----

    private JsonObject sendVCode(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        boolean registered = findUser(mobile) != null;
        if (mobile.length() != 11) {
            throw new ApiError(FAILED, "手机号格式不正确");
        }
        if ("register".equals(p.get("usage")) && registered) {
            throw new ApiError(FAILED, "该手机号已注册");
        }
        if ("forget_pwd".equals(p.get("usage")) && !registered) {
            throw new ApiError(FAILED, "该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        vcodes.put(mobile, code);
        System.out.println("[stub server] verification code for " + mobile + ": " + code);
        return obj("vcode_id", "v" + (nextId++));
    }

    private JsonObject login(Map<String, String> p) {
        JsonObject user = findUser(p.get("user"));
        if (user == null || !str(user, "pwd").equals(p.get("pwd"))) {
            throw new ApiError(FAILED, "用户名或密码错误");
        }
        return session(user);
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = p.getOrDefault("user", "");
        String code = vcodes.get(mobile);
        if (code == null || !code.equals(p.get("vcode"))) {
            throw new ApiError(FAILED, "验证码错误");
        }
        vcodes.remove(mobile);
        JsonObject user = findUser(mobile);
        if ("register".equals(p.get("usage"))) {
            if (user != null) {
                throw new ApiError(FAILED, "该手机号已注册");
            }
            user = new JsonObject();
            user.addProperty("uid", "u" + (nextId++));
            user.addProperty("mobile", mobile);
            user.addProperty("username", mobile);
            user.addProperty("img_url", "/img/avatar.png");
            users.add(user);
        } else if (user == null) {
            throw new ApiError(FAILED, "该手机号未注册");
        }
        user.addProperty("pwd", p.get("pwd"));
        return session(user);
    }

    private JsonObject refreshToken(Map<String, String> p) {
        JsonObject user = user(p);
        JsonObject data = session(user);
        return copy(data, "token", "expires_in");
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(str(user, "uid"), token);
        JsonObject data = copy(user, "uid", "username", "img_url");
        data.addProperty("token", token);
        data.addProperty("expires_in", TOKEN_LIFE_SECONDS);
        return data;
    }

    /** The user whose uid and token were sent; a bad or old token answers 40001. */
    private JsonObject user(Map<String, String> p) {
        String uid = p.get("uid");
        if (uid == null || !p.getOrDefault("token", "").equals(tokens.get(uid))) {
            throw new ApiError(BAD_TOKEN, "token 无效");
        }
        return find(users, "uid", uid);
    }

    private JsonObject findUser(String mobile) {
        return mobile == null ? null : find(users, "mobile", mobile);
    }

    // ---- hotels ----

    private JsonObject roomList(Map<String, String> p) {
        int area = intParam(p, "area_id");
        List<String> facilities = csv(p.get("facilities"));
        List<String> beds = csv(p.get("beds"));
        List<JsonObject> rows = filter(seed.getAsJsonArray("rooms"), r ->
                (area == 0 || grange(str(r, "gid")).get("area_id").getAsInt() == area)
                        && strings(r.getAsJsonArray("facilities")).containsAll(facilities)
                        && (beds.isEmpty() || strings(r.getAsJsonArray("beds")).stream().anyMatch(beds::contains)));
        sort(rows, intParam(p, "sort"), "sale_price");
        return page(rows, p, r -> {
            JsonObject g = grange(str(r, "gid"));
            JsonObject row = copy(r, "gid", "rid", "market_price", "facilities");
            row.addProperty("address", str(g, "address"));
            row.addProperty("gname", str(g, "name"));
            row.addProperty("img_url", r.getAsJsonArray("img_url").get(0).getAsString());
            row.addProperty("min_price", price(r.get("sale_price").getAsDouble()));
            return row;
        });
    }

    private JsonObject roomsOfGrange(Map<String, String> p) {
        long nights = (longParam(p, "check_out") - longParam(p, "check_in")) / 86400;
        List<JsonObject> rows = filter(seed.getAsJsonArray("rooms"), r -> str(r, "gid").equals(p.get("gid")));
        return page(rows, p, r -> {
            JsonObject row = copy(r, "rid", "name", "area", "beds", "facilities", "market_price");
            row.addProperty("grange_name", str(grange(str(r, "gid")), "name"));
            row.addProperty("sale_price", price(r.get("sale_price").getAsDouble()));
            row.addProperty("img_url", r.getAsJsonArray("img_url").get(0).getAsString());
            row.addProperty("can_buy", nights > 0 && r.get("count").getAsInt() > 0 ? str(r, "can_buy") : "N");
            return row;
        });
    }

    private JsonObject roomDetail(Map<String, String> p) {
        return copy(find(seed.getAsJsonArray("rooms"), "rid", p.get("rid")), "area", "beds", "breakfast", "guest_num",
                "sale_price", "market_price", "can_buy", "cancellation", "use_explan", "count", "img_url", "facilities");
    }

    // ---- orders and tickets ----

    private JsonObject createOrder(Map<String, String> p) {
        JsonObject user = user(p);
        int count = intParam(p, "count");
        boolean hotel = "hotel".equals(p.get("ptype"));
        JsonObject item = hotel ? find(seed.getAsJsonArray("rooms"), "rid", p.get("pid")) : product(p.get("pid"));
        long nights = hotel ? (longParam(p, "check_out") - longParam(p, "check_in")) / 86400 : 1;
        if (count <= 0 || nights <= 0 || "N".equals(str(item, "can_buy"))
                || (hotel && count > item.get("count").getAsInt())) {
            throw new ApiError(FAILED, "订单信息有误");
        }
        double total = item.get("sale_price").getAsDouble() * count * nights;
        JsonObject product = new JsonObject();
        product.addProperty("opid", "op" + (nextId++));
        product.addProperty("pid", p.get("pid"));
        product.addProperty("ptype", p.get("ptype"));
        product.addProperty("pname", p.get("pname"));
        product.addProperty("count", count);
        product.addProperty("check_in", longParam(p, "check_in"));
        product.addProperty("check_out", longParam(p, "check_out"));
        product.addProperty("expected_time", longParam(p, "expected_time"));
        product.addProperty("img_url", hotel ? item.getAsJsonArray("img_url").get(0).getAsString() : str(item, "img_url"));
        product.addProperty("price", item.get("sale_price").getAsDouble());
        JsonObject grange = new JsonObject();
        grange.addProperty("gid", str(item, "gid"));
        grange.addProperty("hotel_name", str(grange(str(item, "gid")), "name"));
        grange.add("product", new JsonArray());
        grange.getAsJsonArray("product").add(product);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "o" + (nextId++));
        order.addProperty("uid", str(user, "uid"));
        order.addProperty("status", 0);
        order.addProperty("total_price", total);
        order.addProperty("contact", p.get("contact"));
        order.addProperty("mobile", p.get("mobile"));
        order.addProperty("post_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        order.addProperty("pay_time", "");
        order.add("info", new JsonArray());
        order.getAsJsonArray("info").add(grange);
        order.add("tickets", new JsonArray());
        orders.add(order);
        return copy(order, "order_id", "total_price");
    }

    private JsonObject checkOrder(Map<String, String> p) {
        JsonObject order = order(user(p), p.get("order_id"));
        JsonObject data = new JsonObject();
        boolean payable = order.get("status").getAsInt() == 0
                && Math.abs(order.get("total_price").getAsDouble() - Double.parseDouble(p.getOrDefault("total_price", "0"))) < 0.005;
        data.addProperty("check_code", payable ? OK : FAILED);
        data.addProperty("check_msg", payable ? "订单可支付" : "订单不可支付");
        data.addProperty("notify_url", payable ? base + "/api/payNotify" : "");
        return data;
    }

    private JsonObject ordersList(Map<String, String> p) {
        String uid = str(user(p), "uid");
        int status = intParam(p, "status");
        List<JsonObject> rows = filter(orders, o -> str(o, "uid").equals(uid) && o.get("status").getAsInt() == status);
        return page(rows, p, o -> copy(o, "order_id", "total_price", "info", "post_time", "pay_time"));
    }

    private JsonObject orderInfo(Map<String, String> p) {
        return copy(order(user(p), p.get("order_id")), "contact", "mobile", "total_price", "post_time", "order_id",
                "pay_time", "info");
    }

    /** One group per product of the user's paid orders (or of one order), with its tickets. */
    private List<JsonObject> ticketGroups(JsonObject user, String orderId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject order : filter(orders, o -> str(o, "uid").equals(str(user, "uid")) && o.get("status").getAsInt() == 1
                && (orderId == null || str(o, "order_id").equals(orderId)))) {
            for (JsonElement g : order.getAsJsonArray("info")) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("product")) {
                    JsonObject product = e.getAsJsonObject();
                    JsonObject group = copy(product, "opid", "ptype", "pid", "pname", "check_in", "check_out",
                            "expected_time", "img_url");
                    group.addProperty("gid", g.getAsJsonObject().get("gid").getAsString());
                    group.addProperty("total_price", price(product.get("price").getAsDouble() * product.get("count").getAsInt()));
                    group.add("tickets", new JsonArray());
                    for (JsonObject t : filter(order.getAsJsonArray("tickets"), t -> str(t, "opid").equals(str(product, "opid")))) {
                        group.getAsJsonArray("tickets").add(copy(t, "tid", "code", "status", "price"));
                    }
                    groups.add(group);
                }
            }
        }
        return groups;
    }

    private JsonObject refund(Map<String, String> p) {
        String uid = str(user(p), "uid");
        for (JsonObject order : filter(orders, o -> str(o, "uid").equals(uid))) {
            for (JsonObject t : filter(order.getAsJsonArray("tickets"), t -> str(t, "tid").equals(p.get("tid")))) {
                if (!"未消费".equals(str(t, "status"))) {
                    throw new ApiError(FAILED, "该消费券不能退款");
                }
                t.addProperty("status", "退款中");
                t.addProperty("reason", p.get("reason"));
                return new JsonObject();
            }
        }
        throw new ApiError(FAILED, "消费券不存在");
    }

    private JsonObject order(JsonObject user, String orderId) {
        JsonObject order = find(orders, "order_id", orderId);
        if (order == null || !str(order, "uid").equals(str(user, "uid"))) {
            throw new ApiError(FAILED, "订单不存在");
        }
        return order;
    }

    // ---- helpers ----

    private JsonObject page(List<JsonObject> rows, Map<String, String> p, java.util.function.Function<JsonObject, JsonObject> row) {
        int page = Math.max(intParam(p, "page"), 1);
        int size = p.containsKey("page_size") ? intParam(p, "page_size") : rows.size();
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(page * size, rows.size()); i++) {
            content.add(row.apply(rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("content", content);
        return data;
    }

    private JsonObject page(JsonArray rows, Map<String, String> p, java.util.function.Function<JsonObject, JsonObject> row) {
        return page(filter(rows, o -> true), p, row);
    }

    /** Sort 1: price low to high, 2: high to low, 3: most popular; otherwise seed order. */
    private static void sort(List<JsonObject> rows, int sort, String priceField) {
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> o.get(priceField).getAsDouble());
        if (sort == 1) {
            rows.sort(byPrice);
        } else if (sort == 2) {
            rows.sort(byPrice.reversed());
        } else if (sort == 3) {
            rows.sort(Comparator.comparingInt((JsonObject o) -> o.get("popularity").getAsInt()).reversed());
        }
    }

    private List<JsonObject> productsOf(String gid) {
        return filter(seed.getAsJsonArray("products"), o -> str(o, "gid").equals(gid));
    }

    private JsonObject product(String pid) {
        JsonObject o = find(seed.getAsJsonArray("products"), "pid", pid);
        if (o == null) {
            throw new ApiError(FAILED, "商品不存在");
        }
        return o;
    }

    private JsonObject grange(String gid) {
        JsonObject g = find(seed.getAsJsonArray("granges"), "gid", gid);
        if (g == null) {
            throw new ApiError(FAILED, "庄园不存在");
        }
        return g;
    }

    private static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        List<JsonObject> found = filter(array, o -> o.has(key) && o.get(key).getAsString().equals(value));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                to.add(key, from.get(key).deepCopy());
            }
        }
        return to;
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        return array != null && strings(array).contains(value);
    }

    private static List<String> csv(String value) {
        List<String> out = new ArrayList<>(Arrays.asList((value == null ? "" : value).split(",")));
        out.removeIf(String::isEmpty);
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String price(double value) {
        return new java.math.BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    private static int intParam(Map<String, String> p, String key) {
        return (int) longParam(p, key);
    }

    private static long longParam(Map<String, String> p, String key) {
        try {
            return Long.parseLong(p.getOrDefault(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(OK, "success", data);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", data);
        return reply;
    }

    /** Seed image paths ("/img/...") become URLs on this server. */
    private String absoluteImages(String json) {
        return json.replace("\"/img/", "\"" + base + "/img/");
    }

    /** The body as GsonRequest writes it: k=v&amp;k=v, values URL-encoded. */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        if (body == null || body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A plain 16x16 light grey PNG. */
    static final byte[] PLACEHOLDER_PNG = placeholder();

    private static byte[] placeholder() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        byte[] raw = new byte[16 * (1 + 16 * 3)];
        for (int y = 0; y < 16; y++) {
            Arrays.fill(raw, y * 49 + 1, y * 49 + 49, (byte) 0xCC);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[1024];
        byte[] idat = Arrays.copyOf(buf, deflater.deflate(buf));
        png.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
