/*
 * A page of a partner's orders. Each list entry is one order with its tid and status, and it nests
 * the goods bought in goodsOrders, so a screen walks two levels: orders, then goods. Gson fills
 * all of it from keys named like the fields. An order without a goodsOrders key has a null list,
 * not an empty one.
 */
package com.example.dudumall.bean.mypartner;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_myPartnerTrade_URL type=0 (合伙人的订单; object true =
 * 还有下一页 (可加载更多))
 */
public class MyPartnerTrade {

    private boolean object;
    private List<ListBean> list;

    public boolean isObject() {
        return object;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String tid;
        private String status;
        private List<GoodsOrdersBean> goodsOrders;

        public String getTid() {
            return tid;
        }

        public String getStatus() {
            return status;
        }

        public List<GoodsOrdersBean> getGoodsOrders() {
            return goodsOrders;
        }

        public static class GoodsOrdersBean {

            private String goodsImg;
            private String goodsName;
            private String goodsPrice;
            private int goodsNumber;
            /**
             * goodsTotalPrice is a double while goodsPrice is a String, so the two come back in
             * different forms. For example, a reply value of 12.5 gives the number 12.5 in the
             * first and the text "12.5" in the second.
             */
            private double goodsTotalPrice;
            private String goodsAttrName;
            private String goodsAttrColor;

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public int getGoodsNumber() {
                return goodsNumber;
            }

            public double getGoodsTotalPrice() {
                return goodsTotalPrice;
            }

            public String getGoodsAttrName() {
                return goodsAttrName;
            }

            public String getGoodsAttrColor() {
                return goodsAttrColor;
            }
        }
    }
}
