/*
 * Stand-in for the mall server (stubs/mall-server): the H5 pages the app opens in its WebView.
 * Pages call the app through the JS bridge object window.zmall (JavascriptInterfaceImpl); page-internal
 * actions (add to cart, addresses, create/pay an order) post to /h5/... routes here.
 */
package com.veldania.mallserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.veldania.mallserver.MallData.Address;
import com.veldania.mallserver.MallData.CartItem;
import com.veldania.mallserver.MallData.FlashItem;
import com.veldania.mallserver.MallData.FlashSale;
import com.veldania.mallserver.MallData.Flow;
import com.veldania.mallserver.MallData.Good;
import com.veldania.mallserver.MallData.Help;
import com.veldania.mallserver.MallData.Item;
import com.veldania.mallserver.MallData.Notice;
import com.veldania.mallserver.MallData.Order;
import com.veldania.mallserver.MallData.Shelf;
import com.veldania.mallserver.MallData.Shop;
import com.veldania.mallserver.MallData.User;

class Pages {

    private static final String CSS = "body{font-family:sans-serif;font-size:14px;margin:0;padding:8px;color:#333}"
            + "h1{font-size:17px;margin:6px 0}h2{font-size:15px;margin:12px 0 6px}.row{padding:8px 0;border-bottom:1px solid #eee}"
            + ".price{color:#e4393c}.muted{color:#999;font-size:12px}img{vertical-align:middle}"
            + ".btn{display:inline-block;margin:4px 6px 4px 0;padding:6px 12px;background:#e4393c;color:#fff;border:0;border-radius:4px;text-decoration:none}"
            + ".btn2{background:#fff;color:#333;border:1px solid #ccc}input[type=text],input[type=number],textarea{width:90%;padding:4px}";

    private final MallData data;

    Pages(MallData data) {
        this.data = data;
    }

    void register(Map<String, MallServer.Route> routes) {
        routes.put("/h5/home", new MallServer.Route() { public void handle(Req r) throws IOException { home(r); } });
        routes.put("/h5/cart", new MallServer.Route() { public void handle(Req r) throws IOException { cart(r); } });
        routes.put("/h5/cart/add", new MallServer.Route() { public void handle(Req r) throws IOException { cartAdd(r); } });
        routes.put("/h5/cart/del", new MallServer.Route() { public void handle(Req r) throws IOException { cartDel(r); } });
        routes.put("/h5/goods", new MallServer.Route() { public void handle(Req r) throws IOException { goods(r); } });
        routes.put("/h5/goods/part", new MallServer.Route() { public void handle(Req r) throws IOException { goodsPart(r); } });
        routes.put("/h5/flash", new MallServer.Route() { public void handle(Req r) throws IOException { flash(r); } });
        routes.put("/h5/flash/confirm", new MallServer.Route() { public void handle(Req r) throws IOException { flashConfirm(r); } });
        routes.put("/h5/checkout", new MallServer.Route() { public void handle(Req r) throws IOException { checkout(r); } });
        routes.put("/h5/order/goods", new MallServer.Route() { public void handle(Req r) throws IOException { orderGoods(r); } });
        routes.put("/h5/order/create", new MallServer.Route() { public void handle(Req r) throws IOException { orderCreate(r); } });
        routes.put("/h5/order/created", new MallServer.Route() { public void handle(Req r) throws IOException { orderCreated(r); } });
        routes.put("/h5/order", new MallServer.Route() { public void handle(Req r) throws IOException { order(r); } });
        routes.put("/h5/pay", new MallServer.Route() { public void handle(Req r) throws IOException { pay(r); } });
        routes.put("/h5/pay/do", new MallServer.Route() { public void handle(Req r) throws IOException { payDo(r); } });
        routes.put("/h5/express", new MallServer.Route() { public void handle(Req r) throws IOException { express(r); } });
        routes.put("/h5/address", new MallServer.Route() { public void handle(Req r) throws IOException { addressList(r); } });
        routes.put("/h5/address/edit", new MallServer.Route() { public void handle(Req r) throws IOException { addressEdit(r); } });
        routes.put("/h5/address/save", new MallServer.Route() { public void handle(Req r) throws IOException { addressSave(r); } });
        routes.put("/h5/help", new MallServer.Route() { public void handle(Req r) throws IOException { help(r); } });
        routes.put("/h5/notice", new MallServer.Route() { public void handle(Req r) throws IOException { notice(r); } });
        routes.put("/h5/about", new MallServer.Route() { public void handle(Req r) throws IOException { about(r); } });
    }

