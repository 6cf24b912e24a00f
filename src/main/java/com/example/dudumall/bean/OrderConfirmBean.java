/*
 * The order-confirmation reply as Gson builds it: a status string, a list of goods lines and a map
 * of integral figures, each filled from the key of the same name. Each line nests its goods record
 * under goods, so a name is read as list.get(i).getGoods().getGoodsName().
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_ORDERCONFIRM_URL (订单确认)
 */
public class OrderConfirmBean {

    private String status;
    private List<ListBean> list;
    private MapBean map;

    public String getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public MapBean getMap() {
        return map;
    }

    public static class ListBean {

        private GoodsBean goods;
        private int goodsNumber;
        /**
         * goodsAttrId and goodsAttrColor are public and have no getters, so callers read them
         * directly. Gson fills them just like the private fields.
         */
        public String goodsAttrId;
        public String goodsAttrColor;

        public GoodsBean getGoods() {
            return goods;
        }

        public int getGoodsNumber() {
            return goodsNumber;
        }

        public static class GoodsBean {

            private String goodsImg;
            private String goodsName;
            private String fxPrice;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getFxPrice() {
                return fxPrice;
            }
        }
    }

    public static class MapBean {

        private int integral;
        /**
         * topIntegral is a double and can hold a fraction. integral is an int, so a fractional
         * value such as 2.5 in that key makes Gson reject the reply.
         */
        private double topIntegral;

        public int getIntegral() {
            return integral;
        }

        public double getTopIntegral() {
            return topIntegral;
        }
    }
}
