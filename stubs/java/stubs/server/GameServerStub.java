/*
 * Stands in for the game's server (the payment, account and cdkey web service that the app
 * reaches under ServerEnvironment.baseUrl), which is not part of this project. It answers the
 * calls of the app's Retrofit APIs (app.payment.api) from what they send and keeps what they
 * create in memory. It binds the loopback address only, on a free port, for runs and tests.
 *
 * It also serves the maker's catalogue of apps (market/v1.0/apps), empty until a test adds one,
 * the practice questions of a topic (assessment/v1.0/practice/generate/{topic}), made by the
 * app's question library as the server's generator makes them, and the training questions of a
 * category (assessment/v1.0/training/generate?training-id={the CategoryInfo as JSON}), made by the
 * same library as the app makes them itself on debug builds, and keeps the complaints that the
 * complaint dialog sends (ding/v2.0/complaint/create).
 *
 * Orders stay unpaid: only a test's own call to markPaid(orderId) pays one. Notifications of the
 * stores' servers are not served. A cdkey that the server did not issue is refused.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server. Start it with {@link #start()}, point the app at {@link #getBaseUrl()}
 * (ServerEnvironment.setBaseUrl(environment, url)), stop it with {@link #stop()}.
 */
public final class GameServerStub {

    /** Channels whose orders are made at v2.0/{channel}/{user}/orders. */
    static final Set<String> ORDER_CHANNELS = new LinkedHashSet<String>(Arrays.asList(
            "ali", "alipay_qr", "baiduspeaker", "dangbeitv", "hisensetv", "huantv", "huawei", "huaweitv",
            "mi", "misound", "mitv", "namibox", "oppo", "skyworthtv", "tmallspeaker", "tmalltv", "vivo",
            "wechat"));

    /** A product that can be ordered. */
    public static final class Product {
        public final String appId;
        public final String moduleId;
        public final String productId;
        public final String name;
        /** Price in yuan, as text ("9.90"). */
        public final String price;

        Product(String appId, String moduleId, String productId, String name, String price) {
            this.appId = appId;
            this.moduleId = moduleId;
            this.productId = productId;
            this.name = name;
            this.price = price;
        }
    }

    /** An order as the server keeps it. */
    public static final class Order {
        public final String orderId;
        public final String storeChannel;
        public final int userId;
        public final Product product;
        public final String appId;
        public final String moduleId;
        public final String channel;
        boolean paid;

        Order(String orderId, String storeChannel, int userId, Product product, String appId, String moduleId, String channel) {
            this.orderId = orderId;
            this.storeChannel = storeChannel;
            this.userId = userId;
            this.product = product;
            this.appId = appId;
            this.moduleId = moduleId;
            this.channel = channel;
        }

        public synchronized boolean isPaid() {
            return paid;
        }
    }

    static final class User {
        final int userId;
        final String accountType;
        final String accountId;
        final Set<String> devices = new LinkedHashSet<String>();
        final Set<String> products = new LinkedHashSet<String>();
        final Set<String> modules = new LinkedHashSet<String>();
        int coins;

        User(int userId, String accountType, String accountId) {
            this.userId = userId;
            this.accountType = accountType;
            this.accountId = accountId;
        }
    }

    static final class Cdkey {
        final String cdkey;
        final String productId;
        final String promotionId;
        final int ownerId;
        final String createTime;
        int consumerId;
        String consumeTime;

        Cdkey(String cdkey, String productId, String promotionId, int ownerId, String createTime) {
            this.cdkey = cdkey;
            this.productId = productId;
            this.promotionId = promotionId;
            this.ownerId = ownerId;
            this.createTime = createTime;
        }
    }

    private final HttpServer server;
    private final String baseUrl;

    private final Map<String, Product> products = new LinkedHashMap<String, Product>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    private final Map<String, Cdkey> cdkeys = new LinkedHashMap<String, Cdkey>();
    private final Map<String, String> identifiers = new LinkedHashMap<String, String>();
    private final Map<String, List<String>> smsSent = new LinkedHashMap<String, List<String>>();
    private final List<Map<String, Object>> marketApps = new ArrayList<Map<String, Object>>();
    private final List<Map<String, String>> complaints = new ArrayList<Map<String, String>>();
    private int nextUserId = 1001;
    private int nextOrder = 1;
    private int nextCdkey = 1;

