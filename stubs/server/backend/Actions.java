// Stand-in backend for tests and the start command: the API actions on the in-memory store; not the real server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** The 63 actions the app calls, each doing its work on Backend.m_db (callers hold the Backend lock). */
final class Actions {

    /** One request: its fields (last value wins) and its file parts. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> names = new HashMap<>();

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int num(String k, int def) {
            try {
                int v = Integer.parseInt(get(k));
                return v > 0 ? v : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Stores the file part and returns its URL, or "" when it is missing. */
        String file(String k) {
            byte[] data = files.get(k);
            return data == null || data.length == 0 ? "" : Backend.store(data, names.get(k));
        }
    }

    /** A refused request: answered with statu -1 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** Actions whose result is a list, and those whose result is an object; the others reply a string. */
    private static final List<String> ARRAYS = Arrays.asList("gettopflash", "getallcats", "getallworks", "commentlist",
            "getworks", "getallfaceusers", "GetMyStyle", "myshoulist", "GetUserOrderList", "getpicture", "showmycoupons",
            "checkcoupons", "GetArtistOrderList", "mycustomer", "allcomment", "noticelist", "activitylist",
            "inviteproduct", "invitedworks", "getcatprice");
    private static final List<String> OBJECTS = Arrays.asList("getmyworkinfo", "gettip", "getTakeInfo", "getartinfo",
            "newLogin", "qqlogin", "wechalogin", "setmyuserinfo", "UploadHeader", "guanzhulist", "getfanslist",
            "ConfirmOrder", "orderSave", "getorderinfo", "PayOrderString", "payorderstring", "setorderprice",
            "getartstyle", "getincomebalance", "getdatebalance", "showactivityforart");
    private static final List<String> USER_KEYS = Arrays.asList("username", "password", "catsname", "msgcount",
            "targetID", "truename", "tel", "sysmsgcount", "myshou", "info", "cats", "balance", "wecha", "token", "qq",
            "zfbaccount", "isstatus", "myguanzhu", "rtoken", "registrationID", "portrait", "wechaname", "regtime",
            "isclose", "alertmsg", "address", "mycarcnt", "SFZnumber");
    private static final List<String> JOBS = Arrays.asList("", "Cartoonist", "Painter", "Illustrator", "Teacher",
            "Designer", "Sculptor");
    private static final Random RANDOM = new Random();

    private Actions() {
    }

    /** Completes the seeded rows: default user keys, income times from their "ago" seconds. */
    static void prepare() {
        for (JsonObject u : rows("users")) {
            fill(u);
        }
        for (JsonObject i : rows("incomes")) {
            i.addProperty("time", String.valueOf(now() - lng(s(i, "ago"))));
        }
    }

    static JsonObject run(Req r) {
        String a = r.get("a");
        JsonObject rsp = new JsonObject();
        try {
            JsonElement result = act(a, r);
            rsp.addProperty("statu", 1);
            rsp.addProperty("msg", result.isJsonPrimitive() ? result.getAsString() : "ok");
            rsp.add("result", result);
        } catch (Fail f) {
            rsp.addProperty("statu", -1);
            rsp.addProperty("msg", f.getMessage());
            rsp.add("result", ARRAYS.contains(a) ? new JsonArray()
                    : OBJECTS.contains(a) ? new JsonObject() : new JsonPrimitive(f.getMessage()));
        }
        return rsp;
    }

    private static JsonElement act(String a, Req r) {
        switch (a) {
            // catalogue
            case "gettopflash":
                return list("slides");
            case "getallcats":
                return list("cats");
            case "getallworks": {
                List<JsonObject> l = new ArrayList<>();
                String cat = r.get("catid");
                String key = r.get("keyword").toLowerCase();
                for (JsonObject w : rows("works")) {
                    if ((cat.isEmpty() || cat.equals("0") || cat.equals(s(w, "catid")))
                            && s(w, "name").toLowerCase().contains(key)) {
                        l.add(w);
                    }
                }
                String order = r.get("order").equals("salecount") || r.get("order").equals("zan") ? r.get("order") : "id";
                sort(l, order, !r.get("method").equalsIgnoreCase("ASC"));
                return page(l, r, Actions::workRow);
            }
            case "getworks":
                return page(sorted(where("works", "uid", r.get("uid")), "time", true), r, Actions::workRow);
            case "getmyworkinfo": {
                JsonObject w = need("works", r.get("pid"), "Work");
                JsonObject art = need("users", s(w, "uid"), "Painter");
                if (s(art, "isclose").equals("1")) {
                    throw new Fail("The gallery is closed");
                }
                JsonObject o = pick(w, "id", "name", "zan", "logourl", "realimage", "intro", "days", "catid", "salecount");
                o.addProperty("price", workPrice(w));
                o.add("activity", activity(w));
                o.add("artist", pick(art, "id", "username", "portrait"));
                List<JsonObject> cs = sorted(where("comments", "pid", s(w, "id")), "dateline", true);
                if (!cs.isEmpty()) {
                    o.add("comment", commentRow(cs.get(0)));
                }
                return o;
            }
            case "gettip":
                return Backend.m_db.get("tips");
            case "getTakeInfo": {
                JsonObject w = need("works", r.get("pid"), "Work");
                JsonObject o = obj("pid", s(w, "id"), "overdays", s(w, "days"));
                o.add("activity", activity(w));
                return o;
            }
            case "commentlist":
                return page(sorted(where("comments", "pid", r.get("pid")), "dateline", true), r, Actions::commentRow);
            case "getartinfo": {
                JsonObject u = view(need("users", r.get("uid"), "Painter"));
                return pick(u, "id", "username", "truename", "info", "myfanscount", "guanzhucount", "portrait", "isclose");
            }
            case "getallfaceusers": {
                String cat = r.get("catsid");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject u : where("users", "isstatus", "2")) {
                    if (cat.isEmpty() || cat.equals("0") || cat.equals(s(u, "cats"))) {
                        l.add(u);
                    }
                }
                return page(sorted(l, "regtime", true), r, u -> {
                    JsonObject o = pick(view(u), "id", "portrait", "username", "info", "myfanscount");
                    List<JsonObject> ws = sorted(where("works", "uid", s(u, "id")), "time", true);
                    o.addProperty("workcount", String.valueOf(ws.size()));
                    StringBuilder cats = new StringBuilder();
                    for (JsonObject st : styles(s(u, "id"), "pass")) {
                        cats.append(cats.length() > 0 ? "," : "").append(s(st, "name"));
                    }
                    o.addProperty("catlist", cats.toString());
                    JsonArray wl = new JsonArray();
                    for (JsonObject w : ws.subList(0, Math.min(3, ws.size()))) {
                        wl.add(workRow(w));
                    }
                    o.add("worklist", wl);
                    return o;
                });
            }
            case "GetMyStyle":
                return page(styles(r.get("uid"), "pass"), r, x -> x);

            // account
            case "registersms":
                if (find("username", r.get("username")) != null || find("tel", r.get("phone")) != null) {
                    throw new Fail("This name or phone is already registered");
                }
                return new JsonPrimitive(sms(r.get("phone")));
            case "register": {
                if (r.get("username").isEmpty() || r.get("phone").isEmpty() || r.get("password").isEmpty()) {
                    throw new Fail("Name, phone and password are required");
                }
                if (find("username", r.get("username")) != null || find("tel", r.get("phone")) != null) {
                    throw new Fail("This name or phone is already registered");
                }
                JsonObject u = add("users", obj("username", r.get("username"), "password", r.get("password"),
                        "tel", r.get("phone"), "registrationID", r.get("registrationID"), "regtime", String.valueOf(now())));
                fill(u);
                return new JsonPrimitive(s(u, "id"));
            }
            case "newLogin": {
                JsonObject u = find("username", r.get("username"));
                if (u == null) {
                    u = find("tel", r.get("username"));
                }
                if (u == null) {
                    throw new Fail("No such user");
                }
                return login(u, r);
            }
            case "qqlogin":
            case "wechalogin": {
                String key = a.equals("qqlogin") ? "qq" : "wecha";
                JsonObject u = find(key, r.get("username"));
                if (u == null) {
                    // first login through that account: it becomes a user
                    if (r.get("username").isEmpty() || find("username", r.get("username")) != null) {
                        throw new Fail("This name is already registered");
                    }
                    u = add("users", obj("username", r.get("username"), key, r.get("username"),
                            "password", r.get("password"), "regtime", String.valueOf(now())));
                    fill(u);
                }
                return login(u, r);
            }
            case "forgetsms":
                if (find("tel", r.get("phone")) == null) {
                    throw new Fail("This phone is not registered");
                }
                return new JsonPrimitive(sms(r.get("phone")));
            case "forgetpassword": {
                JsonObject u = find("tel", r.get("phone"));
                if (u == null) {
                    throw new Fail("This phone is not registered");
                }
                if (r.get("code").isEmpty() || !r.get("code").equals(Backend.m_codes.get(r.get("phone")))) {
                    throw new Fail("Wrong verification code");
                }
                Backend.m_codes.remove(r.get("phone"));
                u.addProperty("password", r.get("password"));
                return new JsonPrimitive("Password changed");
            }
            case "setmyuserinfo": {
                JsonObject u = need("users", r.get("uid"), "User");
                String name = r.get("name");
                if (!Arrays.asList("cats", "address", "zfbaccount", "SFZnumber", "alertmsg").contains(name)) {
                    throw new Fail("This field cannot be changed");
                }
                u.addProperty(name, r.get("value"));
                if (name.equals("cats")) {
                    int job = (int) lng(r.get("value"));
                    u.addProperty("catsname", job > 0 && job < JOBS.size() ? JOBS.get(job) : "");
                }
                return obj(name, r.get("value"));
            }
            case "UploadHeader": {
                JsonObject u = need("users", r.get("uid"), "User");
                String url = needFile(r, "pic");
                u.addProperty("portrait", url);
                return obj("portrait", url);
            }
            case "UploadPhoto":
                return new JsonPrimitive(needFile(r, "pic"));
            case "reviewed": {
                JsonObject u = need("users", r.get("uid"), "User");
                String cat = need("cats", r.get("catid"), "Style").get("id").getAsString();
                String pic = needFile(r, "catlogo");
                u.addProperty("SFZnumber", r.get("SFZnumber"));
                u.addProperty("isstatus", "1");
                if (style(s(u, "id"), cat) == null) {
                    Backend.m_db.getAsJsonArray("styles").add(obj("uid", s(u, "id"), "catid", cat, "state", "check", "pic", pic));
                }
                return new JsonPrimitive("Application submitted");
            }

            // social
            case "addguanzhu":
            case "cancelguanzhu": {
                JsonObject u = need("users", r.get("uid"), "User");
                need("users", r.get("artid"), "Painter");
                u.addProperty("myguanzhu", toggle(s(u, "myguanzhu"), r.get("artid"), a.equals("addguanzhu")));
                return new JsonPrimitive(s(u, "myguanzhu"));
            }
            case "Setmyguanzhu": {
                JsonObject u = need("users", r.get("uid"), "User");
                JsonObject w = need("works", r.get("pid"), "Work");
                boolean on = r.get("iszan").equals("1");
                String before = s(u, "myshou");
                u.addProperty("myshou", toggle(before, s(w, "id"), on));
                if (!before.equals(s(u, "myshou"))) {
                    w.addProperty("zan", String.valueOf(Math.max(0, lng(s(w, "zan")) + (on ? 1 : -1))));
                }
                return new JsonPrimitive(on ? "Added to favourites" : "Removed from favourites");
            }
            case "guanzhulist": {
                List<JsonObject> l = new ArrayList<>();
                for (String id : ids(s(need("users", r.get("uid"), "User"), "myguanzhu"))) {
                    JsonObject u = row("users", id);
                    if (u != null) {
                        l.add(u);
                    }
                }
                JsonObject o = obj("count", String.valueOf(l.size()));
                o.add("usersinfo", page(l, r, u -> pick(view(u), "id", "portrait", "targetID", "myfanscount", "info",
                        "isclose", "myguanzhu", "guanzhucount", "username")));
                return o;
            }
            case "getfanslist": {
                List<JsonObject> l = fans(need("users", r.get("uid"), "User").get("id").getAsString());
                JsonObject o = obj("count", String.valueOf(l.size()));
                o.add("users", page(l, r, u -> pick(view(u), "id", "username", "guanzhucount", "portrait", "info")));
                return o;
            }
            case "myshoulist": {
                List<JsonObject> l = new ArrayList<>();
                for (String id : ids(s(need("users", r.get("uid"), "User"), "myshou"))) {
                    JsonObject w = row("works", id);
                    if (w != null) {
                        l.add(0, w); // newest favourite first
                    }
                }
                return page(l, r, w -> {
                    JsonObject o = workRow(w);
                    o.addProperty("overdays", s(w, "days"));
                    return o;
                });
            }

            // buyer orders and payment
            case "ConfirmOrder": {
                JsonObject w = need("works", r.get("pid"), "Work");
                JsonObject art = need("users", s(w, "uid"), "Painter");
                if (s(art, "isclose").equals("1")) {
                    throw new Fail("The gallery is closed");
                }
                JsonArray cp = new JsonArray();
                for (String g : new String[]{"1", "2", "3"}) {
                    JsonObject p = price(s(art, "id"), s(w, "catid"), g, "0");
                    if (p == null) {
                        throw new Fail("The painter has not priced this style yet");
                    }
                    cp.add(pick(p, "catgid", "price", "overdays"));
                }
                JsonObject bg = price(s(art, "id"), s(w, "catid"), "0", "1");
                JsonObject o = pick(w, "name", "intro", "catid", "zan");
                // the form starts at the first style (catprice[0]) without background
                o.addProperty("catgid", "1");
                o.addProperty("catxid", "0");
                o.addProperty("pid", s(w, "id"));
                o.addProperty("price", workPrice(w));
                o.addProperty("overdays", s(w, "days"));
                o.addProperty("orgimage", s(w, "realimage"));
                o.add("wkerinfo", pick(art, "id", "username", "portrait"));
                JsonObject act = current(w);
                o.add("discoumt", act == null ? obj("id", "0", "vippzk", "1") : obj("id", s(act, "id"), "vippzk", s(act, "off")));
                o.add("catprice", cp);
                o.add("bgprice", obj("price", bg == null ? "0" : s(bg, "price")));
                o.add("arttype", pick(need("cats", s(w, "catid"), "Style"), "id", "name"));
                return o;
            }
            case "orderSave": {
                JsonObject u = auth(r);
                JsonObject w = need("works", r.get("pid"), "Work");
                JsonObject art = need("users", s(w, "uid"), "Painter");
                if (s(art, "isclose").equals("1")) {
                    throw new Fail("The gallery is closed");
                }
                String pic = needFile(r, "pic");
                String cat = r.get("catid").isEmpty() ? s(w, "catid") : r.get("catid");
                String g = r.get("catgid").isEmpty() ? s(w, "catgid") : r.get("catgid");
                String x = r.get("catxid").equals("1") ? "1" : "0";
                JsonObject p = price(s(art, "id"), cat, g, "0");
                JsonObject bg = price(s(art, "id"), cat, "0", "1");
                double sum = p == null ? dbl(r.get("price")) : dbl(s(p, "price")) + (x.equals("1") && bg != null ? dbl(s(bg, "price")) : 0);
                JsonObject act = current(w);
                boolean hd = act != null && r.get("hdid").equals(s(act, "id"));
                JsonObject o = add("orders", obj("uid", s(u, "id"), "artid", s(art, "id"), "pid", s(w, "id"),
                        "price", money(sum), "lprice", hd ? money(sum * dbl(s(act, "off"))) : "0", "hdid", hd ? s(act, "id") : "0",
                        "overdays", p == null ? s(w, "days") : s(p, "overdays"), "infopic", pic, "beizhu", r.get("intro"),
                        "catid", cat, "catgid", g, "catxid", x, "time", String.valueOf(now()), "couponid", "", "paid", ""));
                o.addProperty("attrstatus", 0);
                o.add("pics", new JsonArray());
                return obj("orderid", s(o, "id"));
            }
            case "getorderinfo":
                return orderRow(need("orders", r.get("ordid"), "Order"));
            case "GetUserOrderList": {
                // tabs: 0 all (but hidden), 1 unpaid, 2 not received, 3 not commented
                int tab = Math.min(3, r.num("attrstatus", 0));
                List<Integer> tabs = tab == 1 ? Arrays.asList(0) : tab == 2 ? Arrays.asList(101, 102, 103)
                        : tab == 3 ? Arrays.asList(104) : null;
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : where("orders", "uid", r.get("uid"))) {
                    int st = status(o);
                    if (tabs == null ? st != 106 : tabs.contains(st)) {
                        l.add(o);
                    }
                }
                return page(sorted(l, "time", true), r, Actions::orderRow);
            }
            case "delorder":
                return move(r, "Only an unpaid order can be closed", 202, 0);
            case "ussetsentorder": {
                JsonElement res = move(r, "The pictures have not been delivered", 104, 103);
                // the painter is paid when the buyer confirms: 10% platform commission
                JsonObject o = row("orders", r.get("orderid"));
                double paid = dbl(s(o, "paid"));
                add("incomes", obj("uid", s(o, "artid"), "orderid", s(o, "id"), "turnover", money(paid),
                        "tax", money(paid * 0.1), "income", money(paid * 0.9), "time", String.valueOf(now())));
                JsonObject art = row("users", s(o, "artid"));
                art.addProperty("balance", money(dbl(s(art, "balance")) + paid * 0.9));
                return res;
            }
            case "buyershieldorder":
                return move(r, "This order cannot be deleted", 106, 101, 102, 105, 106, 107, 201, 202, 203, 204, 205, 206, 207, 208);
            case "addcomment": {
                JsonObject o = need("orders", r.get("orderid"), "Order");
                if (!s(o, "uid").equals(r.get("uid")) || status(o) != 104) {
                    throw new Fail("This order cannot be commented");
                }
                JsonArray pics = new JsonArray();
                String pic = r.file("pic");
                if (!pic.isEmpty()) {
                    pics.add(pic);
                }
                JsonObject c = add("comments", obj("uid", r.get("uid"), "pid", s(o, "pid"), "artid", s(o, "artid"),
                        "orderid", s(o, "id"), "content", r.get("content"), "dateline", String.valueOf(now())));
                c.add("imageUrlList", pics);
                o.addProperty("attrstatus", 105);
                return new JsonPrimitive("Comment added");
            }
            case "getpicture": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : need("orders", r.get("orderid"), "Order").getAsJsonArray("pics")) {
                    l.add(obj("imageurl", e.getAsString()));
                }
                return page(l, r, x -> x);
            }
            case "showmycoupons":
                return page(coupons(r.get("uid"), Double.MAX_VALUE), r, Actions::couponRow);
            case "checkcoupons": {
                JsonObject o = need("orders", r.get("orderid"), "Order");
                return page(coupons(s(o, "uid"), payable(o)), r, Actions::couponRow);
            }
            case "PayOrderString":
            case "payorderstring": {
                JsonObject o = need("orders", r.get("orderid"), "Order");
                if (status(o) != 0) {
                    throw new Fail("This order is not awaiting payment");
                }
                double sum = payable(o);
                String cid = r.get("couponsid");
                if (!cid.isEmpty()) {
                    JsonObject c = need("coupons", cid, "Coupon");
                    if (!s(c, "uid").equals(s(o, "uid")) || s(c, "used").equals("1") || sum < dbl(s(c, "use_price"))) {
                        throw new Fail("This coupon cannot be used for this order");
                    }
                    sum -= dbl(s(c, "coupon_price"));
                }
                String paid = money(Math.max(0.01, sum));
                o.addProperty("couponid", cid);
                o.addProperty("paid", paid);
                String ts = String.valueOf(now());
                String nonce = md5(ts + RANDOM.nextInt()).substring(0, 16);
                String subject = s(need("works", s(o, "pid"), "Work"), "name");
                // Alipay's app-pay order string carries out_trade_no, total_amount and subject
                // inside a biz_content JSON value, gives the timestamp as a "yyyy-MM-dd HH:mm:ss"
                // date, and is signed with RSA over the sorted parameters. This stub puts those
                // fields at top level, uses Unix seconds and sends the literal sign=unsigned. Its
                // WeChat prepayid is also built locally from the time and order id, where WeChat
                // Pay issues it from a unified order call.
                JsonObject res = obj("orderid", s(o, "id"), "price", paid,
                        "alipayid", "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=NF"
                                + s(o, "id") + "&total_amount=" + paid + "&subject="
                                + java.net.URLEncoder.encode(subject, StandardCharsets.UTF_8) + "&timestamp=" + ts + "&sign=unsigned",
                        "appid", "wx00000000000000", "partnerid", "1900000000", "prepayid", "wx" + ts + s(o, "id"),
                        "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay");
                // WeChat Pay signs an app payment request as the uppercase MD5 of the sorted
                // key=value pairs appid, noncestr, package, partnerid, prepayid and timestamp,
                // joined by &, with the merchant key appended. This stub instead hashes only
                // appid, nonce, prepayid and timestamp run together, with no key.
                res.addProperty("sign", md5(s(res, "appid") + nonce + s(res, "prepayid") + ts).toUpperCase());
                return res;
            }

            // painter orders
            case "GetArtistOrderList": {
                int tab = Math.min(3, r.num("attrstatus", 0));
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : where("orders", "artid", r.get("uid"))) {
                    if (tab == 0 || status(o) == 100 + tab) {
                        l.add(o);
                    }
                }
                return page(sorted(l, "time", true), r, Actions::orderRow);
            }
            case "setorderprice": {
                JsonObject o = need("orders", r.get("orderid"), "Order");
                double p = dbl(r.get("price"));
                if (status(o) != 0) {
                    throw new Fail("Only an unpaid order can change its price");
                }
                if (p <= 0) {
                    throw new Fail("Enter a valid price");
                }
                o.addProperty(s(o, "lprice").equals("0") || s(o, "lprice").isEmpty() ? "price" : "lprice", money(p));
                return obj("orderid", s(o, "id"), "price", money(p));
            }
            case "uploadpicture": {
                JsonObject o = need("orders", r.get("orderid"), "Order");
                int st = status(o);
                if (st != 101 && st != 102 && st != 103) {
                    throw new Fail("Pictures cannot be delivered for this order");
                }
                o.getAsJsonArray("pics").add(needFile(r, "pic"));
                o.addProperty("attrstatus", 103);
                return new JsonPrimitive("Picture delivered");
            }
            case "mycustomer": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : where("orders", "artid", r.get("uid"))) {
                    if (status(o) != 0 && status(o) != 202) {
                        l.add(o);
                    }
                }
                return page(sorted(l, "time", true), r, o -> {
                    JsonObject c = pick(row("users", s(o, "uid")), "id", "username", "portrait");
                    c.addProperty("orderid", s(o, "id"));
                    return c;
                });
            }
            case "allcomment":
                return page(sorted(where("comments", "artid", r.get("uid")), "dateline", true), r, Actions::commentRow);

            // gallery and money
            case "getartstyle": {
                String uid = need("users", r.get("uid"), "User").get("id").getAsString();
                JsonObject o = new JsonObject();
                o.add("pass", toArray(styles(uid, "pass")));
                o.add("check", toArray(styles(uid, "check")));
                o.add("noone", toArray(styles(uid, "")));
                return o;
            }
            case "setstyle": {
                String uid = need("users", r.get("uid"), "User").get("id").getAsString();
                String cat = need("cats", r.get("catid"), "Style").get("id").getAsString();
                if (style(uid, cat) != null) {
                    throw new Fail("You have already applied for this style");
                }
                Backend.m_db.getAsJsonArray("styles").add(obj("uid", uid, "catid", cat, "state", "check", "pic", needFile(r, "pic")));
                return new JsonPrimitive("Submitted for review");
            }
            case "getcatprice": {
                JsonArray l = new JsonArray();
                String uid = r.get("uid");
                String cat = r.get("catid");
                String catName = s(need("cats", cat, "Style"), "name");
                String[][] rows = {{"1", "0", "Head", ""}, {"2", "0", "Half body", ""}, {"3", "0", "Full body", ""}, {"0", "1", "", "Background"}};
                for (String[] k : rows) {
                    JsonObject p = price(uid, cat, k[0], k[1]);
                    JsonObject o = obj("catid", cat, "catgid", k[0], "catxid", k[1], "price", p == null ? "0" : s(p, "price"),
                            "overdays", p == null ? "7" : s(p, "overdays"), "catname", catName, "catgname", k[2], "catxname", k[3]);
                    l.add(o);
                }
                return l;
            }
            case "setbaseprice": {
                String uid = need("users", r.get("uid"), "User").get("id").getAsString();
                JsonArray in;
                try {
                    in = JsonParser.parseString(r.get("attribute")).getAsJsonArray();
                } catch (RuntimeException e) {
                    throw new Fail("Prices are missing");
                }
                for (JsonElement e : in) {
                    JsonObject n = e.getAsJsonObject();
                    if (dbl(s(n, "price")) <= 0) {
                        throw new Fail("Every price must be above zero");
                    }
                }
                for (JsonElement e : in) {
                    JsonObject n = e.getAsJsonObject();
                    JsonObject p = price(uid, s(n, "catid"), s(n, "catgid"), s(n, "catxid"));
                    if (p == null) {
                        p = obj("uid", uid, "catid", s(n, "catid"), "catgid", s(n, "catgid"), "catxid", s(n, "catxid"));
                        Backend.m_db.getAsJsonArray("prices").add(p);
                    }
                    p.addProperty("price", money(dbl(s(n, "price"))));
                    p.addProperty("overdays", s(n, "overdays"));
                }
                return new JsonPrimitive("Prices saved");
            }
            case "addNewProduct": {
                String uid = need("users", r.get("uid"), "User").get("id").getAsString();
                String cat = need("cats", r.get("catid"), "Style").get("id").getAsString();
                String g = r.get("catgid");
                JsonObject p = price(uid, cat, g, "0");
                if (p == null) {
                    throw new Fail("Set your prices for this style first");
                }
                if (r.get("name").isEmpty()) {
                    throw new Fail("Enter a name");
                }
                JsonObject w = add("works", obj("uid", uid, "catid", cat, "catgid", g, "catxid", r.get("catxid").equals("1") ? "1" : "0",
                        "name", r.get("name"), "intro", r.get("intro"), "days", s(p, "overdays"), "logourl", needFile(r, "upic"),
                        "realimage", needFile(r, "rpic"), "zan", "0", "salecount", "0", "time", String.valueOf(now())));
                w.addProperty("price", workPrice(w));
                return new JsonPrimitive("Work published");
            }
            case "closeworkroom":
            case "openworkroom":
                need("users", r.get("uid"), "User").addProperty("isclose", a.equals("closeworkroom") ? "1" : "0");
                return new JsonPrimitive(a.equals("closeworkroom") ? "Gallery closed" : "Gallery opened");
            case "getincomebalance": {
                JsonObject u = need("users", r.get("uid"), "User");
                double sum = 0;
                for (JsonObject i : where("incomes", "uid", s(u, "id"))) {
                    sum += dbl(s(i, "income"));
                }
                return obj("income", money(sum), "balance", money(dbl(s(u, "balance"))));
            }
            case "getdatebalance": {
                long from = now() - 86400L * new int[]{7, 30, 182, 365}[Math.min(3, Math.max(0, (int) lng(r.get("time"))))];
                double[] sum = new double[3];
                int count = 0;
                for (JsonObject i : where("incomes", "uid", r.get("uid"))) {
                    if (lng(s(i, "time")) >= from) {
                        count++;
                        sum[0] += dbl(s(i, "turnover"));
                        sum[1] += dbl(s(i, "tax"));
                        sum[2] += dbl(s(i, "income"));
                    }
                }
                return obj("count", String.valueOf(count), "turnover", money(sum[0]), "tax", money(sum[1]), "income", money(sum[2]));
            }
            case "addtwitter": {
                JsonObject u = need("users", r.get("uid"), "User");
                double m = dbl(r.get("money"));
                if (m <= 0 || m > dbl(s(u, "balance"))) {
                    throw new Fail("The amount exceeds your balance");
                }
                u.addProperty("balance", money(dbl(s(u, "balance")) - m));
                add("withdrawals", obj("uid", s(u, "id"), "money", money(m), "account", s(u, "zfbaccount"), "time", String.valueOf(now())));
                return new JsonPrimitive("Withdrawal submitted");
            }
            case "noticelist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject n : rows("notices")) {
                    if (s(n, "uid").equals("0") || s(n, "uid").equals(r.get("uid"))) {
                        l.add(n);
                    }
                }
                return page(sorted(l, "time", true), r, n -> pick(n, "id", "title", "message", "time"));
            }

            // activities
            case "activitylist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject act : rows("activities")) {
                    if (live(act)) {
                        l.add(act);
                    }
                }
                return page(sorted(l, "id", true), r, x -> {
                    JsonObject o = pick(x, "id", "name", "logourl", "content");
                    o.addProperty("overtime", lng(s(x, "overtime")));
                    return o;
                });
            }
            case "showactivityforart":
                return pick(need("activities", r.get("aid"), "Activity"), "id", "name", "logourl", "detailurl", "content", "msg",
                        "starttime", "overtime");
            case "inviteproduct": {
                JsonObject act = need("activities", r.get("aid"), "Activity");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject aw : where("actworks", "aid", s(act, "id"))) {
                    JsonObject w = row("works", s(aw, "pid"));
                    if (w != null && s(aw, "state").equals("in")) {
                        JsonObject o = obj("pid", s(w, "id"), "name", s(w, "name"), "logourl", s(w, "logourl"),
                                "price", workPrice(w), "lprice", money(dbl(workPrice(w)) * dbl(s(act, "off"))));
                        l.add(o);
                    }
                }
                return page(l, r, x -> x);
            }
            case "invitedworks": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject aw : where("actworks", "state", "invited")) {
                    JsonObject w = row("works", s(aw, "pid"));
                    JsonObject act = row("activities", s(aw, "aid"));
                    if (w != null && act != null && s(w, "uid").equals(r.get("uid"))) {
                        JsonObject o = pick(w, "id", "name", "logourl");
                        o.addProperty("price", workPrice(w));
                        o.addProperty("catname", s(row("cats", s(w, "catid")), "name"));
                        o.add("activityneed", pick(act, "id", "name", "cut", "off"));
                        l.add(o);
                    }
                }
                return page(l, r, x -> x);
            }
            case "acceptactivity":
            case "refuseactivity": {
                JsonObject inv = null;
                for (JsonObject aw : where("actworks", "aid", r.get("aid"))) {
                    JsonObject w = row("works", s(aw, "pid"));
                    if (s(aw, "pid").equals(r.get("pid")) && s(aw, "state").equals("invited")
                            && w != null && s(w, "uid").equals(r.get("artid"))) {
                        inv = aw;
                    }
                }
                if (inv == null) {
                    throw new Fail("No such invitation");
                }
                inv.addProperty("state", a.equals("acceptactivity") ? "in" : "refused");
                return new JsonPrimitive(a.equals("acceptactivity") ? "Joined the activity" : "Invitation refused");
            }
            default:
                throw new Fail("Unknown action: " + a);
        }
    }

    /** Test entry: marks an unpaid order paid (the chosen coupon is spent, the work's sales count grows). */
    static void pay(String orderId) {
        JsonObject o = row("orders", orderId);
        if (o == null || status(o) != 0) {
            throw new IllegalStateException("backend: order " + orderId + " is not awaiting payment");
        }
        if (s(o, "paid").isEmpty()) {
            o.addProperty("paid", money(payable(o)));
        }
        JsonObject c = row("coupons", s(o, "couponid"));
        if (c != null) {
            c.addProperty("used", "1");
        }
        JsonObject w = row("works", s(o, "pid"));
        if (w != null) {
            w.addProperty("salecount", String.valueOf(lng(s(w, "salecount")) + 1));
        }
        o.addProperty("attrstatus", 101);
    }

    // ---- rows of replies

    private static JsonObject workRow(JsonObject w) {
        JsonObject o = pick(w, "id", "name", "logourl", "zan");
        o.addProperty("price", workPrice(w));
        return o;
    }

    private static JsonObject commentRow(JsonObject c) {
        JsonObject u = row("users", s(c, "uid"));
        String name = u == null ? "" : s(u, "truename").isEmpty() ? s(u, "username") : s(u, "truename");
        JsonObject o = obj("id", s(c, "id"), "pid", s(c, "pid"), "buyerPortrait", u == null ? "" : s(u, "portrait"),
                "truename", name, "dateline", s(c, "dateline"), "content", s(c, "content"));
        o.add("imageUrlList", c.has("imageUrlList") ? c.get("imageUrlList") : new JsonArray());
        return o;
    }

    private static JsonObject couponRow(JsonObject c) {
        return pick(c, "id", "coupon_price", "type", "use_price", "time");
    }

    private static JsonObject orderRow(JsonObject o) {
        JsonObject v = pick(o, "id", "pid", "uid", "artid", "price", "lprice", "hdid", "overdays", "infopic", "beizhu",
                "catid", "catgid", "catxid");
        v.addProperty("orderid", s(o, "id"));
        v.addProperty("attrstatus", status(o));
        v.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lng(s(o, "time")) * 1000)));
        v.addProperty("stylename", s(row("cats", s(o, "catid")), "name"));
        v.add("buyerinfo", pick(row("users", s(o, "uid")), "id", "username", "tel", "address", "portrait"));
        v.add("huashiinfo", pick(row("users", s(o, "artid")), "id", "username", "portrait"));
        v.add("productinfo", pick(row("works", s(o, "pid")), "id", "name", "logourl", "intro"));
        return v;
    }

    /** The user as login and the profile replies show it: every key YMUserInfo reads, counts computed. */
    private static JsonObject view(JsonObject u) {
        JsonObject o = u.deepCopy();
        List<JsonObject> fans = fans(s(u, "id"));
        StringBuilder ids = new StringBuilder();
        for (JsonObject f : fans) {
            ids.append(',').append(s(f, "id"));
        }
        o.addProperty("isLogin", true);
        o.addProperty("myfans", ids.toString());
        o.addProperty("myfanscount", String.valueOf(fans.size()));
        o.addProperty("guanzhucount", String.valueOf(ids(s(u, "myguanzhu")).size()));
        return o;
    }

    // ---- rules

    private static JsonObject login(JsonObject u, Req r) {
        if (!s(u, "password").equalsIgnoreCase(r.get("password"))) {
            throw new Fail("Wrong password");
        }
        if (!r.get("registrationID").isEmpty()) {
            u.addProperty("registrationID", r.get("registrationID"));
        }
        return view(u);
    }

    /** Checks uid + the password typed by the user (its MD5 against the stored one). */
    private static JsonObject auth(Req r) {
        JsonObject u = need("users", r.get("uid"), "User");
        if (!md5(r.get("password")).equals(s(u, "password"))) {
            throw new Fail("Wrong password");
        }
        return u;
    }

    /** Buyer action on his order: allowed only from the given statuses, then the order takes status to. */
    private static JsonElement move(Req r, String refusal, int to, int... from) {
        JsonObject u = auth(r);
        JsonObject o = need("orders", r.get("orderid"), "Order");
        if (!s(o, "uid").equals(s(u, "id")) || Arrays.stream(from).noneMatch(f -> f == status(o))) {
            throw new Fail(refusal);
        }
        o.addProperty("attrstatus", to);
        return new JsonPrimitive("Order updated");
    }

    private static String sms(String phone) {
        if (!phone.matches("\\d{11}")) {
            throw new Fail("Enter an 11-digit phone number");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        Backend.m_codes.put(phone, code);
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return code;
    }

    private static void fill(JsonObject u) {
        for (String k : USER_KEYS) {
            if (!u.has(k)) {
                u.addProperty(k, Arrays.asList("msgcount", "sysmsgcount", "mycarcnt", "isclose", "isstatus", "balance", "cats").contains(k) ? "0" : "");
            }
        }
        String id = s(u, "id");
        if (s(u, "targetID").isEmpty()) {
            u.addProperty("targetID", id);
        }
        u.addProperty("token", "token" + id);
        u.addProperty("rtoken", "rtoken" + id);
    }

    private static List<JsonObject> fans(String uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : rows("users")) {
            if (ids(s(f, "myguanzhu")).contains(uid)) {
                l.add(f);
            }
        }
        return l;
    }

    /** The styles (categories) of a painter in a state: "pass", "check", or "" for those not applied for. */
    private static List<JsonObject> styles(String uid, String state) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : rows("cats")) {
            JsonObject st = style(uid, s(c, "id"));
            if (state.isEmpty() ? st == null : st != null && s(st, "state").equals(state)) {
                JsonObject o = pick(c, "id", "name", "logourl");
                o.addProperty("alogourl", st == null ? "" : s(st, "pic"));
                l.add(o);
            }
        }
        return l;
    }

    private static JsonObject style(String uid, String catid) {
        for (JsonObject st : where("styles", "uid", uid)) {
            if (s(st, "catid").equals(catid)) {
                return st;
            }
        }
        return null;
    }

    private static JsonObject price(String uid, String catid, String catgid, String catxid) {
        for (JsonObject p : where("prices", "uid", uid)) {
            if (s(p, "catid").equals(catid) && s(p, "catgid").equals(catgid) && s(p, "catxid").equals(catxid)) {
                return p;
            }
        }
        return null;
    }

    /** A work's price from its painter's base prices (the stored one if he has none for it). */
    private static String workPrice(JsonObject w) {
        JsonObject p = price(s(w, "uid"), s(w, "catid"), s(w, "catgid"), "0");
        if (p == null) {
            return s(w, "price");
        }
        JsonObject bg = price(s(w, "uid"), s(w, "catid"), "0", "1");
        return money(dbl(s(p, "price")) + (s(w, "catxid").equals("1") && bg != null ? dbl(s(bg, "price")) : 0));
    }

    /** The running activity a work takes part in, or null. */
    private static JsonObject current(JsonObject w) {
        for (JsonObject aw : where("actworks", "pid", s(w, "id"))) {
            JsonObject act = row("activities", s(aw, "aid"));
            if (act != null && s(aw, "state").equals("in") && live(act)) {
                return act;
            }
        }
        return null;
    }

    private static JsonObject activity(JsonObject w) {
        JsonObject act = current(w);
        return act == null ? obj("id", "0", "price", "0")
                : obj("id", s(act, "id"), "price", money(dbl(workPrice(w)) * dbl(s(act, "off"))));
    }

    private static boolean live(JsonObject act) {
        return lng(s(act, "starttime")) <= now() && now() <= lng(s(act, "overtime"));
    }

    private static double payable(JsonObject o) {
        return dbl(s(o, "lprice").equals("0") || s(o, "lprice").isEmpty() ? s(o, "price") : s(o, "lprice"));
    }

    private static List<JsonObject> coupons(String uid, double amount) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : where("coupons", "uid", uid)) {
            if (!s(c, "used").equals("1") && dbl(s(c, "use_price")) <= amount && lng(s(c, "time")) >= now()) {
                l.add(c);
            }
        }
        return l;
    }

    private static int status(JsonObject o) {
        return (int) lng(s(o, "attrstatus"));
    }

    private static String needFile(Req r, String k) {
        String url = r.file(k);
        if (url.isEmpty()) {
            throw new Fail("Choose a picture");
        }
        return url;
    }

    // ---- store helpers

    static List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        JsonArray arr = Backend.m_db.getAsJsonArray(table);
        if (arr != null) {
            for (JsonElement e : arr) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static JsonObject row(String table, String id) {
        for (JsonObject o : rows(table)) {
            if (s(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject need(String table, String id, String what) {
        JsonObject o = id.isEmpty() ? null : row(table, id);
        if (o == null) {
            throw new Fail(what + " not found");
        }
        return o;
    }

    private static JsonObject find(String key, String value) {
        List<JsonObject> l = value.isEmpty() ? new ArrayList<>() : where("users", key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (s(o, key).equals(value)) {
                l.add(o);
            }
        }
        return l;
    }

    private static JsonObject add(String table, JsonObject o) {
        long max = 0;
        for (JsonObject x : rows(table)) {
            max = Math.max(max, lng(s(x, "id")));
        }
        o.addProperty("id", String.valueOf(max + 1));
        Backend.m_db.getAsJsonArray(table).add(o);
        return o;
    }

    private static JsonArray list(String table) {
        return toArray(rows(table));
    }

    private static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String key, boolean desc) {
        sort(l, key, desc);
        return l;
    }

    private static void sort(List<JsonObject> l, String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> dbl(s(o, key)));
        c = c.thenComparingLong(o -> lng(s(o, "id")));
        l.sort(desc ? c.reversed() : c);
    }

    /** One page ("page" 1-based, "pagesize" default 10) of the list, each row shaped by f. */
    private static JsonArray page(List<JsonObject> l, Req r, java.util.function.Function<JsonObject, JsonObject> f) {
        int size = r.num("pagesize", 10);
        int from = (r.num("page", 1) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + size); i++) {
            a.add(f.apply(l.get(i)));
        }
        return a;
    }

    private static String toggle(String list, String id, boolean on) {
        List<String> l = ids(list);
        l.remove(id);
        if (on) {
            l.add(id);
        }
        return l.isEmpty() ? "" : "," + String.join(",", l);
    }

    private static List<String> ids(String list) {
        List<String> l = new ArrayList<>();
        for (String x : list.split(",")) {
            if (!x.trim().isEmpty()) {
                l.add(x.trim());
            }
        }
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, s(src, k));
        }
        return o;
    }

    private static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static double dbl(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long lng(String s) {
        return (long) dbl(s);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
