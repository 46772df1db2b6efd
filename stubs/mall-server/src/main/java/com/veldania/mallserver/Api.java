/*
 * Stand-in for the mall server (stubs/mall-server): the JSON endpoints.
 * Paths are the app's UrlConfig templates (HOST + path). Every reply is {"head":{...},"body":...};
 * head carries status, code, stat (all the same number) and message, desc (the same text).
 * 200 = ok, 600 = not logged in, 400 = refused (the reason is in message/desc, and in body for text replies).
 */
package com.veldania.mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.veldania.mallserver.MallData.AttrGroup;
import com.veldania.mallserver.MallData.AttrVal;
import com.veldania.mallserver.MallData.Comment;
import com.veldania.mallserver.MallData.Fav;
import com.veldania.mallserver.MallData.Feedback;
import com.veldania.mallserver.MallData.FlashItem;
import com.veldania.mallserver.MallData.FlashSale;
import com.veldania.mallserver.MallData.Flow;
import com.veldania.mallserver.MallData.Good;
import com.veldania.mallserver.MallData.Help;
import com.veldania.mallserver.MallData.HotWord;
import com.veldania.mallserver.MallData.Item;
import com.veldania.mallserver.MallData.Notice;
import com.veldania.mallserver.MallData.Order;
import com.veldania.mallserver.MallData.PriceRange;
import com.veldania.mallserver.MallData.Reply;
import com.veldania.mallserver.MallData.Return;
import com.veldania.mallserver.MallData.Shelf;
import com.veldania.mallserver.MallData.Shop;
import com.veldania.mallserver.MallData.User;

class Api {

    static final int PAGE_SIZE = 10;
    static final long THREE_MONTHS = 90L * 24 * 3600 * 1000;
    static final String NEED_LOGIN = "请先登录";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final MallData data;

    Api(MallData data) {
        this.data = data;
    }

    void register(Map<String, MallServer.Route> routes) {
        // 登录、注册
        routes.put("/zm/login", new MallServer.Route() { public void handle(Req r) throws IOException { login(r); } });
        routes.put("/zm/token", new MallServer.Route() { public void handle(Req r) throws IOException { token(r); } });
        routes.put("/sy/sms", new MallServer.Route() { public void handle(Req r) throws IOException { sms(r); } });
        routes.put("/sy/sms/login", new MallServer.Route() { public void handle(Req r) throws IOException { smsLogin(r); } });
        routes.put("/sy/register", new MallServer.Route() { public void handle(Req r) throws IOException { registerUser(r); } });
        routes.put("/sy/password", new MallServer.Route() { public void handle(Req r) throws IOException { findPassword(r); } });
        routes.put("/sy/score", new MallServer.Route() { public void handle(Req r) throws IOException { score(r); } });
        // 商品、店铺
        routes.put("/api/shelf", new MallServer.Route() { public void handle(Req r) throws IOException { shelf(r); } });
        routes.put("/api/search", new MallServer.Route() { public void handle(Req r) throws IOException { search(r); } });
        routes.put("/api/search/filters", new MallServer.Route() { public void handle(Req r) throws IOException { searchFilters(r); } });
        routes.put("/api/hot-search", new MallServer.Route() { public void handle(Req r) throws IOException { hotSearch(r); } });
        routes.put("/api/shops", new MallServer.Route() { public void handle(Req r) throws IOException { shops(r); } });
        routes.put("/api/store", new MallServer.Route() { public void handle(Req r) throws IOException { store(r); } });
        routes.put("/api/store/goods", new MallServer.Route() { public void handle(Req r) throws IOException { storeGoods(r); } });
        routes.put("/api/store/fav/add", new MallServer.Route() { public void handle(Req r) throws IOException { storeFav(r, true); } });
        routes.put("/api/store/fav/del", new MallServer.Route() { public void handle(Req r) throws IOException { storeFav(r, false); } });
        routes.put("/api/flashsale", new MallServer.Route() { public void handle(Req r) throws IOException { flashSale(r); } });
        routes.put("/api/comments", new MallServer.Route() { public void handle(Req r) throws IOException { comments(r); } });
        routes.put("/api/comments/replies", new MallServer.Route() { public void handle(Req r) throws IOException { replies(r); } });
        // 我的
        routes.put("/api/my/nums", new MallServer.Route() { public void handle(Req r) throws IOException { myNums(r); } });
        routes.put("/api/my/wait-comment", new MallServer.Route() { public void handle(Req r) throws IOException { waitComment(r); } });
        routes.put("/api/my/comment", new MallServer.Route() { public void handle(Req r) throws IOException { postComment(r); } });
        routes.put("/api/my/orders/wait-pay", new MallServer.Route() { public void handle(Req r) throws IOException { ordersByStatus(r, 1, 1); } });
        routes.put("/api/my/orders/wait-receive", new MallServer.Route() { public void handle(Req r) throws IOException { ordersByStatus(r, 2, 3); } });
        routes.put("/api/my/orders/recent", new MallServer.Route() { public void handle(Req r) throws IOException { ordersByTime(r, true); } });
        routes.put("/api/my/orders/older", new MallServer.Route() { public void handle(Req r) throws IOException { ordersByTime(r, false); } });
        routes.put("/api/my/order/delete", new MallServer.Route() { public void handle(Req r) throws IOException { deleteOrder(r); } });
        routes.put("/api/my/order/flow", new MallServer.Route() { public void handle(Req r) throws IOException { flow(r); } });
        routes.put("/api/my/returnable", new MallServer.Route() { public void handle(Req r) throws IOException { returnable(r); } });
        routes.put("/api/my/return/apply", new MallServer.Route() { public void handle(Req r) throws IOException { returnApply(r); } });
        routes.put("/api/my/returns", new MallServer.Route() { public void handle(Req r) throws IOException { returns(r); } });
        routes.put("/api/my/return/ship", new MallServer.Route() { public void handle(Req r) throws IOException { returnShip(r); } });
        routes.put("/api/my/return/review", new MallServer.Route() { public void handle(Req r) throws IOException { returnReview(r); } });
        routes.put("/api/my/fav/goods", new MallServer.Route() { public void handle(Req r) throws IOException { favGoods(r); } });
        routes.put("/api/my/fav/shops", new MallServer.Route() { public void handle(Req r) throws IOException { favShops(r); } });
        routes.put("/api/my/fav/goods/del", new MallServer.Route() { public void handle(Req r) throws IOException { favGoodsDel(r); } });
        // 商城
        routes.put("/api/mall/info", new MallServer.Route() { public void handle(Req r) throws IOException { mallInfo(r); } });
        routes.put("/api/help", new MallServer.Route() { public void handle(Req r) throws IOException { help(r); } });
        routes.put("/api/notices", new MallServer.Route() { public void handle(Req r) throws IOException { notices(r); } });
        routes.put("/api/feedback", new MallServer.Route() { public void handle(Req r) throws IOException { feedback(r); } });
    }

