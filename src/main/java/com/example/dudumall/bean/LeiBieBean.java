/*
 * Gson reads the boolean paging flag object and a list of goods rows, each with an int id, image,
 * name, two price strings and firstIntegral.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_LEIBIE_URL (类别商品列表, object true = 还有下一页 (可加载更多))
 */
public class LeiBieBean {

    /**
     * A reply without object reads as false, the same as no next page.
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

        private int id;
        private String goodsImg;
        private String goodsName;
        private String fxPrice;
        private String scPrice;
        /**
         * Public with no getter; read directly, and 0 when missing.
         */
        public int firstIntegral;

        public int getId() {
            return id;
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

        public String getScPrice() {
            return scPrice;
        }
    }
}
