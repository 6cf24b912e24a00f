/*
 * The cart reply parsed by Gson. Each list element wraps its data in a map object, so a cart
 * line's fields are reached as list.get(i).getMap().getCartId() and so on. An element without a
 * map key has a null map.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_SHOPPINGCARR_URL (购物车)
 */
public class ShoppingCart {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private MapBean map;

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {

            private String cartId;
            private String goodsImg;
            private String goodsName;
            private String fxPrice;
            private int cartNumber;
            /**
             * goodsAttrName and color are public and have no getters, so callers read these fields
             * directly.
             */
            public String goodsAttrName;
            public String color;

            public String getCartId() {
                return cartId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getFxPrice() {
                return fxPrice;
            }

            public int getCartNumber() {
                return cartNumber;
            }
        }
    }
}