    // ------------------------------------------------------------------ helpers

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A JavaScript string literal. */
    static String js(String s) {
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("<", "\\x3c") + "'";
    }

    static String url(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>" + CSS + "</style></head><body>" + body + "</body></html>";
    }

    /** A link that calls the app: call is JavaScript such as zmall.redirectGoods(3). */
    static String bridge(String text, String call) {
        return "<a class=\"btn\" href=\"javascript:void(0)\" onclick=\"" + esc(call) + "\">" + esc(text) + "</a>";
    }

    static String bridge2(String text, String call) {
        return "<a class=\"btn btn2\" href=\"javascript:void(0)\" onclick=\"" + esc(call) + "\">" + esc(text) + "</a>";
    }

    /** Runs a bridge call when the page loads (inside the app). */
    static String onLoad(String call) {
        return "<script>if(window.zmall){" + call + ";}</script>";
    }

    static String postButton(String action, String text, String... hidden) {
        StringBuilder sb = new StringBuilder("<form method=\"post\" action=\"" + esc(action) + "\" style=\"display:inline\">");
        for (int i = 0; i < hidden.length; i += 2) {
            sb.append("<input type=\"hidden\" name=\"").append(esc(hidden[i])).append("\" value=\"")
                    .append(esc(hidden[i + 1])).append("\">");
        }
        return sb.append("<button class=\"btn\" type=\"submit\">").append(esc(text)).append("</button></form>").toString();
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static String yuan(BigDecimal v) {
        return "￥" + Api.money(v);
    }

    private User user(Req r) {
        return r.userId == null ? null : data.user(r.userId);
    }

    /** The logged-in user; null after answering with the 请先登录 page. */
    private User loggedIn(Req r) throws IOException {
        User u = user(r);
        if (u == null) {
            r.html(page("请先登录", "<p>请先登录后再查看此页面。</p>" + bridge("去登录", "zmall.redirectUserCenter()")));
        }
        return u;
    }

    private void message(Req r, String title, String text) throws IOException {
        r.html(page(title, "<p>" + esc(text) + "</p>"));
    }

    private String goodsLink(Req r, Good g) {
        return "<a href=\"javascript:void(0)\" onclick=\"" + esc("zmall.redirectGoods(" + g.gd_id + ")")
                + "\"><img src=\"" + esc(r.abs(Api.goodsImg(g.gd_id) + "?size=120")) + "\" width=\"60\" height=\"60\"> "
                + esc(g.gd_name) + "</a> ";
    }

    private String goodsRow(Req r, Good g, String extra) {
        return "<div class=\"row\">" + goodsLink(r, g) + extra + "</div>";
    }

    private String itemRow(Req r, Good g, BigDecimal price, int num) {
        return goodsRow(r, g, "<span class=\"price\">" + yuan(price) + "</span> × " + num);
    }

    private static String addressText(Address a) {
        return esc(a.name) + " " + esc(a.phone) + "<br>" + esc(a.detail);
    }

    /** The address whose id is in the parameter, when it is the user's; else null. */
    private Address myAddress(Req r, User u, String param) {
        Address a = data.address(r.longParam(param, 0));
        return a != null && a.userId.equals(u.userId) ? a : null;
    }

    private static List<Long> idsIn(String s) {
        List<Long> ids = new ArrayList<Long>();
        if (s != null) {
            Matcher m = Pattern.compile("\\d+").matcher(s);
            while (m.find()) {
                ids.add(Long.parseLong(m.group()));
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ home, goods, cart

    /** 首页: entries, shelves and best sellers. */
    private void home(Req r) throws IOException {
        StringBuilder sb = new StringBuilder("<h1>" + esc(data.mall.name) + "</h1><div>");
        sb.append(bridge("限时抢购", "zmall.redirectScarebuyList()"));
        sb.append(bridge("店铺街", "zmall.redirectShopList()"));
        sb.append(bridge("全部分类", "zmall.redirectShelfList()"));
        sb.append(bridge("商城快讯", "zmall.redirectNoticeList()"));
        sb.append(bridge("帮助中心", "zmall.redirectHelpList()"));
        sb.append(bridge("更多", "zmall.redirectMoreModule()"));
        sb.append("</div><h2>商品分类</h2><div>");
        for (Shelf s : data.shelves) {
            if (s.parent_id == 0) {
                sb.append(bridge2(s.shelf_name, "zmall.redirectGoodsList(" + s.shelf_id + ")"));
            }
        }
        sb.append("</div><h2>热销商品</h2>");
        List<Good> list = new ArrayList<Good>(data.goods);
        Collections.sort(list, new Comparator<Good>() {
            @Override
            public int compare(Good a, Good b) {
                return b.sales - a.sales;
            }
        });
        for (Good g : list.subList(0, Math.min(6, list.size()))) {
            sb.append(goodsRow(r, g, "<span class=\"price\">" + yuan(g.gd_price) + "</span>"));
        }
        r.html(page("首页", sb.toString()));
    }

    /** 购物车: tick items, 去结算 opens the checkout page through the app. */
    private void cart(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("<script>function checkout(){var ids=[];var cs=document.getElementsByName('cart_id');"
                + "for(var i=0;i<cs.length;i++){if(cs[i].checked){ids.push(cs[i].value);}}"
                + "if(ids.length==0){zmall.showToast('请选择商品');}else{zmall.redirectCheckPage(ids.join(','));}}</script>");
        BigDecimal total = BigDecimal.ZERO;
        int n = 0;
        for (CartItem c : data.cart) {
            if (!c.userId.equals(u.userId)) {
                continue;
            }
            Good g = data.good(c.gd_id);
            BigDecimal sum = g.gd_price.multiply(BigDecimal.valueOf(c.num));
            total = total.add(sum);
            n++;
            sb.append("<div class=\"row\"><input type=\"checkbox\" name=\"cart_id\" value=\"").append(c.cart_id)
                    .append("\" checked> ").append(goodsLink(r, g)).append("<span class=\"price\">" + yuan(g.gd_price) + "</span> × "
                            + c.num + (g.stock < c.num ? " <span class=\"muted\">库存不足</span>" : "") + " ")
                    .append(postButton("/h5/cart/del", "删除", "cart_id", String.valueOf(c.cart_id))).append("</div>");
        }
        if (n == 0) {
            sb.append("<p>购物车是空的。</p>").append(bridge("去逛逛", "zmall.redirectHomepage()"));
        } else {
            sb.append("<p>合计：<span class=\"price\">").append(yuan(total)).append("</span></p>")
                    .append(bridge("去结算", "checkout()"));
        }
        r.html(page("购物车", sb.toString()));
    }

    private void cartAdd(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        int gdId = r.intParam("gd_id", 0);
        int num = Math.max(1, r.intParam("num", 1));
        if (data.good(gdId) == null) {
            message(r, "加入购物车", "商品不存在");
            return;
        }
        CartItem found = null;
        for (CartItem c : data.cart) {
            if (c.userId.equals(u.userId) && c.gd_id == gdId) {
                found = c;
            }
        }
        if (found == null) {
            found = new CartItem();
            found.cart_id = data.newId();
            found.userId = u.userId;
            found.gd_id = gdId;
            data.cart.add(found);
        }
        found.num += num;
        r.redirect("/h5/goods?gd_id=" + gdId + "&added=1");
    }

    private void cartDel(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        long cartId = r.longParam("cart_id", 0);
        for (Iterator<CartItem> it = data.cart.iterator(); it.hasNext(); ) {
            CartItem c = it.next();
            if (c.cart_id == cartId && c.userId.equals(u.userId)) {
                it.remove();
            }
        }
        r.redirect("/h5/cart");
    }

    /** 商品详情. */
    private void goods(Req r) throws IOException {
        Good g = data.good(r.intParam("gd_id", 0));
        if (g == null) {
            message(r, "商品详情", "商品不存在");
            return;
        }
        Shop shop = data.shop(g.shop_id);
        String id = String.valueOf(g.gd_id);
        String imgs = "[\"" + r.abs(Api.goodsImg(g.gd_id) + "?size=640") + "\",\"" + r.abs(Api.goodsImg(g.gd_id) + "?size=480") + "\"]";
        StringBuilder sb = new StringBuilder("<script>function goodsCallBack(){location.reload();}</script>");
        sb.append("<a href=\"javascript:void(0)\" onclick=\"").append(esc("zmall.showImagesAndIndex(" + js(imgs) + ",0)"))
                .append("\"><img src=\"").append(esc(r.abs(Api.goodsImg(g.gd_id)))).append("\" width=\"100%\"></a>");
        sb.append("<h1>").append(esc(g.gd_name)).append("</h1>");
        sb.append("<p><span class=\"price\">").append(yuan(g.gd_price)).append("</span> <span class=\"muted\">")
                .append(g.stock > 0 ? "有货" : "无货").append(" · 已售").append(g.sales).append("</span></p>");
        sb.append("<p class=\"muted\">").append(esc(g.spec)).append("</p>");
        if (r.query.containsKey("added")) {
            sb.append("<p>已加入购物车</p>");
        }
        if (g.stock > 0) {
            sb.append("<form method=\"post\" action=\"/h5/cart/add\"><input type=\"hidden\" name=\"gd_id\" value=\"").append(id)
                    .append("\">数量 <input type=\"number\" name=\"num\" value=\"1\" min=\"1\" max=\"").append(g.stock)
                    .append("\" style=\"width:60px\"> <button class=\"btn\" type=\"submit\">加入购物车</button></form>");
        }
        sb.append(bridge2("购物车", "zmall.redirectCart()"));
        sb.append("<h2>").append(esc(shop.shop_name)).append("</h2>");
        sb.append(bridge2("进入店铺", "zmall.redirectShop(" + shop.shop_id + ")"));
        if (shop.telephone != null && !shop.telephone.isEmpty()) {
            sb.append(bridge2("联系卖家", "zmall.contactShop(" + js(shop.telephone) + ")"));
        }
        sb.append("<h2>更多</h2>");
        sb.append(bridge2("商品评价(" + data.commentsOf(g.gd_id).size() + ")", "zmall.redirectCommentList(" + js(id) + ")"));
        sb.append(bridge2("图文详情", "zmall.redirectGoodsDetail(" + js(id) + ",false)"));
        r.html(page(g.gd_name, sb.toString()));
    }

    /** 商品详情的三个分页: 1 商品介绍, 2 规格参数, 3 包装售后. */
    private void goodsPart(Req r) throws IOException {
        Good g = data.good(r.intParam("gd_id", 0));
        int i = r.intParam("i", 1);
        if (g == null) {
            message(r, "商品详情", "商品不存在");
            return;
        }
        Shop shop = data.shop(g.shop_id);
        Shelf shelf = data.shelf(g.shelf_id);
        String title;
        String body;
        if (i == 2) {
            title = "规格参数";
            StringBuilder sb = new StringBuilder("<div class=\"row\">分类：" + esc(shelf == null ? "" : shelf.shelf_name) + "</div>");
            for (String part : g.spec.split(";")) {
                sb.append("<div class=\"row\">").append(esc(part.replace(":", "："))).append("</div>");
            }
            body = sb.toString();
        } else if (i == 3) {
            title = "包装售后";
            body = "<p>包装清单：" + esc(g.gd_name) + " × 1</p><p>售后服务：签收后7天内可申请退货。</p><p>店铺电话："
                    + esc(shop.telephone == null || shop.telephone.isEmpty() ? data.mall.customer_service_tel : shop.telephone) + "</p>";
        } else {
            title = "商品介绍";
            body = "<img src=\"" + esc(r.abs(Api.goodsImg(g.gd_id) + "?size=480")) + "\" width=\"100%\"><p>" + esc(g.desc) + "</p>";
        }
        r.html(page(title, "<h1>" + esc(g.gd_name) + "</h1>" + body));
    }

    // ------------------------------------------------------------------ flash sale

    private static String duration(long ms) {
        long s = Math.max(0, ms / 1000);
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** 限时抢购商品页: 立即购买 calls zmall.buyNow(sku_id, num). */
    private void flash(Req r) throws IOException {
        long now = System.currentTimeMillis();
        Good g = data.good(r.intParam("gd_id", 0));
        FlashSale s = g == null ? null : data.flashSaleOf(g.gd_id, now);
        if (s == null) {
            message(r, "限时抢购", "活动已结束");
            return;
        }
        FlashItem it = MallData.flashItem(s, g.gd_id);
        StringBuilder sb = new StringBuilder("<img src=\"" + esc(r.abs(Api.goodsImg(g.gd_id))) + "\" width=\"100%\">");
        sb.append("<h1>").append(esc(g.gd_name)).append("</h1>");
        sb.append("<p>抢购价 <span class=\"price\">").append(yuan(it.act_price)).append("</span> <s class=\"muted\">")
                .append(yuan(g.gd_price)).append("</s> 剩余").append(it.stock).append("件</p>");
        if (s.start > now) {
            sb.append("<p>").append(esc(s.name)).append(" 距开始 ").append(duration(s.start - now)).append("</p>");
        } else if (it.stock <= 0) {
            sb.append("<p>已抢光</p>");
        } else {
            sb.append("<p>").append(esc(s.name)).append(" 距结束 ").append(duration(s.end - now)).append("</p>");
            sb.append("数量 <input type=\"number\" id=\"num\" value=\"1\" min=\"1\" max=\"").append(it.stock)
                    .append("\" style=\"width:60px\"> ");
            sb.append(bridge("立即购买", "zmall.buyNow(" + js(String.valueOf(g.gd_id))
                    + ",parseInt(document.getElementById('num').value)||1)"));
        }
        sb.append(bridge2("商品详情", "zmall.redirectGoods(" + g.gd_id + ")"));
        r.html(page("限时抢购", sb.toString()));
    }

    /** Checkout lines: gd_id -> quantity, with the unit price to charge. */
    private static class Line {
        Good good;
        int num;
        BigDecimal price;
        long cartId;
    }

    private String confirmPage(Req r, User u, List<Line> lines, String selfUrl, String... hidden) {
        Address addr = myAddress(r, u, "address_id");
        if (addr == null) {
            List<Address> list = data.addressesOf(u.userId);
            addr = list.isEmpty() ? null : list.get(0);
        }
        StringBuilder sb = new StringBuilder("<script>function redirectAddressListCallBack(id){location.href="
                + js(selfUrl + "&address_id=") + "+id;}</script>");
        sb.append("<h2>收货地址</h2>");
        if (addr == null) {
            sb.append("<p>还没有收货地址</p>");
        } else {
            sb.append("<p>").append(addressText(addr)).append("</p>");
        }
        sb.append(bridge2("选择地址", "zmall.redirectAddressList('1')"));
        sb.append("<h2>商品</h2>");
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder list = new StringBuilder();
        for (Line l : lines) {
            BigDecimal sum = l.price.multiply(BigDecimal.valueOf(l.num));
            total = total.add(sum);
            sb.append(itemRow(r, l.good, l.price, l.num));
            list.append(list.length() == 0 ? "" : ",").append(l.good.gd_id).append(':').append(l.num)
                    .append(':').append(Api.money(l.price));
        }
        sb.append(bridge2("商品清单", "zmall.redirectCheckGoodsList(" + js(list.toString()) + ")"));
        sb.append("<p>合计：<span class=\"price\">").append(yuan(total)).append("</span></p>");
        if (addr != null) {
            List<String> fields = new ArrayList<String>();
            Collections.addAll(fields, hidden);
            fields.add("address_id");
            fields.add(String.valueOf(addr.address_id));
            sb.append(postButton("/h5/order/create", "提交订单", fields.toArray(new String[0])));
        }
        return sb.toString();
    }

    /** 限时抢购确认订单 (sku_id is the goods id: one SKU per goods). */
    private void flashConfirm(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        String skuId = r.param("sku_id", "");
        int num = Math.max(1, r.intParam("num", 1));
        FlashItem it = flashItemFor(r, "确认订单", num);
        if (it == null) {
            return;
        }
        String self = "/h5/flash/confirm?sku_id=" + url(skuId) + "&num=" + num;
        r.html(page("确认订单", confirmPage(r, u, flashLines(it, num), self, "sku_id", skuId, "num", String.valueOf(num))));
    }

    /** The running sale's item for sku_id with num in stock; null after answering with a message page. */
    private FlashItem flashItemFor(Req r, String title, int num) throws IOException {
        long now = System.currentTimeMillis();
        Good g = data.good(r.intParam("sku_id", 0));
        FlashSale s = g == null ? null : data.flashSaleOf(g.gd_id, now);
        if (s == null || s.start > now) {
            message(r, title, "抢购活动未开始或已结束");
            return null;
        }
        FlashItem it = MallData.flashItem(s, g.gd_id);
        if (it.stock < num) {
            message(r, title, "库存不足");
            return null;
        }
        return it;
    }

    /** The one line of a flash-sale purchase, at the sale price. */
    private List<Line> flashLines(FlashItem it, int num) {
        Line l = new Line();
        l.good = data.good(it.gd_id);
        l.num = num;
        l.price = it.act_price;
        List<Line> lines = new ArrayList<Line>();
        lines.add(l);
        return lines;
    }

    private List<Line> cartLines(User u, String cartIds) {
        List<Long> ids = idsIn(cartIds);
        List<Line> lines = new ArrayList<Line>();
        for (CartItem c : data.cart) {
            if (c.userId.equals(u.userId) && ids.contains(c.cart_id)) {
                Line l = new Line();
                l.good = data.good(c.gd_id);
                l.num = c.num;
                l.price = l.good.gd_price;
                l.cartId = c.cart_id;
                lines.add(l);
            }
        }
        return lines;
    }

    /** 确认订单 from the cart (cart_ids = ids joined by ","). */
    private void checkout(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        String cartIds = r.param("cart_ids", "");
        List<Line> lines = cartLines(u, cartIds);
        if (lines.isEmpty()) {
            message(r, "确认订单", "请选择商品");
            return;
        }
        r.html(page("确认订单", confirmPage(r, u, lines, "/h5/checkout?cart_ids=" + url(cartIds), "cart_ids", cartIds)));
    }

    /** 商品清单: list = gd_id:num:price entries joined by ",". */
    private void orderGoods(Req r) throws IOException {
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (String part : r.param("list", "").split(",")) {
            String[] v = part.split(":");
            Good g = data.good(Api.parseInt(v[0]));
            if (g != null) {
                int num = v.length > 1 ? Math.max(1, Api.parseInt(v[1])) : 1;
                BigDecimal price = g.gd_price;
                try {
                    price = v.length > 2 ? new BigDecimal(v[2].trim()) : price;
                } catch (NumberFormatException e) {
                    // 价格不是数字：用商品原价
                }
                count += num;
                sb.append(itemRow(r, g, price, num));
            }
        }
        r.html(page("商品清单", "<p>共" + count + "件商品</p>" + sb));
    }

    /** Creates the orders (one per shop), then hands them to the app: zmall.redirectCreateOrderSuccess('[ids]'). */
    private void orderCreate(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        Address addr = myAddress(r, u, "address_id");
        if (addr == null) {
            message(r, "提交订单", "请选择收货地址");
            return;
        }
        List<Line> lines;
        FlashItem flashItem = null;
        if (r.param("sku_id") != null) {
            int num = Math.max(1, r.intParam("num", 1));
            flashItem = flashItemFor(r, "提交订单", num);
            if (flashItem == null) {
                return;
            }
            lines = flashLines(flashItem, num);
        } else {
            lines = cartLines(u, r.param("cart_ids", ""));
            if (lines.isEmpty()) {
                message(r, "提交订单", "请选择商品");
                return;
            }
        }
        for (Line l : lines) {
            if (l.good.stock < l.num) {
                message(r, "提交订单", l.good.gd_name + " 库存不足");
                return;
            }
        }
        Map<Integer, Order> byShop = new LinkedHashMap<Integer, Order>();
        long now = System.currentTimeMillis();
        for (Line l : lines) {
            Order o = byShop.get(l.good.shop_id);
            if (o == null) {
                o = new Order();
                o.order_id = data.newId();
                o.order_sn = MallData.orderSn(o.order_id, now);
                o.userId = u.userId;
                o.status = 1;
                o.time = now;
                o.address_id = addr.address_id;
                o.items = new ArrayList<Item>();
                o.flow = new ArrayList<Flow>();
                o.flow.add(Api.flowEntry("订单已提交，等待付款", u.userName));
                byShop.put(l.good.shop_id, o);
                data.orders.add(o);
            }
            Item it = new Item();
            it.item_id = data.newId();
            it.gd_id = l.good.gd_id;
            it.num = l.num;
            it.price = l.price;
            o.items.add(it);
            l.good.stock -= l.num;
            l.good.sales += l.num;
            if (flashItem != null) {
                flashItem.stock -= l.num;
            }
            for (Iterator<CartItem> ci = data.cart.iterator(); ci.hasNext(); ) {
                if (ci.next().cart_id == l.cartId && l.cartId != 0) {
                    ci.remove();
                }
            }
        }
        StringBuilder ids = new StringBuilder("[");
        for (Order o : byShop.values()) {
            ids.append(ids.length() == 1 ? "" : ",").append(o.order_id);
        }
        ids.append(']');
        r.html(page("提交订单", "<p>订单已提交</p><a class=\"btn\" href=\"/h5/pay?order_ids=" + esc(url(ids.toString()))
                + "\">去支付</a>" + onLoad("zmall.redirectCreateOrderSuccess(" + js(ids.toString()) + ")")));
    }

    private List<Order> myOrders(User u, String ids, int status) {
        List<Order> list = new ArrayList<Order>();
        for (Long id : idsIn(ids)) {
            Order o = data.order(id);
            if (o != null && o.userId.equals(u.userId) && !o.deleted && (status == 0 || o.status == status)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The user's order named by order_id; null after answering with a message page under title. */
    private Order myOrder(Req r, User u, String title) throws IOException {
        List<Order> found = myOrders(u, r.param("order_id", ""), 0);
        if (found.isEmpty()) {
            message(r, title, "订单不存在");
            return null;
        }
        return found.get(0);
    }

    /** Each order's number and amount under a heading, then the sum to pay. */
    private static StringBuilder orderSummary(String heading, List<Order> orders) {
        StringBuilder sb = new StringBuilder("<h1>" + heading + "</h1>");
        BigDecimal total = BigDecimal.ZERO;
        for (Order o : orders) {
            total = total.add(MallData.orderTotal(o));
            sb.append("<div class=\"row\">订单号：").append(esc(o.order_sn)).append(" <span class=\"price\">")
                    .append(yuan(MallData.orderTotal(o))).append("</span></div>");
        }
        return sb.append("<p>应付金额：<span class=\"price\">").append(yuan(total)).append("</span></p>");
    }

    /** 提交成功 (posted by the app with data=<order ids>). */
    private void orderCreated(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        String ids = r.param("data", "");
        List<Order> orders = myOrders(u, ids, 0);
        if (orders.isEmpty()) {
            message(r, "提交成功", "没有找到订单");
            return;
        }
        StringBuilder sb = orderSummary("订单提交成功", orders);
        sb.append(bridge("立即支付", "zmall.redirectToPay(" + js(ids) + ")"));
        sb.append(bridge2("查看订单", "zmall.redirectWaitPayOrderList()"));
        r.html(page("提交成功", sb.toString()));
    }

    // ------------------------------------------------------------------ orders

    /** 订单详情 with the actions of its status. */
    private void order(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        Order o = myOrder(r, u, "订单详情");
        if (o == null) {
            return;
        }
        String id = String.valueOf(o.order_id);
        StringBuilder sb = new StringBuilder("<h1>" + esc(Api.orderStatusText(o.status)) + "</h1>");
        sb.append("<p class=\"muted\">订单号：").append(esc(o.order_sn)).append("<br>下单时间：").append(time(o.time)).append("</p>");
        Address addr = data.address(o.address_id);
        if (addr != null) {
            sb.append("<p>").append(addressText(addr)).append("</p>");
        }
        for (Item it : o.items) {
            sb.append(itemRow(r, data.good(it.gd_id), it.price, it.num));
        }
        sb.append("<p>合计：<span class=\"price\">").append(yuan(MallData.orderTotal(o))).append("</span></p>");
        if (o.cancel_reason != null && o.status >= 6) {
            sb.append("<p>取消原因：").append(esc(o.cancel_reason)).append("</p>");
        }
        switch (o.status) {
            case 1:
                sb.append(bridge("立即支付", "zmall.redirectToPay(" + js("[" + id + "]") + ")"));
                break;
            case 3:
                sb.append(bridge("查看物流", "zmall.redirectToExpress(" + js(id) + ")"));
                break;
            case 4:
                sb.append(bridge2("申请退货", "zmall.redirectReturnOrderItems(" + js(id) + ")"));
                break;
            default:
                break;
        }
        r.html(page("订单详情", sb.toString()));
    }

    /** 订单支付: order_ids like [101,102] or 101. */
    private void pay(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        String ids = r.param("order_ids", "");
        List<Order> orders = myOrders(u, ids, 1);
        if (orders.isEmpty()) {
            message(r, "订单支付", "没有需要支付的订单");
            return;
        }
        StringBuilder sb = orderSummary("订单支付", orders);
        sb.append(postButton("/h5/pay/do", "确认支付", "order_ids", ids));
        r.html(page("订单支付", sb.toString()));
    }

    private void payDo(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        List<Order> orders = myOrders(u, r.param("order_ids", ""), 1);
        for (Order o : orders) {
            o.status = 2;
            o.flow.add(Api.flowEntry("付款成功，等待卖家发货", u.userName));
        }
        if (orders.isEmpty()) {
            message(r, "订单支付", "没有需要支付的订单");
            return;
        }
        r.html(page("支付成功", "<h1>支付成功</h1><p>共支付" + orders.size() + "个订单，卖家将尽快发货。</p>"
                + bridge("查看待收货", "zmall.redirectWaitReceiveOrderList()")
                + bridge2("返回个人中心", "zmall.redirectUserCenter()")));
    }

    /** 物流跟踪: the order's progress, newest first. */
    private void express(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        Order o = myOrder(r, u, "物流跟踪");
        if (o == null) {
            return;
        }
        StringBuilder sb = new StringBuilder("<h1>物流跟踪</h1><p>");
        if (o.ship_company != null) {
            sb.append(esc(o.ship_company)).append(" 运单号：").append(esc(o.ship_no));
        } else {
            sb.append("卖家尚未发货");
        }
        sb.append("</p>");
        for (int i = o.flow.size() - 1; i >= 0; i--) {
            Flow f = o.flow.get(i);
            sb.append("<div class=\"row\">").append(esc(f.remark)).append("<br><span class=\"muted\">")
                    .append(time(f.time)).append("</span></div>");
        }
        r.html(page("物流跟踪", sb.toString()));
    }

    // ------------------------------------------------------------------ addresses

    /** 收货地址: from 0 = managing; otherwise picking one for an order (zmall.back2CheckPage(id)). */
    private void addressList(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        String from = r.param("from", "0");
        boolean picking = !from.isEmpty() && !"0".equals(from);
        StringBuilder sb = new StringBuilder();
        List<Address> list = data.addressesOf(u.userId);
        if (list.isEmpty()) {
            sb.append("<p>还没有收货地址，请点右上角“+”添加。</p>");
        }
        for (Address a : list) {
            String id = String.valueOf(a.address_id);
            sb.append("<div class=\"row\">").append(addressText(a)).append("<br>");
            if (picking) {
                sb.append(bridge("选择", "zmall.back2CheckPage(" + js(id) + ")"));
            }
            sb.append(bridge2("编辑", "zmall.editAddress(" + js(id) + ")")).append("</div>");
        }
        r.html(page("收货地址", sb.toString()));
    }

    private String addressForm(Address a, String error) {
        return (error == null ? "" : "<p class=\"price\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/h5/address/save\"><input type=\"hidden\" name=\"id\" value=\""
                + (a == null ? 0 : a.address_id) + "\">"
                + "<p>收货人<br><input type=\"text\" name=\"name\" value=\"" + esc(a == null ? "" : a.name) + "\"></p>"
                + "<p>手机号<br><input type=\"text\" name=\"phone\" value=\"" + esc(a == null ? "" : a.phone) + "\"></p>"
                + "<p>详细地址<br><textarea name=\"detail\">" + esc(a == null ? "" : a.detail) + "</textarea></p>"
                + "<button class=\"btn\" type=\"submit\">保存</button></form>";
    }

    /** 新增/编辑收货地址 (id 0 = new). */
    private void addressEdit(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        Address a = myAddress(r, u, "id");
        r.html(page(a == null ? "新增收货地址" : "编辑收货地址", addressForm(a, null)));
    }

    /** Saves, then zmall.back2AddressList() closes the page and the list reloads. */
    private void addressSave(Req r) throws IOException {
        User u = loggedIn(r);
        if (u == null) {
            return;
        }
        Address a = myAddress(r, u, "id");
        String name = r.param("name", "");
        String phone = r.param("phone", "");
        String detail = r.param("detail", "");
        if (name.isEmpty() || phone.isEmpty() || detail.isEmpty()) {
            Address shown = new Address();
            shown.address_id = a == null ? 0 : a.address_id;
            shown.name = name;
            shown.phone = phone;
            shown.detail = detail;
            r.html(page("编辑收货地址", addressForm(shown, "收货人、手机号和详细地址都不能为空")));
            return;
        }
        if (a == null) {
            a = new Address();
            a.address_id = data.newId();
            a.userId = u.userId;
            data.addresses.add(a);
        }
        a.name = name;
        a.phone = phone;
        a.detail = detail;
        r.html(page("保存成功", "<p>保存成功</p>" + onLoad("zmall.back2AddressList()")));
    }

    // ------------------------------------------------------------------ articles

    private void help(Req r) throws IOException {
        long id = r.longParam("id", 0);
        for (Help h : data.help) {
            if (h.id == id) {
                r.html(page(h.title, "<h1>" + esc(h.title) + "</h1><p>" + esc(h.content) + "</p>"));
                return;
            }
        }
        message(r, "帮助中心", "文章不存在");
    }

    private void notice(Req r) throws IOException {
        String id = r.param("id", "");
        for (Notice n : data.notices) {
            if (n.notice_id.equals(id)) {
                r.html(page(n.notice_title, "<h1>" + esc(n.notice_title) + "</h1><p class=\"muted\">发布时间："
                        + time(n.time) + "</p><p>" + esc(n.content) + "</p>"));
                return;
            }
        }
        message(r, "商城快讯", "快讯不存在");
    }

    private void about(Req r) throws IOException {
        r.html(page("关于我们", "<h1>" + esc(data.mall.name) + "</h1><p>" + esc(data.mall.about) + "</p><p>客服电话："
                + esc(data.mall.customer_service_tel) + "</p>"));
    }
}
