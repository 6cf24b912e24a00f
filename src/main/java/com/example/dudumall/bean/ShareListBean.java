/*
 * One page of the user's shared goods, filled by Gson from keys named like the fields. list is
 * null and object is false if the reply lacks those keys.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.goodsMyShare (我的分享商品; object true = 还有下一页 (可加载更多))
 */
public class ShareListBean {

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
        /**
         * id and firstIntegral are ints, so a non-integral number in either key makes Gson reject
         * the whole reply.
         */
        private int firstIntegral;

        public int getId() {
            return id;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getFirstIntegral() {
            return firstIntegral;
        }
    }
}
