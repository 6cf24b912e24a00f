/*
 * Gson reads the reply's map object, which holds two lists: goods types as id and name pairs, and
 * banner entries that carry only an image URL.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_MakeMoneyShopTypeLunBo_URL (商品类型和轮播图)
 */
public class BannerAndType {

    /**
     * Null when the reply lacks map, so getMap().getGoodsTypeList() needs a check first;
     * MyFragmentPagerAdapter.setData takes this MapBean but does not read it.
     */
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private List<GoodsTypeListBean> goodsTypeList;
        private List<BannerListBean> bannerList;

        public List<GoodsTypeListBean> getGoodsTypeList() {
            return goodsTypeList;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public static class GoodsTypeListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class BannerListBean {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
