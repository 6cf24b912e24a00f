/*
 * Goods list for the recommended or best-selling tab, parsed by Gson from matching keys. The same
 * class serves both type values and does not record which one was requested.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_TuiJianAndReXiao_URL (type=1 推荐, type=2 热销)
 */
public class ReXiaoBean {

    private List<ListBean> list;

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
         * firstIntegral is public with no getter and is read directly. It stays 0 when the key is
         * absent.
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
