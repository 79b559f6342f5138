// Stand-in for the app's backend, its version-check host and the store's scanning app (none can be had
// here): one small in-memory HTTP server (JDK httpserver + Gson) doing the real work of every endpoint.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The backend replacement. Envelope {code, msg, data}; code 0 = success, else msg says why.
 * Seed (built at start; all in 浙江省 杭州市, addressId "33,3301"):
 * users (id phone role name; verified ones have the fixed token "token-PHONE"):
 *   1 13800000001 "1" 张经理 (manager of 2, 3, 6)   2 13800000002 "2" 李配送   6 13800000006 "2" 周配送
 *   3 13800000003 "3" 王门店 (store courier, store 西湖1号店)
 *   4 13800000004 "4" 赵骑手 (balance 268.50, emptyBucket 6, deliveryBucket 1, bills and withdrawals 5001 paid, 5002 pending)
 *   5 13800000005 "4" 陈新人: NOT verified (auth 0): login leads to the ID upload   7 13800000007 "1" 吴经理 (manager of no one)
 * orders (source "1" = store orders under manager 1, shop attached; "2" = platform orders for role 4):
 *   1001-1012 "1" status 1 (districts cycle 西湖/上城/拱墅/滨江)   1013,1014 status 2 courier 2   1015,1016 status 2 courier 3
 *   1017 status 3 courier 2   1018 status 3 courier 3   1019 status 5 (cancelled)
 *   2001-2006 "2" status 1   2007 status 2 courier 4, not picked up   2008 status 2 courier 4, picked up   2009,2010 status 3 courier 4
 * stores 1-12 (ids 1-4 are the "1号店" of each district). Bucket returns get ids from 7001, withdrawals from 5003.
 */
public class BackendServer {
    static final String DELIVERY = "/bdhx_bsm/delivery/";
    static final String[][] PROVINCES = {{"33", "浙江省", "3301", "杭州市", "3302", "宁波市"},
            {"44", "广东省", "4401", "广州市", "4403", "深圳市"}, {"11", "北京市", "1101", "北京市"}};
    static final String[][] DISTRICTS = {{"330106", "西湖区", "120.130", "30.259"}, {"330102", "上城区", "120.169", "30.242"},
            {"330105", "拱墅区", "120.142", "30.319"}, {"330108", "滨江区", "120.211", "30.208"}};

