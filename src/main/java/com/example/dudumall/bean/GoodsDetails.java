/*
 * Gson reads the reply's map into a MapBean holding the goods record, the isCollect flag and a
 * share URL. The goods record nests two lists: image entries with only an imgUrl, and attribute
 * rows with id, attrName, color and two price strings. Every level is null when its key is
 * missing, so reads like getMap().getGoods().getGoodsAttr() need a check at each step.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_GOODS_DETAILS_URL (商品详情)
 */
public class GoodsDetails {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private GoodsBean goods;
        /**
         * Gson matches the field name isCollect to the JSON key, so the getter's doubled prefix
         * does not matter, but renaming this field would leave it false.
         */
        private boolean isCollect;
        private String shareUrl;

        public GoodsBean getGoods() {
            return goods;
        }

        public boolean isIsCollect() {
            return isCollect;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class GoodsBean {

            private String goodsName;
            private String goodsImg;
            private String goodsDetails;
            private String goodsParameter;
            private int rewardIntegral;
            /**
             * Public with no getter, unlike rewardIntegral; a missing key leaves 0.
             */
            public int firstIntegral;
            private List<GoodsImgListBean> goodsImgList;
            private List<GoodsAttrBean> goodsAttr;

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsDetails() {
                return goodsDetails;
            }

            public String getGoodsParameter() {
                return goodsParameter;
            }

            public int getRewardIntegral() {
                return rewardIntegral;
            }

            public List<GoodsImgListBean> getGoodsImgList() {
                return goodsImgList;
            }

            public List<GoodsAttrBean> getGoodsAttr() {
                return goodsAttr;
            }

            public static class GoodsImgListBean {

                private String imgUrl;

                public String getImgUrl() {
                    return imgUrl;
                }
            }

            public static class GoodsAttrBean {

                /**
                 * An int, so a missing id key reads as 0.
                 */
                private int id;
                private String attrName;
                private String color;
                /**
                 * Both prices are Strings, kept as the server sent them.
                 */
                private String fxPrice;
                private String yhPrice;

                public int getId() {
                    return id;
                }

                public String getAttrName() {
                    return attrName;
                }

                public String getColor() {
                    return color;
                }

                public String getFxPrice() {
                    return fxPrice;
                }

                public String getYhPrice() {
                    return yhPrice;
                }
            }
        }
    }
}