    private GameServerStub(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /**
     * Starts a server on a free port of the loopback address.
     */
    public static GameServerStub start() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final GameServerStub stub = new GameServerStub(httpServer);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        httpServer.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app, without a trailing slash. */
    public String getBaseUrl() {
        return baseUrl;
    }

    // ------------------------------------------------------------------ what a test may do

    /** Puts a product in the catalogue; only catalogue products can be ordered. */
    public synchronized void addProduct(String appId, String moduleId, String productId, String name, String price) {
        products.put(productId, new Product(appId, moduleId, productId, name, price));
    }

    /** Marks an order paid; the user then owns its product and module. */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        synchronized (order) {
            order.paid = true;
        }
        grant(order.userId, order.product.productId, order.moduleId);
    }

    public synchronized Order getOrder(String orderId) {
        return orders.get(orderId);
    }

    /** The orders of a user, oldest first. */
    public synchronized List<Order> getOrders(int userId) {
        List<Order> list = new ArrayList<Order>();
        for (Order order : orders.values()) {
            if (order.userId == userId) {
                list.add(order);
            }
        }
        return list;
    }

    /** Issues a new, unused cdkey for a catalogue product to its owner; returns the key. */
    public synchronized String issueCdkey(int ownerId, String productId, String promotionId) {
        if (!products.containsKey(productId)) {
            throw new IllegalArgumentException("no product " + productId);
        }
        String key = String.format("CK%04d%s", nextCdkey++, UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        cdkeys.put(key, new Cdkey(key, productId, promotionId, ownerId, now()));
        return key;
    }

    /** The complaints sent, oldest first: each the form fields it was sent with. */
    public synchronized List<Map<String, String>> getComplaints() {
        return new ArrayList<Map<String, String>>(complaints);
    }

    /**
     * Redeems a cdkey for a user, as the redeeming side does: the user gets the key's product.
     * A key the server did not issue, or one already used, is refused (false).
     */
    public synchronized boolean redeemCdkey(String cdkey, int consumerId) {
        Cdkey key = cdkeys.get(cdkey);
        if (key == null || key.consumerId != 0 || !users.containsKey(consumerId)) {
            return false;
        }
        key.consumerId = consumerId;
        key.consumeTime = now();
        Product product = products.get(key.productId);
        grant(consumerId, product.productId, product.moduleId);
        return true;
    }

    /** Adds an app to the maker's catalogue that market/v1.0/apps answers. */
    public synchronized void addMarketApp(String productId, String appName, String packageName) {
        Map<String, Object> app = new LinkedHashMap<String, Object>();
        app.put("product_id", productId);
        app.put("app_name", appName);
        app.put("package_name", packageName);
        marketApps.add(app);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> query = parseForm(exchange.getRequestURI().getRawQuery());
            Map<String, List<String>> form = parseForm(readBody(exchange.getRequestBody()));
            Object answer;
            synchronized (this) {
                answer = route(exchange.getRequestMethod(), segments(path), query, form);
            }
            body = answer instanceof String ? (String) answer : toJson(answer);
        } catch (HttpError e) {
            status = e.status;
            body = e.getMessage();
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private Object route(String method, List<String> p, Map<String, List<String>> query, Map<String, List<String>> form) {
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        int n = p.size();
        if (get && n == 1 && p.get(0).equals("version")) {
            // a fresh value for every request
            return UUID.randomUUID().toString().replace("-", "");
        }
        if (get && p.equals(Arrays.asList("market", "v1.0", "apps"))) {
            Map<String, Object> market = new LinkedHashMap<String, Object>();
            market.put("installed_icon_url", null);
            market.put("apps", new ArrayList<Object>(marketApps));
            return market;
        }
        if (get && n == 5 && p.get(0).equals("assessment") && p.get(2).equals("practice") && p.get(3).equals("generate")) {
            return practice(p.get(4));
        }
        if (get && p.equals(Arrays.asList("assessment", "v1.0", "training", "generate"))) {
            return training(required(query, "training-id"));
        }
        if (post && p.equals(Arrays.asList("ding", "v2.0", "complaint", "create"))) {
            Map<String, String> complaint = new LinkedHashMap<String, String>();
            for (String name : form.keySet()) {
                complaint.put(name, first(form, name));
            }
            complaints.add(complaint);
            return response(0, "ok");
        }
        if (n < 2 || !p.get(0).equals("v2.0")) {
            throw new HttpError(404, "no such call");
        }
        String area = p.get(1);
        if (post && n == 4 && ORDER_CHANNELS.contains(area) && p.get(3).equals("orders")) {
            return createOrder(area, p.get(2), form);
        }
        if (post && n == 5 && area.equals("wechat") && p.get(3).equals("orders") && p.get(4).equals("qr_code")) {
            Order order = newOrder("wechat", p.get(2), form);
            return "weixin://wxpay/bizpayurl?pr=" + order.orderId;
        }
        if (post && ((n == 3 && area.equals("gdx") && p.get(2).equals("verify")))) {
            return verify(first(form, "transaction"));
        }
        if (area.equals("products") && get) {
            return products(p);
        }
        if (area.equals("users")) {
            return users(method, p, query, form);
        }
        if (area.equals("cdkey") && get && n == 4) {
            if (p.get(2).equals("verify")) {
                return verifyCdkey(p.get(3));
            }
            if (p.get(2).equals("list")) {
                return listCdkeys(toUserId(p.get(3)));
            }
        }
        if (area.equals("identifier")) {
            return identifier(method, p, form);
        }
        if (post && n == 4 && area.equals("coins") && p.get(3).equals("transaction")) {
            User user = requireUser(p.get(2));
            user.coins += Integer.parseInt(required(form, "value"));
            return String.valueOf(user.coins);
        }
        throw new HttpError(404, "no such call");
    }

    /** Also reached at payment/gdx/v1/verify, the launcher's verify URL. */
    private Object verify(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new HttpError(404, "no order " + orderId);
        }
        return order.isPaid() ? response(0, orderId) : response(1, "unpaid");
    }

    private Object createOrder(String storeChannel, String uid, Map<String, List<String>> form) {
        Order order = newOrder(storeChannel, uid, form);
        Product product = order.product;
        String notifyUrl = baseUrl + "/v2.0/" + storeChannel + "/" + order.userId + "/orders/" + order.orderId;
        long cents = Math.round(Double.parseDouble(product.price) * 100);
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        if (storeChannel.equals("dangbeitv")) {
            o.put("pid", product.productId);
            o.put("pName", product.name);
            o.put("pPrice", product.price);
            o.put("pDesc", product.name);
            o.put("pChannel", order.channel);
            o.put("order", order.orderId);
            o.put("extra", order.moduleId);
        } else if (storeChannel.equals("hisensetv")) {
            o.put("appName", order.appId);
            o.put("tradeNum", order.orderId);
            o.put("goodsName", product.name);
            o.put("goodsPrice", product.price);
            o.put("notifyUrl", notifyUrl);
        } else if (storeChannel.equals("huantv")) {
            o.put("accountId", String.valueOf(order.userId));
            o.put("appSerialNo", order.orderId);
            o.put("noticeUrl", notifyUrl);
            o.put("productCount", "1");
            o.put("productDescribe", product.name);
            o.put("productName", product.name);
            o.put("productPrice", product.price);
        } else if (storeChannel.equals("huaweitv") || storeChannel.equals("huawei")) {
            o.put("appId", order.appId);
            o.put("productName", product.name);
            o.put("productDescription", product.name);
            o.put("requestId", order.orderId);
            o.put("amount", product.price);
            o.put("notifyUrl", notifyUrl);
        } else if (storeChannel.equals("mitv") || storeChannel.equals("misound")) {
            o.put("appId", order.appId);
            o.put("custOrderid", order.orderId);
            o.put("productName", product.name);
            o.put("price", cents);
            o.put("orderDesc", product.name);
        } else if (storeChannel.equals("mi")) {
            o.put("cpOrderId", order.orderId);
            o.put("productCode", product.productId);
            o.put("quantity", 1);
        } else if (storeChannel.equals("oppo")) {
            o.put("orderId", order.orderId);
            o.put("productName", product.name);
            o.put("amount", cents);
            o.put("callbackUrl", notifyUrl);
            o.put("productDesc", product.name);
        } else if (storeChannel.equals("skyworthtv")) {
            o.put("appCode", order.appId);
            o.put("tradeId", order.orderId);
            o.put("productName", product.name);
            o.put("amount", Double.parseDouble(product.price));
        } else if (storeChannel.equals("tmallspeaker")) {
            o.put("data", order.orderId);
        } else if (storeChannel.equals("tmalltv")) {
            o.put("orderNo", order.orderId);
            o.put("productName", product.name);
            o.put("price", product.price);
            o.put("notifyUrl", notifyUrl);
        } else if (storeChannel.equals("vivo")) {
            o.put("orderNumber", order.orderId);
            o.put("productName", product.name);
            o.put("productDesc", product.name);
            o.put("orderAmount", String.valueOf(cents));
            o.put("notifyUrl", notifyUrl);
        } else if (storeChannel.equals("baiduspeaker")) {
            o.put("productId", product.productId);
            o.put("description", product.name);
            o.put("sellerOrderId", order.orderId);
            o.put("productName", product.name);
            o.put("amount", String.valueOf(cents));
            o.put("currencyCode", "CNY");
        } else if (storeChannel.equals("alipay_qr")) {
            o.put("price", product.price);
            o.put("qrCode", "https://qr.alipay.invalid/" + order.orderId);
            o.put("productName", product.name);
        } else if (storeChannel.equals("namibox")) {
            o.put("orderId", order.orderId);
            o.put("productId", product.productId);
            o.put("productName", product.name);
            o.put("price", product.price);
            o.put("notifyUrl", notifyUrl);
        } else if (storeChannel.equals("wechat")) {
            o.put("outTradeNo", order.orderId);
            o.put("appId", order.appId);
        } else {
            // ali: the raw order id
            return order.orderId;
        }
        return o;
    }

    private Order newOrder(String storeChannel, String uid, Map<String, List<String>> form) {
        User user = requireUser(uid);
        String productId = required(form, "product_id");
        Product product = products.get(productId);
        if (product == null) {
            throw new HttpError(404, "no product " + productId);
        }
        String moduleId = first(form, "module_id");
        if (moduleId == null || moduleId.isEmpty()) {
            moduleId = product.moduleId;
        }
        String appId = first(form, "app_id");
        String orderId = String.format("%s%06d", storeChannel.toUpperCase().replace("_", ""), nextOrder++);
        Order order = new Order(orderId, storeChannel, user.userId, product, appId, moduleId, first(form, "channel"));
        orders.put(orderId, order);
        return order;
    }

    private Object products(List<String> p) {
        int n = p.size();
        if (n == 3) {
            List<Object> list = new ArrayList<Object>();
            for (Product product : products.values()) {
                if (product.moduleId.equals(p.get(2))) {
                    list.add(product(product, null));
                }
            }
            return list;
        }
        if (n >= 5 && p.get(2).equals("available")) {
            User user = requireUser(p.get(3));
            List<Object> list = new ArrayList<Object>();
            for (Product product : products.values()) {
                if (product.appId.equals(p.get(4))) {
                    list.add(product(product, user));
                }
            }
            return list;
        }
        if ((n == 4 || n == 5) && p.get(2).equals("purchase")) {
            User user = requireUser(p.get(3));
            List<Object> list = new ArrayList<Object>();
            for (String moduleId : user.modules) {
                if (n == 4 || appOfModule(moduleId, p.get(4))) {
                    list.add(moduleId);
                }
            }
            return list;
        }
        throw new HttpError(404, "no such call");
    }

    private Object users(String method, List<String> p, Map<String, List<String>> query, Map<String, List<String>> form) {
        int n = p.size();
        if (method.equals("POST") && n == 5 && p.get(2).equals("login")) {
            String accountType = required(form, "account_type");
            String accountId = required(form, "account_id");
            User user = findAccount(accountType, accountId);
            if (user == null) {
                user = new User(nextUserId++, accountType, accountId);
                users.put(user.userId, user);
            }
            String device = first(form, "device");
            if (device != null) {
                user.devices.add(device);
            }
            return userInfo(user);
        }
        if (method.equals("POST") && n == 5 && p.get(2).equals("logout")) {
            User user = requireUser(required(form, "uid"));
            if (!user.devices.remove(first(form, "device"))) {
                throw new HttpError(404, "not logged in on this device");
            }
            return "ok";
        }
        if (method.equals("GET") && n == 4 && p.get(2).equals("sms")) {
            String code = String.format("%06d", (int) (Math.random() * 1000000));
            List<String> codes = smsSent.get(p.get(3));
            if (codes == null) {
                codes = new ArrayList<String>();
                smsSent.put(p.get(3), codes);
            }
            codes.add(code);
            return "ok";
        }
        if (method.equals("GET") && n == 4 && p.get(3).equals("account")) {
            return userInfo(requireUser(p.get(2)));
        }
        if (method.equals("GET") && n == 5 && p.get(3).equals("modules") && p.get(4).equals("purchase")) {
            return new ArrayList<Object>(requireUser(p.get(2)).modules);
        }
        if (method.equals("GET") && n == 4 && p.get(3).equals("products")) {
            User user = requireUser(p.get(2));
            List<String> asked = query.get("modules");
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("userId", user.userId);
            List<Object> modules = new ArrayList<Object>();
            List<Object> bought = new ArrayList<Object>();
            for (String moduleId : user.modules) {
                if (asked == null || asked.contains(moduleId)) {
                    modules.add(moduleId);
                }
            }
            for (String productId : user.products) {
                Product product = products.get(productId);
                if (asked == null || (product != null && asked.contains(product.moduleId))) {
                    bought.add(productId);
                }
            }
            info.put("products", bought);
            info.put("modules", modules);
            return info;
        }
        throw new HttpError(404, "no such call");
    }

    private Object verifyCdkey(String cdkey) {
        Cdkey key = cdkeys.get(cdkey);
        if (key == null) {
            return response(1, "invalid cdkey");
        }
        return key.consumerId == 0 ? response(0, key.productId) : response(-2, "used");
    }

    private Object listCdkeys(int userId) {
        List<Object> list = new ArrayList<Object>();
        for (Cdkey key : cdkeys.values()) {
            if (key.ownerId == userId) {
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("cdkey", key.cdkey);
                o.put("productId", key.productId);
                o.put("promotionId", key.promotionId);
                o.put("consumerId", key.consumerId);
                o.put("createTime", key.createTime);
                o.put("consumeTime", key.consumeTime);
                o.put("ownerId", key.ownerId);
                list.add(o);
            }
        }
        return list;
    }

    private Object identifier(String method, List<String> p, Map<String, List<String>> form) {
        int n = p.size();
        if (method.equals("GET") && n == 3 && p.get(2).equals("new")) {
            String identifier = UUID.randomUUID().toString();
            identifiers.put(identifier, null);
            return response(0, identifier);
        }
        if (method.equals("GET") && n == 4 && p.get(3).equals("phone_number")) {
            String phone = identifiers.get(p.get(2));
            return phone == null ? response(1, "not bound") : response(0, phone);
        }
        if (method.equals("POST") && n == 3 && p.get(2).equals("bind")) {
            String identifier = required(form, "identifier");
            if (!identifiers.containsKey(identifier)) {
                throw new HttpError(404, "no identifier " + identifier);
            }
            identifiers.put(identifier, required(form, "phone_number"));
            return "ok";
        }
        throw new HttpError(404, "no such call");
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The practice questions of a topic, as the server's generator makes them: twenty questions of
     * the topic from the question library, as the JSON array of QonGameInfo the app reads.
     */
    private String practice(String topic) {
        com.obmebex.lib.assessment.qon.QonGameInfo[] questions =
                new app.assessment.factory.PracticeQuestionFactory().getTopicPractice(topic, 20);
        return new com.badlogic.gdx.utils.Json().toJson(questions, com.obmebex.lib.assessment.qon.QonGameInfo[].class);
    }

    /**
     * The training questions of a category (the CategoryInfo the app sends as JSON in training-id),
     * made by the question library as the app makes them itself on debug builds (QuestionFetcher), as
     * the JSON array of QonGameInfo.
     */
    private String training(String trainingId) {
        com.badlogic.gdx.utils.Json json = new com.badlogic.gdx.utils.Json();
        com.obmebex.lib.assessment.qon.QonGameInfo[] questions = new app.assessment.factory.QuestionSetBuilder()
                .generateUniqueQuestions(json.fromJson(com.obmebex.lib.assessment.qon.CategoryInfo.class, trainingId));
        return json.toJson(questions, com.obmebex.lib.assessment.qon.QonGameInfo[].class);
    }

    private void grant(int userId, String productId, String moduleId) {
        User user = users.get(userId);
        user.products.add(productId);
        if (moduleId != null) {
            user.modules.add(moduleId);
        }
    }

    private boolean appOfModule(String moduleId, String appId) {
        for (Product product : products.values()) {
            if (product.moduleId.equals(moduleId) && product.appId.equals(appId)) {
                return true;
            }
        }
        return false;
    }

    private User findAccount(String accountType, String accountId) {
        for (User user : users.values()) {
            if (user.accountType.equals(accountType) && user.accountId.equals(accountId)) {
                return user;
            }
        }
        return null;
    }

    private User requireUser(String uid) {
        User user = users.get(toUserId(uid));
        if (user == null) {
            throw new HttpError(404, "no user " + uid);
        }
        return user;
    }

    private static int toUserId(String uid) {
        try {
            return Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad user id " + uid);
        }
    }

    private static Map<String, Object> userInfo(User user) {
        Map<String, Object> account = new LinkedHashMap<String, Object>();
        account.put("accountType", user.accountType);
        account.put("accountId", user.accountId);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("userId", user.userId);
        info.put("accountInfo", account);
        return info;
    }

    private static Map<String, Object> product(Product product, User user) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("productId", product.productId);
        o.put("moduleId", product.moduleId);
        o.put("name", product.name);
        o.put("description", product.name);
        o.put("price", product.price);
        o.put("originalPrice", product.price);
        o.put("purchased", user != null && user.products.contains(product.productId));
        return o;
    }

    private static Map<String, Object> response(int errorCode, String string) {
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        o.put("errorCode", errorCode);
        o.put("string", string);
        return o;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static String required(Map<String, List<String>> form, String name) {
        String value = first(form, name);
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "missing " + name);
        }
        return value;
    }

    private static String first(Map<String, List<String>> form, String name) {
        List<String> values = form.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static List<String> segments(String path) {
        List<String> list = new ArrayList<String>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        // the launcher's verify URL
        if (list.equals(Arrays.asList("payment", "gdx", "v1", "verify"))) {
            return new ArrayList<String>(Arrays.asList("v2.0", "gdx", "verify"));
        }
        return list;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> map = new LinkedHashMap<String, List<String>>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            List<String> values = map.get(key);
            if (values == null) {
                values = new ArrayList<String>();
                map.put(key, values);
            }
            values.add(value);
        }
        return map;
    }

    static String toJson(Object value) {
        StringBuilder out = new StringBuilder();
        writeJson(out, value);
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            boolean firstEntry = true;
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                if (!firstEntry) {
                    out.append(',');
                }
                firstEntry = false;
                writeJson(out, entry.getKey());
                out.append(':');
                writeJson(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            boolean firstItem = true;
            for (Object item : (List<Object>) value) {
                if (!firstItem) {
                    out.append(',');
                }
                firstItem = false;
                writeJson(out, item);
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }

    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
