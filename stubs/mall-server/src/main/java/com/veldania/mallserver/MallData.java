/*
 * Stand-in for the mall server (stubs/mall-server): the data it holds.
 * Loaded from seed.json; requests then add, change and remove records in memory.
 */
package com.veldania.mallserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MallData {

    public static class Mall { String name; String customer_service_tel; String about; }

    public static class User { String userId; String userName; String phone; String password; String name; String image; int zsb; }

    public static class Shop { int shop_id; String shop_name; String shop_propaganda; String shop_logo; String shop_bg_img_url; String telephone; }

    public static class Shelf { int shelf_id; int parent_id; String shelf_name; String shelf_img; }

    public static class AttrVal { long attr_val_id; String attr_val_name; }

    public static class AttrGroup { long attr_id; String attr_name; String type; boolean multiChoice; List<AttrVal> values; }

    public static class PriceRange { long attr_val_id; String attr_val_name; int lowPrice; int hightPrice; }

    public static class PriceGroup { long attr_id; String attr_name; List<PriceRange> ranges; }

    public static class Good {
        int gd_id; String gd_name; int shop_id; int shelf_id; List<Long> attr_vals;
        BigDecimal gd_price; int stock; int sales; String spec; String desc;
    }

    public static class Reply { String username; String content; int at; long time; }

    public static class Comment {
        long comment_id; int gd_id; String username; String content; int score; String sku_info;
        int at; long time; List<Reply> replies;
    }

    public static class Flow { String remark; String username; int at; long time; }

    public static class Item { long item_id; int gd_id; int num; BigDecimal price; boolean commented; }

    public static class Order {
        long order_id; String order_sn; String userId; int status; int at; long time; long address_id;
        String ship_company; String ship_no; String cancel_reason; List<Item> items; List<Flow> flow;
        /** Deleted by its buyer: gone from the buyer's lists, still known to its return records. */
        boolean deleted;
    }

    public static class Return {
        long return_id; long order_id; long item_id; String userId; int status; String reason; int num;
        int at; long time; String refuse_reason; String shipName; String invoiceNo; String shipFee; List<Flow> flow;
    }

    public static class Fav { String userId; int id; int at; long time; }

    public static class CartItem { long cart_id; String userId; int gd_id; int num; }

    public static class Address { long address_id; String userId; String name; String phone; String detail; }

    public static class Notice { String notice_id; String notice_title; String content; int at; long time; int is_top; }

    public static class Help { long id; String title; String content; }

    public static class FlashItem { int gd_id; BigDecimal act_price; int stock; }

    public static class FlashSale { String name; int startAt; int endAt; long start; long end; List<FlashItem> items; }

    public static class HotWord { String word; int count; }

    public static class Feedback { String userId; String content; String contactWay; long time; }

    // ---- seed ----
    Mall mall;
    List<User> users;
    List<Shop> shops;
    List<Shelf> shelves;
    List<AttrGroup> attrGroups;
    PriceGroup priceGroup;
    List<Good> goods;
    List<Comment> comments;
    List<Order> orders;
    List<Return> returns;
    List<Fav> favGoods;
    List<Fav> favShops;
    List<CartItem> cart;
    List<Address> addresses;
    List<Notice> notices;
    List<Help> help;
    List<FlashSale> flashSales;
    List<HotWord> hotSearch;

    // ---- kept while running ----
    transient List<Feedback> feedbacks = new ArrayList<Feedback>();
    /** token -> userId */
    transient Map<String, String> tokens = new HashMap<String, String>();
    /** one-time login code -> userId */
    transient Map<String, String> loginCodes = new HashMap<String, String>();
    /** purpose + ":" + phone -> sms code; purpose is "1" register, "2" find password, "login" */
    transient Map<String, String> smsCodes = new HashMap<String, String>();
    private transient long nextId;

    static MallData load(String seedPath) throws IOException {
        Reader reader;
        if (seedPath != null) {
            reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8);
        } else {
            InputStream in = MallData.class.getClassLoader().getResourceAsStream("seed.json");
            if (in == null) {
                throw new IOException("seed.json not found on the classpath");
            }
            reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        try {
            MallData data = new Gson().fromJson(reader, MallData.class);
            data.init(System.currentTimeMillis());
            return data;
        } finally {
            reader.close();
        }
    }

    /** Turns the seed's relative times into clock times, fills item prices and order numbers. */
    private void init(long now) {
        feedbacks = new ArrayList<Feedback>();
        tokens = new HashMap<String, String>();
        loginCodes = new HashMap<String, String>();
        smsCodes = new HashMap<String, String>();
        long max = 0;
        for (Comment c : comments) {
            c.time = at(now, c.at);
            for (Reply r : c.replies) {
                r.time = at(now, r.at);
            }
            max = Math.max(max, c.comment_id);
        }
        for (Order o : orders) {
            o.time = at(now, o.at);
            o.order_sn = orderSn(o.order_id, o.time);
            for (Item it : o.items) {
                if (it.price == null) {
                    it.price = good(it.gd_id).gd_price;
                }
                max = Math.max(max, it.item_id);
            }
            for (Flow f : o.flow) {
                f.time = at(now, f.at);
            }
            max = Math.max(max, o.order_id);
        }
        for (Return r : returns) {
            r.time = at(now, r.at);
            for (Flow f : r.flow) {
                f.time = at(now, f.at);
            }
            max = Math.max(max, r.return_id);
        }
        for (Fav f : favGoods) {
            f.time = at(now, f.at);
        }
        for (Fav f : favShops) {
            f.time = at(now, f.at);
        }
        for (Notice n : notices) {
            n.time = at(now, n.at);
        }
        for (FlashSale s : flashSales) {
            s.start = at(now, s.startAt);
            s.end = at(now, s.endAt);
        }
        for (CartItem c : cart) {
            max = Math.max(max, c.cart_id);
        }
        for (Address a : addresses) {
            max = Math.max(max, a.address_id);
        }
        for (User u : users) {
            max = Math.max(max, Long.parseLong(u.userId));
        }
        nextId = max + 1;
    }

    private static long at(long now, int minutes) {
        return now + minutes * 60000L;
    }

    static String orderSn(long orderId, long time) {
        return "ZM" + new SimpleDateFormat("yyyyMMdd").format(new Date(time)) + orderId;
    }

    long newId() {
        return nextId++;
    }

    // ---- look-ups ----

    User user(String userId) {
        for (User u : users) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** A user by user name or phone number. */
    User userByName(String name) {
        for (User u : users) {
            if (u.userName.equals(name) || u.phone.equals(name)) {
                return u;
            }
        }
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    Good good(int gdId) {
        for (Good g : goods) {
            if (g.gd_id == gdId) {
                return g;
            }
        }
        return null;
    }

    Shop shop(int shopId) {
        for (Shop s : shops) {
            if (s.shop_id == shopId) {
                return s;
            }
        }
        return null;
    }

    Shelf shelf(int shelfId) {
        for (Shelf s : shelves) {
            if (s.shelf_id == shelfId) {
                return s;
            }
        }
        return null;
    }

    Order order(long orderId) {
        for (Order o : orders) {
            if (o.order_id == orderId) {
                return o;
            }
        }
        return null;
    }

    Return returnRecord(long returnId) {
        for (Return r : returns) {
            if (r.return_id == returnId) {
                return r;
            }
        }
        return null;
    }

    Address address(long addressId) {
        for (Address a : addresses) {
            if (a.address_id == addressId) {
                return a;
            }
        }
        return null;
    }

    List<Address> addressesOf(String userId) {
        List<Address> list = new ArrayList<Address>();
        for (Address a : addresses) {
            if (a.userId.equals(userId)) {
                list.add(a);
            }
        }
        return list;
    }

    List<Comment> commentsOf(int gdId) {
        List<Comment> list = new ArrayList<Comment>();
        for (Comment c : comments) {
            if (c.gd_id == gdId) {
                list.add(c);
            }
        }
        return list;
    }

    /** Whether the user keeps this goods or shop id among favs (favGoods or favShops). */
    static boolean isFav(List<Fav> favs, String userId, int id) {
        for (Fav f : favs) {
            if (f.userId.equals(userId) && f.id == id) {
                return true;
            }
        }
        return false;
    }

    /** Removes the user's entries for this id from favs; true when there were any. */
    static boolean removeFav(List<Fav> favs, String userId, int id) {
        boolean removed = false;
        for (Iterator<Fav> it = favs.iterator(); it.hasNext(); ) {
            Fav f = it.next();
            if (f.userId.equals(userId) && f.id == id) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    static void addFav(List<Fav> favs, String userId, int id) {
        Fav f = new Fav();
        f.userId = userId;
        f.id = id;
        f.time = System.currentTimeMillis();
        favs.add(f);
    }

    /** The shop owning the goods an order item refers to. */
    Shop shopOf(int gdId) {
        Good g = good(gdId);
        return g == null ? null : shop(g.shop_id);
    }

    /** Quantity of an order item still open to a return (refused returns give the quantity back). */
    int returnable(Item it) {
        int n = it.num;
        for (Return r : returns) {
            if (r.item_id == it.item_id && r.status != 13) {
                n -= r.num;
            }
        }
        return n;
    }

    static BigDecimal orderTotal(Order o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Item it : o.items) {
            sum = sum.add(it.price.multiply(BigDecimal.valueOf(it.num)));
        }
        return sum;
    }

    /** The running sale holding this goods, else the next one to start, else null. */
    FlashSale flashSaleOf(int gdId, long now) {
        FlashSale best = null;
        for (FlashSale s : flashSales) {
            if (s.end <= now || flashItem(s, gdId) == null) {
                continue;
            }
            if (best == null || s.start < best.start) {
                best = s;
            }
        }
        return best;
    }

    static FlashItem flashItem(FlashSale s, int gdId) {
        for (FlashItem it : s.items) {
            if (it.gd_id == gdId) {
                return it;
            }
        }
        return null;
    }
}
