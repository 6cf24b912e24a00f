/*
 * Gson reads the reply's list into collected goods rows: an int id, image, name, the two price
 * strings fxPrice and yhPrice, and a status string.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_MYCOLLECTION_URL (我的收藏)
 */
public class MyCollectionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * An int, unlike the String ids in the order and address beans; a missing key reads as 0.
         */
        private int id;
        private String goodsImg;
        private String goodsName;
        private String fxPrice;
        private String yhPrice;
        private String status;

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

        public String getYhPrice() {
            return yhPrice;
        }

        public String getStatus() {
            return status;
        }
    }
}
