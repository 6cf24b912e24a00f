/*
 * Gson reads the boolean paging flag object and a list of orders. Each order has id, tid, status,
 * price and its goodsOrders lines, and each line holds image, name, price, number and the chosen
 * attribute name and color.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_MYORDER_URL (我的订单; object true = 还有下一页 (可加载更多))
 */
public class MyOrderBean {

    /**
     * Missing object reads as false, the same as no next page.
     */
    private boolean object;
    private List<ListBean> list;

    public boolean isObject() {
        return object;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String tid;
        private String status;
        private String price;
        private List<GoodsOrdersBean> goodsOrders;

        public String getId() {
            return id;
        }

        public String getTid() {
            return tid;
        }

        public String getStatus() {
            return status;
        }

        public String getPrice() {
            return price;
        }

        public List<GoodsOrdersBean> getGoodsOrders() {
            return goodsOrders;
        }

        public static class GoodsOrdersBean {

            private String goodsImg;
            private String goodsName;
            private String goodsPrice;
            /**
             * goodsNumber and goodsPrice are Strings, so a quantity must be parsed before any sum.
             */
            private String goodsNumber;
            /**
             * Public with no getters; callers read goodsAttrName and goodsAttrColor directly.
             */
            public String goodsAttrName;
            public String goodsAttrColor;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }
        }
    }
}