    // ------------------------------------------------------------------ envelope

    static Map<String, Object> reply(int status, String message, Object body) {
        Map<String, Object> head = new LinkedHashMap<String, Object>();
        head.put("status", status);
        head.put("code", status);
        head.put("stat", status);
        head.put("message", message);
        head.put("desc", message);
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        env.put("head", head);
        env.put("body", body);
        return env;
    }

    static Map<String, Object> ok(Object body) {
        return reply(200, "ok", body);
    }

    /** A text reply (StatusMessage): the app shows body.toString(). */
    static Map<String, Object> text(int status, String message) {
        return reply(status, message, message);
    }

    /** Replies 600 with the given empty body when nobody is logged in. */
    private boolean notLoggedIn(Req r, Object emptyBody) throws IOException {
        if (r.userId == null || data.user(r.userId) == null) {
            r.json(reply(600, NEED_LOGIN, emptyBody));
            return true;
        }
        return false;
    }

    static <T> List<T> page(List<T> list, int pno) {
        int from = (pno - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String goodsImg(int gdId) {
        return "/img/goods/" + gdId + ".png";
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    /** Commodity bean: gd_id int, prices as numbers, comment_num as text. */
    Map<String, Object> commodity(Req r, Good g) {
        return obj("gd_id", g.gd_id, "gd_name", g.gd_name,
                "gd_img", r.abs(goodsImg(g.gd_id)),
                "gd_img_small", r.abs(goodsImg(g.gd_id) + "?size=160"),
                "gd_img_big", r.abs(goodsImg(g.gd_id) + "?size=640"),
                "gd_price", g.gd_price,
                "comment_num", String.valueOf(data.commentsOf(g.gd_id).size()),
                "stock", g.stock);
    }

    /** Goods bean: gd_id text, gd_price numeric text. */
    Map<String, Object> goods(Req r, Good g) {
        return obj("gd_id", String.valueOf(g.gd_id), "sku_id", String.valueOf(g.gd_id), "gd_name", g.gd_name,
                "gd_img", r.abs(goodsImg(g.gd_id)), "gd_price", money(g.gd_price), "saleAttrs", g.spec);
    }

    /** Goods bean for one order item. */
    Map<String, Object> orderItem(Req r, Order o, Item it) {
        Good g = data.good(it.gd_id);
        Shop shop = data.shop(g.shop_id);
        Map<String, Object> m = goods(r, g);
        m.put("gd_price", money(it.price));
        m.put("gd_num", it.num);
        m.put("create_time", o.time);
        m.put("order_sn", o.order_sn);
        m.put("order_id", o.order_id);
        m.put("item_id", it.item_id);
        m.put("telephone", shop == null ? "" : shop.telephone);
        return m;
    }

    /** WaitPay / BackGoodsRecords bean for an order. */
    Map<String, Object> order(Req r, Order o) {
        List<Object> items = new ArrayList<Object>();
        for (Item it : o.items) {
            items.add(orderItem(r, o, it));
        }
        return obj("order_id", String.valueOf(o.order_id), "order_sn", o.order_sn,
                "total_amount", money(MallData.orderTotal(o)), "order_status", String.valueOf(o.status),
                "create_time", o.time, "items", items);
    }

    Map<String, Object> userInfo(Req r, User u, String token) {
        Map<String, Object> m = obj("userId", u.userId, "userName", u.userName, "name", u.name, "image", r.abs(u.image));
        if (token != null) {
            m.put("token", token);
        }
        return m;
    }

    private String issueToken(Req r, User u) {
        String token = randomHex(16);
        data.tokens.put(token, u.userId);
        r.ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/");
        return token;
    }

    // ------------------------------------------------------------------ login and registration

    /** ZMALL_LOGIN: loginType 0 = user name (or phone) + MD5 hex of the password; 1 = phone + SMS code. */
    private void login(Req r) throws IOException {
        String userName = r.param("userName", "");
        String passWord = r.param("passWord", "");
        String loginType = r.param("loginType", "0");
        User u;
        if ("1".equals(loginType)) {
            u = data.userByPhone(userName);
            String code = data.smsCodes.get("login:" + userName);
            if (u == null || code == null || !code.equals(passWord)) {
                r.json(reply(400, "验证码错误", obj("code", "")));
                return;
            }
            data.smsCodes.remove("login:" + userName);
        } else {
            u = data.userByName(userName);
            if (u == null || u.password == null || !md5(u.password).equalsIgnoreCase(passWord)) {
                r.json(reply(400, "用户名或密码错误", obj("code", "")));
                return;
            }
        }
        String code = randomHex(8);
        data.loginCodes.put(code, u.userId);
        r.json(ok(obj("code", code)));
    }

    /** ZMALL_GET_TOKEN: trades a one-time login code for the user and a token (cookie token=<token>). */
    private void token(Req r) throws IOException {
        String userId = data.loginCodes.remove(r.param("code", ""));
        User u = userId == null ? null : data.user(userId);
        if (u == null) {
            r.json(reply(400, "登录已失效，请重新登录", null));
            return;
        }
        r.json(ok(userInfo(r, u, issueToken(r, u))));
    }

    private String issueSms(String purpose, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        data.smsCodes.put(purpose + ":" + phone, code);
        System.out.println("[mall-server] 短信验证码 phone=" + phone + " purpose=" + purpose + " code=" + code);
        return code;
    }

    /** SOUYUE_REGISTERED: sends a code; type 1 = register (phone must be new), 2 = find password (phone must exist). */
    private void sms(Req r) throws IOException {
        String phone = r.param("phone", "");
        String type = r.param("type", "1");
        if (phone.isEmpty()) {
            r.json(text(400, "手机号不能为空"));
        } else if ("1".equals(type) && data.userByPhone(phone) != null) {
            r.json(text(400, "该手机号已注册"));
        } else if (!"1".equals(type) && data.userByPhone(phone) == null) {
            r.json(text(400, "该手机号未注册"));
        } else {
            issueSms("1".equals(type) ? "1" : "2", phone);
            r.json(text(200, "验证码已发送"));
        }
    }

    /** SOUYUE_LOGIN_SEND_MSG: sends a login code to a registered phone. */
    private void smsLogin(Req r) throws IOException {
        String phone = r.param("phone", "");
        if (data.userByPhone(phone) == null) {
            r.json(text(400, "该手机号未注册"));
        } else {
            issueSms("login", phone);
            r.json(text(200, "验证码已发送"));
        }
    }

    /** SOUYUE_REGISTERED_COMMIT: creates the user and logs in; the user is also put at the top level. */
    private void registerUser(Req r) throws IOException {
        String phone = r.param("phone", "");
        String nick = r.param("nick", "");
        String code = r.param("code", "");
        if (!code.equals(data.smsCodes.get("1:" + phone))) {
            r.json(reply(400, "验证码错误", null));
            return;
        }
        if (data.userByPhone(phone) != null) {
            r.json(reply(400, "该手机号已注册", null));
            return;
        }
        data.smsCodes.remove("1:" + phone);
        User u = new User();
        u.userId = String.valueOf(data.newId());
        u.userName = phone;
        u.phone = phone;
        u.name = nick.isEmpty() ? phone : nick;
        u.image = "/img/user/" + u.userId + ".png";
        u.zsb = 100;
        data.users.add(u);
        Map<String, Object> info = userInfo(r, u, issueToken(r, u));
        Map<String, Object> env = ok(info);
        env.putAll(info);
        r.json(env);
    }

    /** SOUYUE_FIND_PASSWORD: sets a new password after checking the code. */
    private void findPassword(Req r) throws IOException {
        String phone = r.param("phone", "");
        String pwd = r.param("pwd", "");
        User u = data.userByPhone(phone);
        if (u == null || !r.param("code", "").equals(data.smsCodes.get("2:" + phone))) {
            r.json(reply(400, "验证码错误", null));
            return;
        }
        if (pwd.isEmpty()) {
            r.json(reply(400, "新密码不能为空", null));
            return;
        }
        data.smsCodes.remove("2:" + phone);
        u.password = pwd;
        r.json(reply(200, "找回成功", userInfo(r, u, null)));
    }

    /** SOUYUE_ZSB: the user's 中搜币 balance. */
    private void score(Req r) throws IOException {
        if (notLoggedIn(r, obj("score", new ArrayList<Object>()))) {
            return;
        }
        List<Object> scores = new ArrayList<Object>();
        scores.add(obj("type", "zsb", "num", data.user(r.userId).zsb));
        r.json(ok(obj("score", scores)));
    }

    // ------------------------------------------------------------------ shelves, search, filters

    /** SHOP_SHELF: the shelves under parent_id (empty = top level). */
    private void shelf(Req r) throws IOException {
        int parent = r.intParam("parent_id", 0);
        List<Object> list = new ArrayList<Object>();
        for (Shelf s : data.shelves) {
            if (s.parent_id == parent) {
                list.add(obj("shelf_id", s.shelf_id, "shelf_name", s.shelf_name, "shelf_img", r.abs(s.shelf_img)));
            }
        }
        r.json(ok(list));
    }

    private boolean inShelf(Good g, long shelfId) {
        if (g.shelf_id == shelfId) {
            return true;
        }
        Shelf s = data.shelf(g.shelf_id);
        return s != null && s.parent_id == shelfId;
    }

    /** Goods matching a keyword (name, brand or shelf name) within a shelf (0 = all). */
    private List<Good> match(String keyword, long shelfId) {
        String kw = keyword == null ? "" : keyword.trim().toLowerCase();
        List<Good> list = new ArrayList<Good>();
        for (Good g : data.goods) {
            if (shelfId != 0 && !inShelf(g, shelfId)) {
                continue;
            }
            if (!kw.isEmpty() && !searchText(g).contains(kw)) {
                continue;
            }
            list.add(g);
        }
        return list;
    }

    private String searchText(Good g) {
        StringBuilder sb = new StringBuilder(g.gd_name);
        Shelf s = data.shelf(g.shelf_id);
        if (s != null) {
            sb.append(' ').append(s.shelf_name);
        }
        for (AttrGroup ag : data.attrGroups) {
            for (AttrVal v : ag.values) {
                if (g.attr_vals.contains(v.attr_val_id)) {
                    sb.append(' ').append(v.attr_val_name);
                }
            }
        }
        return sb.toString().toLowerCase();
    }

    /** Sort order: 1 default, 2 price up, 3 price down, 4 sales, 5 comments. */
    private void sort(List<Good> list, final int orderBy) {
        Collections.sort(list, new Comparator<Good>() {
            @Override
            public int compare(Good a, Good b) {
                int c;
                switch (orderBy) {
                    case 2: c = a.gd_price.compareTo(b.gd_price); break;
                    case 3: c = b.gd_price.compareTo(a.gd_price); break;
                    case 4: c = b.sales - a.sales; break;
                    case 5: c = data.commentsOf(b.gd_id).size() - data.commentsOf(a.gd_id).size(); break;
                    default: c = 0; break;
                }
                return c != 0 ? c : a.gd_id - b.gd_id;
            }
        });
    }

    private static JsonArray jsonArray(String s) {
        if (s == null || s.trim().isEmpty()) {
            return new JsonArray();
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            JsonArray a = new JsonArray();
            a.add(e);
            return a;
        } catch (RuntimeException ex) {
            return new JsonArray();
        }
    }

    private static Set<Long> ids(String s) {
        Set<Long> set = new LinkedHashSet<Long>();
        for (JsonElement e : jsonArray(s)) {
            try {
                set.add(Long.parseLong(e.getAsString().trim()));
            } catch (RuntimeException ignored) {
                // 不是数字
            }
        }
        return set;
    }

    /** price param: range ids or "low-high" strings (high may be empty = no upper bound). */
    private List<int[]> priceRanges(String s) {
        List<int[]> ranges = new ArrayList<int[]>();
        for (JsonElement e : jsonArray(s)) {
            String v = e.getAsString().trim();
            int dash = v.indexOf('-');
            if (dash >= 0) {
                ranges.add(new int[]{parseInt(v.substring(0, dash)), parseInt(v.substring(dash + 1))});
                continue;
            }
            for (PriceRange pr : data.priceGroup.ranges) {
                if (String.valueOf(pr.attr_val_id).equals(v)) {
                    ranges.add(new int[]{pr.lowPrice, pr.hightPrice});
                }
            }
        }
        return ranges;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** API_SEARCH_GOODS: keyword, shelfId, inStock, category/brand/price filters; sorted; 10 a page. */
    private void search(Req r) throws IOException {
        String keyword = r.param("keyword", "");
        List<Good> list = match(keyword, r.longParam("shelfId", 0));
        Set<Long> cats = ids(r.param("category"));
        Map<AttrGroup, Set<Long>> attrs = new LinkedHashMap<AttrGroup, Set<Long>>();
        for (AttrGroup ag : data.attrGroups) {
            attrs.put(ag, ids(r.param(ag.type)));
        }
        List<int[]> prices = priceRanges(r.param("price"));
        boolean inStock = "1".equals(r.param("inStock", "0"));
        for (Iterator<Good> it = list.iterator(); it.hasNext(); ) {
            Good g = it.next();
            boolean keep = !inStock || g.stock > 0;
            if (keep && !cats.isEmpty()) {
                boolean any = false;
                for (Long c : cats) {
                    any |= inShelf(g, c);
                }
                keep = any;
            }
            for (Set<Long> vals : attrs.values()) {
                if (keep && !vals.isEmpty()) {
                    boolean any = false;
                    for (Long v : vals) {
                        any |= g.attr_vals.contains(v);
                    }
                    keep = any;
                }
            }
            if (keep && !prices.isEmpty()) {
                boolean any = false;
                for (int[] p : prices) {
                    any |= g.gd_price.compareTo(BigDecimal.valueOf(p[0])) >= 0
                            && (p[1] <= 0 || g.gd_price.compareTo(BigDecimal.valueOf(p[1])) <= 0);
                }
                keep = any;
            }
            if (!keep) {
                it.remove();
            }
        }
        sort(list, r.intParam("orderby", 1));
        int pno = r.pno();
        if (pno == 1 && !keyword.trim().isEmpty()) {
            countHotWord(keyword.trim());
        }
        List<Object> rows = new ArrayList<Object>();
        for (Good g : page(list, pno)) {
            rows.add(commodity(r, g));
        }
        long catId = cats.isEmpty() ? 0 : cats.iterator().next();
        r.json(ok(obj("filterList", filters(keyword, r.longParam("shelfId", 0), catId),
                "commodityList", rows, "remainderTime", 0L)));
    }

    /** API_SEARCH_SECOND_FILTER: the filter groups for a keyword and shelf, narrowed to a category (0 = none). */
    private void searchFilters(Req r) throws IOException {
        r.json(ok(filters(r.param("keyword", ""), r.longParam("shelf_id", 0), r.longParam("cat_id", 0))));
    }

    private static Map<String, Object> filterItem(long id, String name, int low, int high) {
        return obj("attr_val_id", id, "attr_val_name", name, "lowPrice", low, "hightPrice", high);
    }

    /**
     * Groups: 分类 (type category, single choice: the sub-shelves of the matching goods), each attribute group
     * (e.g. brand, multi choice, item 0 = 全部) with the values present, and 价格 (ranges plus the low/high editor row).
     */
    private List<Object> filters(String keyword, long shelfId, long catId) {
        List<Good> base = match(keyword, shelfId);
        List<Object> groups = new ArrayList<Object>();
        List<Object> catItems = new ArrayList<Object>();
        for (Shelf s : data.shelves) {
            if (s.parent_id == 0) {
                continue;
            }
            for (Good g : base) {
                if (g.shelf_id == s.shelf_id) {
                    catItems.add(filterItem(s.shelf_id, s.shelf_name, 0, 0));
                    break;
                }
            }
        }
        if (!catItems.isEmpty()) {
            groups.add(obj("attr_id", 1L, "attr_name", "分类", "type", "category", "multiChoice", false,
                    "filterItems", catItems));
        }
        List<Good> scope = new ArrayList<Good>();
        for (Good g : base) {
            if (catId == 0 || inShelf(g, catId)) {
                scope.add(g);
            }
        }
        for (AttrGroup ag : data.attrGroups) {
            List<Object> items = new ArrayList<Object>();
            for (AttrVal v : ag.values) {
                for (Good g : scope) {
                    if (g.attr_vals.contains(v.attr_val_id)) {
                        items.add(filterItem(v.attr_val_id, v.attr_val_name, 0, 0));
                        break;
                    }
                }
            }
            if (!items.isEmpty()) {
                if (ag.multiChoice) {
                    items.add(0, filterItem(0, "全部", 0, 0));
                }
                groups.add(obj("attr_id", ag.attr_id, "attr_name", ag.attr_name, "type", ag.type,
                        "multiChoice", ag.multiChoice, "filterItems", items));
            }
        }
        List<Object> priceItems = new ArrayList<Object>();
        for (PriceRange pr : data.priceGroup.ranges) {
            priceItems.add(filterItem(pr.attr_val_id, pr.attr_val_name, pr.lowPrice, pr.hightPrice));
        }
        priceItems.add(filterItem(0, "", 0, 0));
        groups.add(obj("attr_id", data.priceGroup.attr_id, "attr_name", data.priceGroup.attr_name, "type", "price",
                "multiChoice", false, "filterItems", priceItems));
        return groups;
    }

    private void countHotWord(String word) {
        for (HotWord h : data.hotSearch) {
            if (h.word.equalsIgnoreCase(word)) {
                h.count++;
                return;
            }
        }
        HotWord h = new HotWord();
        h.word = word;
        h.count = 1;
        data.hotSearch.add(h);
    }

    /** Hot search words: the 10 most searched. */
    private void hotSearch(Req r) throws IOException {
        List<HotWord> words = new ArrayList<HotWord>(data.hotSearch);
        Collections.sort(words, new Comparator<HotWord>() {
            @Override
            public int compare(HotWord a, HotWord b) {
                return b.count - a.count;
            }
        });
        List<String> list = new ArrayList<String>();
        for (HotWord h : words.subList(0, Math.min(10, words.size()))) {
            list.add(h.word);
        }
        r.json(ok(list));
    }

    // ------------------------------------------------------------------ shops

    private static Map<String, Object> shopJson(Req r, Shop s) {
        return obj("shop_id", s.shop_id, "shop_name", s.shop_name, "shop_propaganda", s.shop_propaganda,
                "shop_logo", r.abs(s.shop_logo));
    }

    private List<Good> goodsOfShop(int shopId) {
        List<Good> list = new ArrayList<Good>();
        for (Good g : data.goods) {
            if (g.shop_id == shopId) {
                list.add(g);
            }
        }
        return list;
    }

    /** API_SHOPS: all shops, 10 a page. */
    private void shops(Req r) throws IOException {
        List<Object> list = new ArrayList<Object>();
        for (Shop s : page(data.shops, r.pno())) {
            list.add(shopJson(r, s));
        }
        r.json(ok(list));
    }

    /** API_STORE: the shop (favourite flag for the logged-in user) and its best-selling goods. */
    private void store(Req r) throws IOException {
        Shop s = data.shop(r.intParam("shop_id", 0));
        if (s == null) {
            r.json(reply(400, "店铺不存在", null));
            return;
        }
        boolean fav = r.userId != null && MallData.isFav(data.favShops, r.userId, s.shop_id);
        Map<String, Object> shop = shopJson(r, s);
        shop.put("shop_bg_img_url", r.abs(s.shop_bg_img_url));
        shop.put("telephone", s.telephone);
        shop.put("favorite", fav);
        shop.put("isFavorite", fav);
        List<Good> list = goodsOfShop(s.shop_id);
        sort(list, 4);
        List<Object> goods = new ArrayList<Object>();
        for (Good g : list.subList(0, Math.min(6, list.size()))) {
            goods.add(goods(r, g));
        }
        r.json(ok(obj("shop", shop, "goods", goods)));
    }

    /** API_STORE_COMMODITY_LIST: a shop's goods, sorted, 10 a page. */
    private void storeGoods(Req r) throws IOException {
        List<Good> list = goodsOfShop(r.intParam("shop_id", 0));
        sort(list, r.intParam("orderby", 1));
        List<Object> rows = new ArrayList<Object>();
        for (Good g : page(list, r.pno())) {
            rows.add(commodity(r, g));
        }
        r.json(ok(rows));
    }

    /** API_STORE_COLLECTION / API_STORE_RECOLLECTION. */
    private void storeFav(Req r, boolean add) throws IOException {
        if (notLoggedIn(r, NEED_LOGIN)) {
            return;
        }
        int shopId = r.intParam("shop_id", 0);
        if (data.shop(shopId) == null) {
            r.json(text(400, "店铺不存在"));
            return;
        }
        MallData.removeFav(data.favShops, r.userId, shopId);
        if (add) {
            MallData.addFav(data.favShops, r.userId, shopId);
        }
        r.json(text(200, add ? "添加收藏成功" : "移除收藏成功"));
    }

    // ------------------------------------------------------------------ flash sale

    /**
     * API_LIMIT_TIME_BUY_LIST: status 0 = sales running now (remainderTime = ms until the first of them ends),
     * 1 = the next sale to start (remainderTime = ms until it starts).
     */
    private void flashSale(Req r) throws IOException {
        long now = System.currentTimeMillis();
        int status = r.intParam("status", 0);
        List<FlashSale> sales = new ArrayList<FlashSale>();
        long remainder = 0;
        if (status == 0) {
            for (FlashSale s : data.flashSales) {
                if (s.start <= now && now < s.end) {
                    sales.add(s);
                    remainder = remainder == 0 ? s.end - now : Math.min(remainder, s.end - now);
                }
            }
        } else {
            FlashSale next = null;
            for (FlashSale s : data.flashSales) {
                if (s.start > now && (next == null || s.start < next.start)) {
                    next = s;
                }
            }
            if (next != null) {
                sales.add(next);
                remainder = next.start - now;
            }
        }
        List<Object> rows = new ArrayList<Object>();
        for (FlashSale s : sales) {
            for (FlashItem it : s.items) {
                Map<String, Object> c = commodity(r, data.good(it.gd_id));
                c.put("act_price", it.act_price);
                c.put("stock", it.stock);
                rows.add(c);
            }
        }
        r.json(ok(obj("filterList", new ArrayList<Object>(), "commodityList", page(rows, r.pno()),
                "remainderTime", remainder)));
    }

    // ------------------------------------------------------------------ comments

    private static Map<String, Object> noReply() {
        return obj("content", "", "username", "", "create_time", "0", "has_more", 0);
    }

    private Map<String, Object> replyJson(Reply rp, int hasMore) {
        return obj("content", rp.content, "username", rp.username, "create_time", String.valueOf(rp.time),
                "has_more", hasMore);
    }

    private Map<String, Object> commentJson(Comment c) {
        Map<String, Object> reply = c.replies.isEmpty()
                ? noReply()
                : replyJson(c.replies.get(0), c.replies.size() > 1 ? 1 : 0);
        return obj("comment_id", String.valueOf(c.comment_id), "username", c.username, "content", c.content,
                "sku_info", c.sku_info, "create_time", String.valueOf(c.time), "score", String.valueOf(c.score),
                "reply", reply);
    }

    private static int level(Comment c) {
        return c.score >= 4 ? 1 : c.score == 3 ? 2 : 3;
    }

    private List<Comment> newestFirst(List<Comment> list) {
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    /** API_COMMENT_LIST: type 0 all, 1 good (4-5), 2 middle (3), 3 poor (1-2); counts of each. */
    private void comments(Req r) throws IOException {
        int type = r.intParam("type", 0);
        List<Comment> all = newestFirst(data.commentsOf(r.intParam("gd_id", 0)));
        int[] counts = new int[4];
        List<Comment> chosen = new ArrayList<Comment>();
        for (Comment c : all) {
            counts[level(c)]++;
            if (type == 0 || level(c) == type) {
                chosen.add(c);
            }
        }
        List<Object> rows = new ArrayList<Object>();
        for (Comment c : page(chosen, r.pno())) {
            rows.add(commentJson(c));
        }
        r.json(ok(obj("comments", rows, "total_num", all.size(), "good_num", counts[1],
                "middle_num", counts[2], "poor_num", counts[3])));
    }

    /** API_MORE_COMMENT: the replies to one comment, 10 a page. */
    private void replies(Req r) throws IOException {
        long commentId = r.longParam("comment_id", 0);
        List<Object> rows = new ArrayList<Object>();
        for (Comment c : data.comments) {
            if (c.comment_id == commentId) {
                for (Reply rp : page(c.replies, r.pno())) {
                    rows.add(obj("comment_id", String.valueOf(c.comment_id), "username", rp.username, "content", rp.content,
                            "create_time", String.valueOf(rp.time), "score", String.valueOf(c.score),
                            "sku_info", c.sku_info, "reply", noReply()));
                }
            }
        }
        r.json(ok(rows));
    }

    // ------------------------------------------------------------------ my orders

    private List<Order> ordersOf(String userId) {
        List<Order> list = new ArrayList<Order>();
        for (Order o : data.orders) {
            if (o.userId.equals(userId) && !o.deleted) {
                list.add(o);
            }
        }
        Collections.sort(list, new Comparator<Order>() {
            @Override
            public int compare(Order a, Order b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    /** API_MY_NUM: items waiting for a comment, orders waiting for payment, orders waiting for goods. */
    private void myNums(Req r) throws IOException {
        if (notLoggedIn(r, obj("waitComment", 0, "waitPay", 0, "waitRecevie", 0))) {
            return;
        }
        long waitComment = 0, waitPay = 0, waitReceive = 0;
        for (Order o : ordersOf(r.userId)) {
            if (o.status == 1) {
                waitPay++;
            } else if (o.status == 2 || o.status == 3) {
                waitReceive++;
            } else if (o.status == 4) {
                for (Item it : o.items) {
                    if (!it.commented) {
                        waitComment++;
                    }
                }
            }
        }
        r.json(ok(obj("waitComment", waitComment, "waitPay", waitPay, "waitRecevie", waitReceive)));
    }

    /** API_COMMENT: bought goods (finished orders) not commented yet. */
    private void waitComment(Req r) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        List<Object> rows = new ArrayList<Object>();
        for (Order o : ordersOf(r.userId)) {
            if (o.status == 4) {
                for (Item it : o.items) {
                    if (!it.commented) {
                        Good g = data.good(it.gd_id);
                        rows.add(obj("item_id", String.valueOf(it.item_id), "gd_id", String.valueOf(g.gd_id),
                                "gd_name", g.gd_name, "gd_img", r.abs(goodsImg(g.gd_id))));
                    }
                }
            }
        }
        r.json(ok(page(rows, r.pno())));
    }

    /** API_POST_COMMENT: comments a bought item; it leaves the waiting list. */
    private void postComment(Req r) throws IOException {
        if (notLoggedIn(r, NEED_LOGIN)) {
            return;
        }
        long itemId = r.longParam("item_id", 0);
        Item item = null;
        for (Order o : ordersOf(r.userId)) {
            for (Item it : o.items) {
                if (it.item_id == itemId && o.status == 4 && !it.commented) {
                    item = it;
                }
            }
        }
        String content = r.param("content", "");
        int score = r.intParam("score", 0);
        if (item == null) {
            r.json(text(400, "该商品不能评价"));
            return;
        }
        if (content.isEmpty()) {
            r.json(text(400, "评论内容不能为空"));
            return;
        }
        if (score < 1 || score > 5) {
            r.json(text(400, "请选择评分"));
            return;
        }
        Comment c = new Comment();
        c.comment_id = data.newId();
        c.gd_id = item.gd_id;
        c.username = "1".equals(r.param("isAnonymous", "0")) ? "匿名用户" : data.user(r.userId).name;
        c.content = content;
        c.score = score;
        c.sku_info = data.good(item.gd_id).spec;
        c.time = System.currentTimeMillis();
        c.replies = new ArrayList<Reply>();
        data.comments.add(c);
        item.commented = true;
        r.json(text(200, "评论成功"));
    }

    /** API_WAIT_PAY (status 1) / API_WAIT_GOODS (status 2 and 3). */
    private void ordersByStatus(Req r, int from, int to) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        List<Object> rows = new ArrayList<Object>();
        for (Order o : ordersOf(r.userId)) {
            if (o.status >= from && o.status <= to) {
                rows.add(order(r, o));
            }
        }
        r.json(ok(rows));
    }

    /** API_REC_ORDER (last three months) / API_AFTER_ORDER (older), 10 a page. */
    private void ordersByTime(Req r, boolean recent) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        long limit = System.currentTimeMillis() - THREE_MONTHS;
        List<Object> rows = new ArrayList<Object>();
        for (Order o : ordersOf(r.userId)) {
            if ((o.time >= limit) == recent) {
                rows.add(order(r, o));
            }
        }
        r.json(ok(page(rows, r.pno())));
    }

    private Order myOrder(Req r, long orderId) {
        Order o = data.order(orderId);
        return o != null && o.userId.equals(r.userId) && !o.deleted ? o : null;
    }

    /** API_DEL_ORDER: finished or cancelled orders only. */
    private void deleteOrder(Req r) throws IOException {
        if (notLoggedIn(r, NEED_LOGIN)) {
            return;
        }
        Order o = myOrder(r, r.longParam("order_id", 0));
        if (o == null) {
            r.json(text(400, "订单不存在"));
        } else if (o.status != 4 && o.status < 6) {
            r.json(text(400, "该订单不能删除"));
        } else {
            o.deleted = true;
            r.json(text(200, "删除成功"));
        }
    }

    static String orderStatusText(int status) {
        switch (status) {
            case 1: return "等待付款";
            case 2: return "等待发货";
            case 3: return "等待收货";
            case 4: return "已完成";
            case 5: return "锁定";
            default: return "订单已取消";
        }
    }

    static String returnStatusText(int status) {
        switch (status) {
            case 11: return "等待卖家处理";
            case 12: return "等待买家退货";
            case 13: return "审核不通过";
            case 14: return "买家已退货";
            case 15:
            case 16: return "退款中";
            default: return "已退款";
        }
    }

    private List<Object> flowJson(List<Flow> flow) {
        List<Object> rows = new ArrayList<Object>();
        for (int i = flow.size() - 1; i >= 0; i--) {
            Flow f = flow.get(i);
            rows.add(obj("create_time", f.time, "remark", f.remark, "username", f.username));
        }
        return rows;
    }

    /** API_QUERY_BACKGOODS: progress of a return record (its id) or of an order, newest first. */
    private void flow(Req r) throws IOException {
        Map<String, Object> none = obj("order_flow", new ArrayList<Object>(), "cancle_reason", "", "cancle_status", "");
        if (notLoggedIn(r, none)) {
            return;
        }
        long id = r.longParam("order_id", 0);
        Return ret = data.returnRecord(id);
        if (ret != null && ret.userId.equals(r.userId)) {
            r.json(ok(obj("order_flow", flowJson(ret.flow), "cancle_reason", ret.reason,
                    "cancle_status", returnStatusText(ret.status))));
            return;
        }
        Order o = myOrder(r, id);
        if (o == null) {
            r.json(reply(400, "订单不存在", none));
            return;
        }
        r.json(ok(obj("order_flow", flowJson(o.flow), "cancle_reason", o.cancel_reason == null ? "" : o.cancel_reason,
                "cancle_status", orderStatusText(o.status))));
    }

    // ------------------------------------------------------------------ returns

    /** API_BACK_GOODS: items of finished orders that can still be returned (order_id 0 = all orders). */
    private void returnable(Req r) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        long orderId = r.longParam("order_id", 0);
        List<Object> rows = new ArrayList<Object>();
        for (Order o : ordersOf(r.userId)) {
            if (o.status != 4 || (orderId != 0 && o.order_id != orderId)) {
                continue;
            }
            for (Item it : o.items) {
                int left = data.returnable(it);
                if (left > 0) {
                    Map<String, Object> m = orderItem(r, o, it);
                    m.put("gd_num", left);
                    rows.add(m);
                }
            }
        }
        r.json(ok(page(rows, r.pno())));
    }

    /** API_BACKGOODS_REQUEST: creates a return record (状态 11 等待卖家处理). */
    private void returnApply(Req r) throws IOException {
        if (notLoggedIn(r, NEED_LOGIN)) {
            return;
        }
        Order o = myOrder(r, r.longParam("order_id", 0));
        long itemId = r.longParam("item_id", 0);
        Item item = null;
        if (o != null && o.status == 4) {
            for (Item it : o.items) {
                if (it.item_id == itemId) {
                    item = it;
                }
            }
        }
        String reason = r.param("reason", "");
        int num = r.intParam("num", 0);
        if (item == null) {
            r.json(text(400, "该商品不能退货"));
            return;
        }
        if (reason.isEmpty() || num < 1 || num > data.returnable(item)) {
            r.json(text(400, "退货原因和数量为必填项"));
            return;
        }
        Return ret = new Return();
        ret.return_id = data.newId();
        ret.order_id = o.order_id;
        ret.item_id = item.item_id;
        ret.userId = r.userId;
        ret.status = 11;
        ret.reason = reason;
        ret.num = num;
        ret.time = System.currentTimeMillis();
        ret.flow = new ArrayList<Flow>();
        ret.flow.add(flowEntry("买家提交退货申请：" + reason, data.user(r.userId).userName));
        data.returns.add(ret);
        r.json(text(200, "退货申请已提交"));
    }

    static Flow flowEntry(String remark, String username) {
        Flow f = new Flow();
        f.remark = remark;
        f.username = username;
        f.time = System.currentTimeMillis();
        return f;
    }

    /** API_BACK_MONEY: the user's return records, newest first; order_id is the record's id. */
    private void returns(Req r) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        List<Return> list = new ArrayList<Return>();
        for (Return ret : data.returns) {
            if (ret.userId.equals(r.userId)) {
                list.add(ret);
            }
        }
        Collections.sort(list, new Comparator<Return>() {
            @Override
            public int compare(Return a, Return b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Object> rows = new ArrayList<Object>();
        for (Return ret : page(list, r.pno())) {
            Order o = data.order(ret.order_id);
            List<Object> items = new ArrayList<Object>();
            BigDecimal amount = BigDecimal.ZERO;
            String sn = o == null ? MallData.orderSn(ret.order_id, ret.time) : o.order_sn;
            if (o != null) {
                for (Item it : o.items) {
                    if (it.item_id == ret.item_id) {
                        Map<String, Object> m = orderItem(r, o, it);
                        m.put("gd_num", ret.num);
                        items.add(m);
                        amount = it.price.multiply(BigDecimal.valueOf(ret.num));
                    }
                }
            }
            rows.add(obj("order_id", String.valueOf(ret.return_id), "order_sn", sn, "total_amount", money(amount),
                    "order_status", String.valueOf(ret.status), "create_time", ret.time, "items", items));
        }
        r.json(ok(rows));
    }

    private Return myReturn(Req r) {
        Return ret = data.returnRecord(r.longParam("order_id", 0));
        return ret != null && ret.userId.equals(r.userId) ? ret : null;
    }

    /** API_BACKGOODS_WULIU: the buyer's return shipping; 12 等待买家退货 becomes 14 买家已退货. */
    private void returnShip(Req r) throws IOException {
        if (notLoggedIn(r, NEED_LOGIN)) {
            return;
        }
        Return ret = myReturn(r);
        String shipName = r.param("shipName", "");
        String invoiceNo = r.param("invoiceNo", "");
        if (ret == null || ret.status != 12) {
            r.json(text(400, "该退货单不需要填写物流信息"));
            return;
        }
        if (shipName.isEmpty() || invoiceNo.isEmpty()) {
            r.json(text(400, "请填写完整的物流信息"));
            return;
        }
        ret.shipName = shipName;
        ret.invoiceNo = invoiceNo;
        ret.shipFee = r.param("shipFee", "");
        ret.status = 14;
        ret.flow.add(flowEntry("买家已退货：" + shipName + " " + invoiceNo, data.user(r.userId).userName));
        r.json(text(200, "提交成功"));
    }

    /** API_SHENHE_RESULT: why a return was refused, and the shop's phone. */
    private void returnReview(Req r) throws IOException {
        Map<String, Object> none = obj("refuse_reason", "", "telephone", "");
        if (notLoggedIn(r, none)) {
            return;
        }
        Return ret = myReturn(r);
        if (ret == null) {
            r.json(reply(400, "退货单不存在", none));
            return;
        }
        String tel = "";
        Order o = data.order(ret.order_id);
        if (o != null) {
            for (Item it : o.items) {
                if (it.item_id == ret.item_id && data.shopOf(it.gd_id) != null) {
                    tel = data.shopOf(it.gd_id).telephone;
                }
            }
        }
        r.json(ok(obj("refuse_reason", ret.refuse_reason == null ? "" : ret.refuse_reason, "telephone", tel)));
    }

    // ------------------------------------------------------------------ favourites

    private List<Fav> favsOf(List<Fav> all, String userId) {
        List<Fav> list = new ArrayList<Fav>();
        for (Fav f : all) {
            if (f.userId.equals(userId)) {
                list.add(f);
            }
        }
        Collections.sort(list, new Comparator<Fav>() {
            @Override
            public int compare(Fav a, Fav b) {
                return Long.compare(b.time, a.time);
            }
        });
        return list;
    }

    /** API_MYFAVORITE_GOODS: create_time = when it was added. */
    private void favGoods(Req r) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        List<Object> rows = new ArrayList<Object>();
        for (Fav f : page(favsOf(data.favGoods, r.userId), r.pno())) {
            Map<String, Object> m = goods(r, data.good(f.id));
            m.put("create_time", f.time);
            rows.add(m);
        }
        r.json(ok(rows));
    }

    /** API_MYFAVORITE_SHOPS: creat_time = when it was added. */
    private void favShops(Req r) throws IOException {
        if (notLoggedIn(r, new ArrayList<Object>())) {
            return;
        }
        List<Object> rows = new ArrayList<Object>();
        for (Fav f : page(favsOf(data.favShops, r.userId), r.pno())) {
            Map<String, Object> m = shopJson(r, data.shop(f.id));
            m.put("creat_time", f.time);
            rows.add(m);
        }
        r.json(ok(rows));
    }

    /** API_GOODS_RECOLLECTION: removes a goods from the favourites. */
    private void favGoodsDel(Req r) throws IOException {
        if (notLoggedIn(r, NEED_LOGIN)) {
            return;
        }
        boolean removed = MallData.removeFav(data.favGoods, r.userId, r.intParam("gd_id", 0));
        r.json(removed ? text(200, "已取消收藏") : text(400, "该商品不在收藏夹中"));
    }

    // ------------------------------------------------------------------ mall

    private void mallInfo(Req r) throws IOException {
        r.json(ok(obj("customer_service_tel", data.mall.customer_service_tel, "name", data.mall.name)));
    }

    private void help(Req r) throws IOException {
        List<Object> rows = new ArrayList<Object>();
        for (Help h : data.help) {
            rows.add(obj("id", h.id, "title", h.title));
        }
        r.json(ok(rows));
    }

    /** API_NOTICES: pinned first, then newest first; 10 a page. */
    private void notices(Req r) throws IOException {
        List<Notice> list = new ArrayList<Notice>(data.notices);
        Collections.sort(list, new Comparator<Notice>() {
            @Override
            public int compare(Notice a, Notice b) {
                return a.is_top != b.is_top ? b.is_top - a.is_top : Long.compare(b.time, a.time);
            }
        });
        List<Object> rows = new ArrayList<Object>();
        for (Notice n : page(list, r.pno())) {
            rows.add(obj("notice_id", n.notice_id, "notice_title", n.notice_title, "public_time", n.time,
                    "is_top", n.is_top));
        }
        r.json(ok(rows));
    }

    /** API_POST_SUGGEST: keeps the feedback. */
    private void feedback(Req r) throws IOException {
        String content = r.param("content", "");
        String contactWay = r.param("contactWay", "");
        if (content.isEmpty() || contactWay.isEmpty()) {
            r.json(text(400, "联系方式和反馈内容不能为空"));
            return;
        }
        Feedback f = new Feedback();
        f.userId = r.userId;
        f.content = content;
        f.contactWay = contactWay;
        f.time = System.currentTimeMillis();
        data.feedbacks.add(f);
        System.out.println("[mall-server] 意见反馈 #" + data.feedbacks.size() + " " + contactWay + ": " + content);
        r.json(text(200, "提交成功"));
    }
}
