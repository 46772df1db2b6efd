package com.veldania.zmall.bean;

import java.util.List;

/**
 * A shop page: the shop header and its goods.
 */
public class StoreInfo {
    /**
     * The outer object holds only the body; read the shop and the goods from body.
     */
    private StoreInfo body;
    private Shop shop;
    /**
     * Null when the answer carries no goods.
     */
    private List<Goods> goods;

    public StoreInfo getBody() {
        return body;
    }

    public Shop getShop() {
        return shop;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * The shop header; favorite tells whether the user keeps the shop in the favorites.
     */
    public static class Shop {
        private String shop_name;
        private String shop_bg_img_url;
        private String shop_logo;
        /**
         * false when the answer omits it.
         */
        private boolean favorite;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_bg_img_url() {
            return shop_bg_img_url;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }
}