    /** A wrong input: its code (≠0) and msg go into the envelope; scan() throws it too. */
    public static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        int id, auth = 1, managerId, deliveryBucket, emptyBucket;
        long balance;
        String phone, name, role, token = "", addressId = "33,3301", storeName = "";
        Map<String, String> authInfo;
    }

    static class Store { int id; String name, address, phone; double lng, lat; }

    static class Item {
        String id, name; int qty, actual;
        Item(String id, String name, int qty) { this.id = id; this.name = name; this.qty = qty; this.actual = qty; }
    }

    static class Order {
        int id, staffId, managerId, shopId, district; long fee; double lng, lat;
        String num, source, status, address, phone, reserveTime, createAt, acceptAt = "", finishAt = "", cancelAt = "";
        List<Item> products = new ArrayList<>(); Item bucket;
        boolean platform() { return "2".equals(source); }
        List<Item> items() { List<Item> l = new ArrayList<>(products); if (bucket != null) l.add(bucket); return l; }
    }

    static class Bill { int userId, status; Integer withdrawalsId; long money; String name, time, orderNum = "", tx = ""; }

    static class Withdrawal { int id, userId, status; long money; String createTime, platformTime = "", arrivalTime = "", orderNumber, openid; }

    static class BucketReturn { int id, userId, count, status; }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Store> stores = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<Integer, Withdrawal> withdrawals = new LinkedHashMap<>();
    final Map<Integer, BucketReturn> returns = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>(), lastCode = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Random random = new Random();
    int nextUser = 8, nextWithdrawal = 5003, nextReturn = 7001, nextFile = 1;
    User pending; // the last unverified user who logged in or registered: the ID uploads carry no token or id
    String offerName; int offerCode; boolean offerForce;
    HttpServer server; ExecutorService pool;

    public static BackendServer start(int port) {
        try {
            BackendServer b = new BackendServer();
            b.seed();
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            b.pool = Executors.newCachedThreadPool();
            b.server.setExecutor(b.pool);
            b.server.createContext("/", b::handle);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The last SMS code "sent" to this phone (any purpose), or null. */
    public synchronized String smsCode(String phone) { return lastCode.get(phone); }

    /** Makes the version check offer this version (with a download on this server); null name turns it off. */
    public synchronized void offerVersion(String versionName, int versionCode, boolean force) {
        offerName = versionName; offerCode = versionCode; offerForce = force;
        if (versionName != null) {
            byte[] apk = new byte[4096];
            new Random(versionCode).nextBytes(apk);
            apk[0] = 'P'; apk[1] = 'K'; apk[2] = 3; apk[3] = 4;
            files.put("app-" + versionName + ".apk", apk);
        }
    }

    /** Plays the store scanning a QR code; returns what the store's app would say, throws Fail when refused. */
    public synchronized String scan(String content) {
        String[] kv = String.valueOf(content).split(":", 2);
        if (kv.length < 2) throw new Fail(1, "二维码无法识别");
        if ("deliveryOrder".equals(kv[0])) {
            Order o = order(kv[1]);
            if (!"2".equals(o.status) || o.shopId != 0) throw new Fail(1, "该订单不在待取货状态");
            Store s = null;
            for (Store t : stores.values()) if (s == null || dist(o.lng, o.lat, t.lng, t.lat) < dist(o.lng, o.lat, s.lng, s.lat)) s = t;
            o.shopId = s.id;
            User c = users.get(o.staffId);
            if (c != null && o.bucket != null) c.deliveryBucket += o.bucket.actual;
            return "取货成功";
        } else if ("storeGoodsOrder".equals(kv[0])) {
            Order o = order(kv[1]);
            User c = users.get(o.staffId);
            if (!"2".equals(o.status) || c == null || !"3".equals(c.role)) throw new Fail(1, "该订单不在待门店确认状态");
            finish(o);
            return "配送完成";
        } else if ("returnBucketOrder".equals(kv[0])) {
            BucketReturn r = returns.get(num(kv[1], "id"));
            if (r == null) throw new Fail(1, "交还单不存在");
            User u = users.get(r.userId);
            if (r.status != 0 || u.emptyBucket < r.count) throw new Fail(1, "该交还单不能确认");
            u.emptyBucket -= r.count;
            r.status = 1;
            notifyAll();
            return "交还成功";
        }
        throw new Fail(1, "二维码无法识别");
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JsonObject json;

        Req(HttpExchange ex, Gson gson) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String raw = new String(bo.toByteArray(), StandardCharsets.ISO_8859_1), text = new String(bo.toByteArray(), StandardCharsets.UTF_8);
            if (ct.contains("multipart/") && ct.contains("boundary=")) {
                String boundary = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                for (String part : raw.split(Pattern.quote(boundary))) {
                    int h = part.indexOf("\r\n\r\n");
                    if (h < 0) continue;
                    String head = part.substring(0, h), data = part.substring(h + 4);
                    if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                    Matcher n = Pattern.compile("(?<![a-zA-Z])name=\"([^\"]*)\"").matcher(head);
                    if (!n.find()) continue;
                    byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                    if (head.contains("filename=")) files.put(n.group(1), bytes);
                    else params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            } else if (text.trim().startsWith("{")) {
                json = gson.fromJson(text, JsonObject.class);
                for (Map.Entry<String, JsonElement> e : json.entrySet())
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
            } else {
                form(text);
            }
        }

        void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        String get(String k) { String v = params.get(k); return v == null ? "" : v.trim(); }
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI());
        int http = 200;
        String type = "application/json;charset=UTF-8", out;
        try {
            if (path.startsWith("/files/")) {
                byte[] f;
                synchronized (this) { f = files.get(path.substring(7)); }
                if (f == null) throw new Fail(404, "文件不存在");
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive" : path.endsWith(".png") ? "image/png" : "image/jpeg", f);
                return;
            }
            Req r = new Req(ex, gson);
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Object data;
            synchronized (this) { data = route(path, r); }
            out = gson.toJson(map("code", 0, "msg", "success", "data", data));
        } catch (Fail f) {
            if (f.code == 404) http = 404;
            out = gson.toJson(map("code", f.code, "msg", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = gson.toJson(map("code", 500, "msg", "服务器错误：" + e));
        }
        send(ex, http, type, out.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    Object route(String path, Req r) {
        switch (path) {
            case DELIVERY + "register/getCitys": return cities();
            case DELIVERY + "login/sendSmsCode": return sendSms("login", r.get("staffPhone"));
            case DELIVERY + "register/sendSmsCode": return sendSms("register", r.get("staffPhone"));
            case DELIVERY + "login": return login(r);
            case DELIVERY + "register": return register(r);
            case DELIVERY + "getProfile": return userMap(user(r));
            case DELIVERY + "getRecords": return records(user(r), r);
            case DELIVERY + "getDistrictStatistics": return districts(user(r), r.get("type"));
            case DELIVERY + "deliveryReceiveOrder":
            case DELIVERY + "receivingOrder": return take(user(r), order(r.get("orderId")));
            case DELIVERY + "assignStaff": return assign(user(r), order(r.get("orderId")), r.get("staffId"));
            case DELIVERY + "updateStatus": return updateStatus(user(r), order(r.get("id")), r.get("status"));
            case DELIVERY + "confirmArrived": return confirmArrived(user(r), order(r.get("orderId")));
            case DELIVERY + "getOrderInfo": return orderInfo(user(r), order(r.get("orderId")), r);
            case DELIVERY + "getOrderProducts": return orderProducts(user(r), order(r.get("orderId")));
            case DELIVERY + "adjustProducts": return adjust(user(r), order(r.get("orderId")), r);
            case DELIVERY + "getStaffs": return staffs(user(r));
            case DELIVERY + "getNearbyStores": return nearbyStores(user(r), r);
            case DELIVERY + "getAuthInfo": return authInfo(user(r));
            case DELIVERY + "api/auth/goAuth": return submitAuth(r);
            case DELIVERY + "wallet/statistics": return wallet(user(r));
            case DELIVERY + "wallet/getBillDetail": return billDetail(user(r), r);
            case DELIVERY + "wallet/getWithdrawalInfo": return withdrawalInfo(user(r), r.get("id"));
            case DELIVERY + "wallet/withdrawal": return withdraw(user(r), r.get("code"), r.get("money"));
            case DELIVERY + "api/bucketReturn/return": return returnBuckets(user(r), r.get("bucketCount"));
            case DELIVERY + "api/bucketReturn/queryStatus": return bucketStatus(r.get("id"));
            case "/bdhx_bsm/api/Tx_moneys/FrontUserCard": return idCard(r, true);
            case "/bdhx_bsm/api/Tx_moneys/BackUserCard": return idCard(r, false);
            case "/app_api/delivery/smallClothStore": return version();
            case "/stub/scan": return scan(r.get("content"));
            default: throw new Fail(404, "接口不存在：" + path);
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String time(String pattern, long minutesFromNow) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(System.currentTimeMillis() + minutesFromNow * 60000));
    }

    static String timeAgo(long minutesAgo) { return time("yyyy-MM-dd HH:mm:ss", -minutesAgo); }

    static String yuan(long cents) { return BigDecimal.valueOf(cents, 2).toPlainString(); }

    static int num(String s, String what) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { throw new Fail(1, what + "参数错误"); }
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static double[] lngLat(String s) {
        String[] a = String.valueOf(s).split(",");
        try { return a.length == 2 ? new double[]{Double.parseDouble(a[0]), Double.parseDouble(a[1])} : null; } catch (NumberFormatException e) { return null; }
    }

    static String lngLatText(double lng, double lat) { return String.format(Locale.ROOT, "%.6f,%.6f", lng, lat); }

    static double dist(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {distance, unit} from "here" (null = no fix yet) to the point. */
    static String[] distance(double[] here, double lng, double lat) {
        if (here == null) return new String[]{"--", ""};
        double d = dist(here[0], here[1], lng, lat);
        return d < 1000 ? new String[]{String.valueOf(Math.round(d)), "m"} : new String[]{String.format(Locale.ROOT, "%.1f", d / 1000), "km"};
    }

    static <T> List<T> page(List<T> all, Req r) {
        int page = r.params.containsKey("page") ? num(r.get("page"), "page") : 0, size = r.params.containsKey("size") ? num(r.get("size"), "size") : 10;
        if (page < 0 || size <= 0) throw new Fail(1, "分页参数错误");
        long from = (long) page * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    User user(Req r) {
        String token = r.get("token");
        for (User u : users.values()) if (!token.isEmpty() && token.equals(u.token)) return u;
        throw new Fail(401, "登录已失效，请重新登录");
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    Order order(String id) {
        Order o = orders.get(num(id, "orderId"));
        if (o == null) throw new Fail(1, "订单不存在");
        return o;
    }

    String url(String file) { return url() + "files/" + file; }

    String name(int userId) { User u = users.get(userId); return u == null ? "" : u.name; }

    Map<String, Object> shopMap(Order o) {
        Store s = stores.get(o.shopId);
        return s == null ? map("shopId", "", "shopName", "", "shopAddress", "", "shopBanner", "", "shopPhone", "")
                : map("shopId", "" + s.id, "shopName", s.name, "shopAddress", s.address, "shopBanner", url("shop.png"), "shopPhone", s.phone);
    }

    static Map<String, Object> item(Item i) {
        return i == null ? null : map("productId", i.id, "productName", i.name, "productQuantity", i.qty, "productActualQuantity", i.actual);
    }

    static List<Object> items(List<Item> l) { List<Object> out = new ArrayList<>(); for (Item i : l) out.add(item(i)); return out; }

    // ---------------------------------------------------------------- account

    Object cities() {
        List<Object> provinces = new ArrayList<>();
        for (String[] p : PROVINCES) {
            List<Object> cities = new ArrayList<>();
            for (int i = 2; i < p.length; i += 2) cities.add(map("id", p[i], "cityName", p[i + 1], "childList", new ArrayList<>()));
            provinces.add(map("id", p[0], "cityName", p[1], "childList", cities));
        }
        return Collections.singletonList(map("id", "0", "cityName", "全国", "childList", provinces));
    }

    Object sendSms(String purpose, String phone) {
        if (!phone.matches("1[1-9]\\d{9}")) throw new Fail(1, "手机号格式不正确");
        User u = byPhone(phone);
        if ("login".equals(purpose) && u == null) throw new Fail(1, "该手机号未注册，请先注册");
        if ("register".equals(purpose) && u != null) throw new Fail(1, "该手机号已注册，请直接登录");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + phone, code);
        lastCode.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + " (" + purpose + "): " + code);
        return "验证码已发送";
    }

    void checkCode(String purpose, String phone, String code) {
        String sent = smsCodes.get(purpose + ":" + phone);
        if (empty(code)) throw new Fail(1, "请输入验证码");
        if (sent == null) throw new Fail(1, "请先获取验证码");
        if (!sent.equals(code)) throw new Fail(1, "验证码错误");
        smsCodes.remove(purpose + ":" + phone);
    }

    Map<String, Object> userMap(User u) {
        return map("id", "" + u.id, "staffId", "" + u.id, "auth", u.auth, "token", u.auth == 1 ? u.token : "",
                "staffName", u.name, "staffAvatar", url("avatar.png"), "staffRole", u.role, "storeName", u.storeName,
                "staffPhone", u.phone, "staffManager", u.managerId == 0 ? "" : "" + u.managerId,
                "deliveryBucket", u.deliveryBucket, "emptyBucket", u.emptyBucket);
    }

    Object login(Req r) {
        String phone = r.get("staffPhone");
        User u = byPhone(phone);
        if (u == null) throw new Fail(1, "该手机号未注册，请先注册");
        checkCode("login", phone, r.get("smsCode"));
        if (u.auth == 1 && u.token.isEmpty()) u.token = UUID.randomUUID().toString().replace("-", "");
        if (u.auth != 1) pending = u;
        return userMap(u);
    }

    Object register(Req r) {
        String phone = r.get("staffPhone");
        if (!phone.matches("1[1-9]\\d{9}")) throw new Fail(1, "手机号格式不正确");
        if (byPhone(phone) != null) throw new Fail(1, "该手机号已注册，请直接登录");
        if (region(r.get("addressId")) == null) throw new Fail(1, "请选择您的地址");
        checkCode("register", phone, r.get("smsCode"));
        User u = new User();
        u.id = nextUser++; u.phone = phone; u.role = "4"; u.auth = 0; u.addressId = r.get("addressId");
        u.name = empty(r.get("staffName")) ? "用户" + phone.substring(7) : r.get("staffName");
        users.put(u.id, u);
        pending = u;
        return u.id;
    }

    /** {province, city} names for "provinceId,cityId", or null. */
    static String[] region(String addressId) {
        String[] a = addressId.split(",");
        for (String[] p : PROVINCES)
            for (int i = 2; a.length == 2 && i < p.length; i += 2) if (p[0].equals(a[0]) && p[i].equals(a[1])) return new String[]{p[1], p[i + 1], p[i]};
        return null;
    }

    /** The identity record registered for the user (no OCR here: the uploads answer with it), derived from the user. */
    static Map<String, String> idRecord(User u) {
        String[] reg = region(u.addressId);
        Calendar c = new GregorianCalendar(1980 + u.id % 20, u.id * 5 % 12, 1 + u.id * 7 % 28);
        String birth = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(c.getTime());
        int seq = 100 + u.id * 37 % 800;
        String n17 = reg[2] + "02" + birth + seq;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (n17.charAt(i) - '0') * w[i];
        int issued = 2015 + u.id % 8;
        String md = birth.substring(4, 6) + "." + birth.substring(6);
        Map<String, String> rec = new LinkedHashMap<>();
        rec.put("name", u.name);
        rec.put("sex", seq % 2 == 1 ? "男" : "女");
        rec.put("nation", "汉");
        rec.put("birth", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6));
        rec.put("citizenshipNumber", n17 + "10X98765432".charAt(sum % 11));
        rec.put("address", reg[0] + (reg[0].equals(reg[1]) ? "" : reg[1]) + "示例路" + u.id + "号");
        rec.put("dateofissue", issued + "." + md);
        rec.put("expirationDate", (issued + 20) + "." + md);
        rec.put("organization", reg[1] + "公安局");
        return rec;
    }

    Object idCard(Req r, boolean front) {
        User u = r.params.containsKey("id") ? users.get(num(r.get("id"), "id")) : pending;
        if (u == null) throw new Fail(1, "请先登录");
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) throw new Fail(1, "请上传身份证照片");
        String file = "idcard-" + nextFile++ + ".jpg";
        files.put(file, image);
        Map<String, String> rec = idRecord(u);
        if (!front) return map("image", url(file), "start_date", rec.get("dateofissue"), "end_date", rec.get("expirationDate"), "jiguan", rec.get("organization"));
        return map("name", rec.get("name"), "gender", rec.get("sex"), "nation", rec.get("nation"), "birthday", rec.get("birth"),
                "idcard", rec.get("citizenshipNumber"), "address", rec.get("address"), "image", url(file));
    }

    Object submitAuth(Req r) {
        User u = users.get(num(r.get("id"), "id"));
        if (u == null) throw new Fail(1, "用户不存在");
        if (empty(r.get("name")) || empty(r.get("citizenshipNumber"))) throw new Fail(1, "身份信息不完整");
        u.authInfo = new LinkedHashMap<>();
        for (String k : r.params.keySet()) u.authInfo.put(k, r.get(k));
        u.name = r.get("name");
        u.auth = 1;
        if (pending == u) pending = null;
        return "认证成功";
    }

    Object authInfo(User u) {
        Map<String, String> a = u.authInfo;
        if (a == null) throw new Fail(1, "尚未实名认证");
        String n = String.valueOf(a.get("citizenshipNumber"));
        if (n.length() > 8) n = n.substring(0, 4) + "**********" + n.substring(n.length() - 4);
        return map("name", a.get("name"), "sex", a.get("sex"), "cardType", "居民身份证", "number", n, "expirationDate", a.get("expirationDate"));
    }

    // ---------------------------------------------------------------- orders

    /** Whether the order is a row of list type 1 (hall), 2 (my delivery) or 3 (completed) for the user. */
    static boolean inList(User u, Order o, String type) {
        boolean mine = "1".equals(u.role) ? o.managerId == u.id : o.staffId == u.id;
        switch (type) {
            case "1": return "1".equals(o.status) && ("4".equals(u.role) ? o.platform()
                    : !o.platform() && o.managerId == ("1".equals(u.role) ? u.id : u.managerId));
            case "2": return "2".equals(o.status) && mine;
            case "3": return "345".contains(o.status) && mine;
            default: throw new Fail(1, "type参数错误");
        }
    }

    List<Order> rows(User u, String type, String addressId) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values())
            if (inList(u, o, type) && (addressId.isEmpty() || DISTRICTS[o.district][0].equals(addressId))) l.add(o);
        return l;
    }

    Object records(User u, Req r) {
        String type = r.get("type");
        double[] here = "3".equals(type) ? null : lngLat(r.get("lng"));
        List<Order> l = rows(u, type, r.get("addressId"));
        if (here != null) l.sort(Comparator.comparingDouble(o -> dist(here[0], here[1], o.lng, o.lat)));
        else if ("3".equals(type)) l.sort((a, b) -> (b.finishAt + b.cancelAt).compareTo(a.finishAt + a.cancelAt));
        List<Object> content = new ArrayList<>();
        for (Order o : page(l, r)) {
            String[] d = distance(here, o.lng, o.lat);
            List<Object> details = new ArrayList<>();
            for (Item i : o.items()) details.add(map("productId", Integer.parseInt(i.id), "productName", i.name, "productActualQuantity", i.actual));
            Map<String, Object> row = map("orderId", "" + o.id, "orderNum", o.num, "staffRole", u.role, "source", o.source,
                    "reservePhone", o.phone, "reserveTime", o.reserveTime, "deliveryFee", yuan(o.fee), "distance", d[0], "distanceUnit", d[1],
                    "deliveryAddress", o.address, "orderStatus", o.status, "createAt", o.createAt, "finishAt", o.finishAt, "cancelAt", o.cancelAt,
                    "staffName", name(o.staffId), "staffManagerName", name(o.managerId), "staffManager", "" + o.managerId, "orderDetails", details);
            row.putAll(shopMap(o));
            content.add(row);
        }
        return map("staffRole", u.role, "staffManager", "1".equals(u.role) ? 1 : 2, "orders", map("content", content, "totalElements", l.size()));
    }

    Object districts(User u, String type) {
        Map<Integer, Integer> count = new TreeMap<>();
        for (Order o : rows(u, type, "")) count.merge(o.district, 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : count.entrySet())
            out.add(map("cityName", DISTRICTS[e.getKey()][1], "amount", "" + e.getValue(), "addressId", DISTRICTS[e.getKey()][0]));
        return out;
    }

    Object take(User u, Order o) {
        if (!"1".equals(o.status)) throw new Fail(1, "该订单已被接单或已取消");
        if (!("3".equals(u.role) || "4".equals(u.role)) || !inList(u, o, "1")) throw new Fail(1, "您无权接此订单");
        o.status = "2"; o.staffId = u.id; o.acceptAt = timeAgo(0);
        return "接单成功";
    }

    Object assign(User u, Order o, String staffId) {
        if (!"1".equals(u.role) || o.managerId != u.id) throw new Fail(1, "无权操作");
        if (!"1".equals(o.status)) throw new Fail(1, "该订单已被接单或已取消");
        User s = users.get(num(staffId, "staffId"));
        if (s == null || s.managerId != u.id) throw new Fail(1, "配送员不存在");
        o.status = "2"; o.staffId = s.id; o.acceptAt = timeAgo(0);
        return "安排成功";
    }

    Object updateStatus(User u, Order o, String status) {
        if ("5".equals(status) || "4".equals(status)) { // the other version cancels with 4
            if (!"1".equals(u.role) || o.managerId != u.id) throw new Fail(1, "无权操作");
            if (!"1".equals(o.status)) throw new Fail(1, "该订单不能取消");
            o.status = "5"; o.cancelAt = timeAgo(0);
            return "取消成功";
        }
        if (!"3".equals(status)) throw new Fail(1, "status参数错误");
        if (!("1".equals(u.role) && o.managerId == u.id) && (o.staffId != u.id || "3".equals(u.role))) throw new Fail(1, "无权操作");
        if (!"2".equals(o.status)) throw new Fail(1, "该订单不在配送中");
        if (o.shopId == 0) throw new Fail(1, "请先到门店取货");
        finish(o);
        return "操作成功";
    }

    Object confirmArrived(User u, Order o) {
        if (o.staffId != u.id) throw new Fail(1, "无权操作");
        if (!"2".equals(o.status)) throw new Fail(1, "该订单不在配送中");
        if (o.shopId == 0) throw new Fail(1, "请先到门店取货");
        finish(o);
        return "操作成功";
    }

    /** Completes a delivering order; a platform order pays its fee to the courier, whose carried buckets become empties. */
    void finish(Order o) {
        o.status = "3"; o.finishAt = timeAgo(0);
        User c = users.get(o.staffId);
        if (c == null || !o.platform()) return;
        c.balance += o.fee;
        addBill(c.id, 4, "配送收入", o.fee, o.finishAt, o.num, null, "");
        int b = o.bucket == null ? 0 : o.bucket.actual;
        c.deliveryBucket = Math.max(0, c.deliveryBucket - b);
        c.emptyBucket += b;
    }

    Object orderInfo(User u, Order o, Req r) {
        String[] d = distance(lngLat(r.get("lng")), o.lng, o.lat);
        Map<String, Object> shop = shopMap(o);
        return map("staffRole", u.role, "reserveTime", o.reserveTime, "deliveryFee", yuan(o.fee), "distance", d[0], "distanceUnit", d[1],
                "address", o.address, "addressLng", lngLatText(o.lng, o.lat), "reservePhone", o.phone,
                "orderInfo", map("orderId", "" + o.id, "orderNum", o.num, "orderStatus", o.status, "createAt", o.createAt, "cancelAt", o.cancelAt,
                        "finishAt", o.finishAt, "relateStore", shop.get("shopName"), "staffName", name(o.staffId), "staffManagerName", name(o.managerId)),
                "shop", shop, "products", items(o.products), "bucket", item(o.bucket));
    }

    Object orderProducts(User u, Order o) {
        return map("shop", shopMap(o), "products", items(o.products), "bucket", item(o.bucket));
    }

    /** Sets each listed item's actual quantity to the submitted productQuantity, matched by productId. */
    Object adjust(User u, Order o, Req r) {
        if (!inList(u, o, "1") && !inList(u, o, "2")) throw new Fail(1, "该订单不能调整");
        if (r.json == null || !r.json.has("orderDetails") || !r.json.get("orderDetails").isJsonArray()) throw new Fail(1, "orderDetails参数错误");
        Map<Item, Integer> change = new LinkedHashMap<>();
        for (JsonElement e : r.json.getAsJsonArray("orderDetails")) {
            JsonObject j = e.getAsJsonObject();
            Item hit = null;
            for (Item i : o.items()) if (j.has("productId") && i.id.equals(j.get("productId").getAsString())) hit = i;
            if (hit == null) throw new Fail(1, "商品不存在");
            int q = j.has("productQuantity") ? j.get("productQuantity").getAsInt() : -1;
            if (q < 0) throw new Fail(1, "数量不正确");
            change.put(hit, q);
        }
        for (Map.Entry<Item, Integer> e : change.entrySet()) e.getKey().actual = e.getValue();
        return "调整成功";
    }

    Object staffs(User u) {
        if (!"1".equals(u.role)) throw new Fail(1, "无权操作");
        List<Object> out = new ArrayList<>();
        for (User s : users.values())
            if (s.managerId == u.id) out.add(map("staffId", "" + s.id, "staffName", s.name, "staffPhone", s.phone, "staffRole", s.role));
        return out;
    }

    Object nearbyStores(User u, Req r) {
        double[] here = lngLat(r.get("lng"));
        if (here == null && !empty(r.get("orderId"))) { Order o = order(r.get("orderId")); here = new double[]{o.lng, o.lat}; }
        List<Store> l = new ArrayList<>(stores.values());
        final double[] h = here;
        if (h != null) l.sort(Comparator.comparingDouble(s -> dist(h[0], h[1], s.lng, s.lat)));
        List<Object> content = new ArrayList<>();
        for (Store s : page(l, r)) {
            String[] d = distance(h, s.lng, s.lat);
            content.add(map("shopId", "" + s.id, "shopName", s.name, "shopAddress", s.address, "shopPhone", s.phone, "shopBanner", url("shop.png"),
                    "distance", d[0], "distanceUnit", d[1], "addressLng", lngLatText(s.lng, s.lat)));
        }
        return map("content", content, "totalElements", l.size());
    }

    // ---------------------------------------------------------------- wallet and buckets

    void addBill(int userId, int status, String name, long cents, String time, String orderNum, Integer withdrawalsId, String tx) {
        Bill b = new Bill();
        b.userId = userId; b.status = status; b.name = name; b.money = cents; b.time = time; b.orderNum = orderNum;
        b.withdrawalsId = withdrawalsId; b.tx = tx;
        bills.add(b);
    }

    Object wallet(User u) {
        String today = time("yyyy-MM-dd", 0);
        int taken = 0, delivered = 0;
        long todayIncome = 0, total = 0;
        for (Order o : orders.values()) {
            if (o.staffId == u.id && o.acceptAt.startsWith(today)) taken++;
            if (o.staffId == u.id && o.finishAt.startsWith(today)) delivered++;
        }
        for (Bill b : bills)
            if (b.userId == u.id && b.status == 4) { total += b.money; if (b.time.startsWith(today)) todayIncome += b.money; }
        return map("balance", yuan(u.balance), "orderNumbers", taken, "deliveryNumbers", delivered, "todayIncome", yuan(todayIncome), "totalIncome", yuan(total));
    }

    Object billDetail(User u, Req r) {
        int year = num(r.get("year"), "year"), month = num(r.get("month"), "month");
        if (month < 1 || month > 12) throw new Fail(1, "month参数错误");
        String prefix = String.format(Locale.ROOT, "%04d-%02d", year, month);
        List<Bill> l = new ArrayList<>();
        for (Bill b : bills) if (b.userId == u.id && b.time.startsWith(prefix)) l.add(b);
        l.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> content = new ArrayList<>();
        for (Bill b : page(l, r))
            content.add(map("name", b.name, "createTime", b.time, "status", b.status, "tx_status", b.tx, "txStatus", b.tx, "money", yuan(b.money),
                    "orderNum", b.orderNum, "withdrawalsId", b.withdrawalsId));
        return map("bills", map("content", content, "totalElements", l.size()));
    }

    Object withdrawalInfo(User u, String id) {
        Withdrawal w = withdrawals.get(num(id, "id"));
        if (w == null || w.userId != u.id) throw new Fail(1, "提现记录不存在");
        return map("withdrawalsId", w.id, "money", w.money, "status", w.status, "createTime", w.createTime, "platformTime", w.platformTime,
                "arrivalTime", w.arrivalTime, "orderNumber", w.orderNumber, "openid", w.openid);
    }

    Object withdraw(User u, String code, String money) {
        if (code.isEmpty()) throw new Fail(1, "微信授权失败");
        long cents;
        try { cents = new BigDecimal(money).movePointRight(2).longValueExact(); } catch (RuntimeException e) { throw new Fail(1, "提现金额格式不正确"); }
        if (cents < 5000) throw new Fail(1, "提现金额不能少于50元");
        if (cents > u.balance) throw new Fail(1, "可用余额不足");
        Withdrawal w = new Withdrawal();
        w.id = nextWithdrawal++; w.userId = u.id; w.money = cents; w.createTime = timeAgo(0); w.openid = "wx-" + code;
        w.orderNumber = "TX" + time("yyyyMMddHHmmss", 0) + w.id;
        withdrawals.put(w.id, w);
        u.balance -= cents;
        addBill(u.id, 1, "余额提现", cents, w.createTime, "", w.id, "0");
        return map("withdrawalsId", w.id);
    }

    Object returnBuckets(User u, String count) {
        int n = num(count, "bucketCount");
        if (n <= 0 || n > u.emptyBucket) throw new Fail(1, "交还数量不正确");
        BucketReturn r = new BucketReturn();
        r.id = nextReturn++; r.userId = u.id; r.count = n;
        returns.put(r.id, r);
        return r.id;
    }

    /** Holds a pending answer for a moment (long poll): the app asks again at once. */
    Object bucketStatus(String id) {
        BucketReturn r = returns.get(num(id, "id"));
        if (r == null) throw new Fail(1, "交还单不存在");
        if (r.status == 0) try { wait(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        return map("status", r.status, "bucketCount", r.count);
    }

    Object version() {
        try {
            return map("mandatory_update", offerForce ? 1 : 0, "renovate_name", URLEncoder.encode(offerName == null ? "" : "发现新版本V" + offerName, "UTF-8"),
                    "content", URLEncoder.encode(offerName == null ? "" : "1. 修复已知问题\n2. 优化使用体验", "UTF-8"),
                    "android_link", offerName == null ? "" : url("app-" + offerName + ".apk"),
                    "azversion_number", offerName == null ? "" : offerName, "versionCode", offerCode);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- seed

    User addUser(int id, String phone, String role, String name, int managerId) {
        User u = new User();
        u.id = id; u.phone = phone; u.role = role; u.name = name; u.managerId = managerId;
        u.token = "token-" + phone;
        u.authInfo = idRecord(u);
        users.put(id, u);
        return u;
    }

    Order addOrder(int id, String source, String status, int staffId) {
        Order o = new Order();
        o.id = id; o.source = source; o.status = status; o.staffId = staffId; o.district = id % 4;
        String[] d = DISTRICTS[o.district];
        o.lng = Double.parseDouble(d[2]) + (id % 7 - 3) * 0.004;
        o.lat = Double.parseDouble(d[3]) + (id % 5 - 2) * 0.004;
        o.num = "DD" + time("yyyyMMdd", 0) + id;
        o.address = "浙江省杭州市" + d[1] + "示例小区" + (id % 9 + 1) + "幢" + (101 + id % 6) + "室";
        o.phone = "1390000" + id;
        o.reserveTime = time("yyyy-MM-dd HH:mm", 120 + id % 5 * 30);
        o.createAt = timeAgo(60 + id % 100 * 10);
        o.fee = o.platform() ? 600 + id % 5 * 100 : 500;
        o.managerId = o.platform() ? 0 : 1;
        o.shopId = o.platform() ? 0 : o.district + 1;
        o.products.add(new Item("0", "桶装饮用水18.9L", 1 + id % 3));
        if (!o.platform() && id % 2 == 0) o.products.add(new Item("1", "矿泉水550ml×24瓶", 1));
        o.bucket = new Item("99", "提货卡", id % 3 == 0 ? 0 : 1 + id % 2);
        if (!"1".equals(status)) o.acceptAt = timeAgo("2".equals(status) ? 20 : 300);
        if ("3".equals(status)) o.finishAt = timeAgo(100 + id % 10);
        if ("5".equals(status)) o.cancelAt = timeAgo(100);
        orders.put(id, o);
        return o;
    }

    void seed() {
        for (int i = 0; i < 12; i++) {
            Store s = new Store();
            String[] d = DISTRICTS[i % 4];
            s.id = i + 1; s.name = d[1].substring(0, 2) + (i / 4 + 1) + "号店";
            s.address = "浙江省杭州市" + d[1] + "文三路" + (10 + i * 12) + "号";
            s.phone = String.format(Locale.ROOT, "0571880010%02d", i + 1);
            s.lng = Double.parseDouble(d[2]) + (i / 4) * 0.011; s.lat = Double.parseDouble(d[3]) - (i / 4) * 0.007;
            stores.put(s.id, s);
        }
        addUser(1, "13800000001", "1", "张经理", 0);
        addUser(2, "13800000002", "2", "李配送", 1);
        addUser(3, "13800000003", "3", "王门店", 1).storeName = stores.get(1).name;
        User c = addUser(4, "13800000004", "4", "赵骑手", 0);
        User n = addUser(5, "13800000005", "4", "陈新人", 0);
        n.auth = 0; n.token = ""; n.authInfo = null;
        addUser(6, "13800000006", "2", "周配送", 1);
        addUser(7, "13800000007", "1", "吴经理", 0);
        for (int i = 1001; i <= 1012; i++) addOrder(i, "1", "1", 0);
        addOrder(1013, "1", "2", 2); addOrder(1014, "1", "2", 2); addOrder(1015, "1", "2", 3); addOrder(1016, "1", "2", 3);
        addOrder(1017, "1", "3", 2); addOrder(1018, "1", "3", 3); addOrder(1019, "1", "5", 0);
        for (int i = 2001; i <= 2006; i++) addOrder(i, "2", "1", 0);
        addOrder(2007, "2", "2", 4);
        Order picked = addOrder(2008, "2", "2", 4);
        picked.shopId = 2;
        c.balance = 26850; c.emptyBucket = 6; c.deliveryBucket = picked.bucket.actual;
        for (int id : new int[]{2009, 2010}) { Order o = addOrder(id, "2", "3", 4); addBill(4, 4, "配送收入", o.fee, o.finishAt, o.num, null, ""); }
        addBill(4, 4, "配送收入", 800, timeAgo(60 * 24 * 34), "DD" + time("yyyyMMdd", -60 * 24 * 34) + 1901, null, "");
        addBill(4, 4, "配送收入", 700, timeAgo(60 * 24 * 36), "DD" + time("yyyyMMdd", -60 * 24 * 36) + 1902, null, "");
        Withdrawal paid = new Withdrawal();
        paid.id = 5001; paid.userId = 4; paid.money = 10000; paid.status = 1; paid.createTime = timeAgo(60 * 24 * 33); paid.openid = "wx-seed";
        paid.platformTime = timeAgo(60 * 24 * 33 - 30); paid.arrivalTime = timeAgo(60 * 24 * 33 - 90); paid.orderNumber = "TX" + time("yyyyMMddHHmmss", -60 * 24 * 33) + 5001;
        Withdrawal pend = new Withdrawal();
        pend.id = 5002; pend.userId = 4; pend.money = 5000; pend.createTime = timeAgo(240); pend.openid = "wx-seed";
        pend.orderNumber = "TX" + time("yyyyMMddHHmmss", -240) + 5002;
        for (Withdrawal w : new Withdrawal[]{paid, pend}) {
            withdrawals.put(w.id, w);
            addBill(4, 1, "余额提现", w.money, w.createTime, "", w.id, w.status == 1 ? "1" : "0");
        }
        files.put("avatar.png", png(0xFF5B8DEF));
        files.put("shop.png", png(0xFFF0A030));
    }

    static byte[] png(int argb) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new RuntimeException(e); }
        return out.toByteArray();
    }
}
