/*
 * The headline feed reply. The paging flag sits at the top level, while the content sits one level
 * down in map, which holds a single ad and a list of feed entries. Each entry carries its own
 * headline fields plus a nested ad, so a screen reads getMap().getHeadlineAndAdList().get(i). That
 * entry's getAd() is null when its JSON has no ad key. Gson fills everything from keys named like
 * the fields.
 */
package com.example.dudumall.bean.homeheadlines;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_oahomeheadlines_URL (头条与广告; object true = 还有下一页
 * (可加载更多))
 */
public class OaHomeHeadLinesBean {

    private boolean object;
    private MapBean map;

    public boolean isObject() {
        return object;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private AdBean ad;
        private List<HeadlineAndAdListBean> headlineAndAdList;

        public AdBean getAd() {
            return ad;
        }

        public List<HeadlineAndAdListBean> getHeadlineAndAdList() {
            return headlineAndAdList;
        }

        /**
         * The top-level ad keeps an id. The per-entry ad type AdBeanX below has createTime instead
         * of id, so the two are separate classes.
         */
        public static class AdBean {

            private String id;
            private String title;
            private String coverImg;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }

        public static class HeadlineAndAdListBean {

            private String id;
            private String title;
            private String createTime;
            private String img;
            /**
             * firstIntegral and integral are ints, and each reads as 0 when its key is absent.
             */
            private int firstIntegral;
            private int integral;
            private AdBeanX ad;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getImg() {
                return img;
            }

            public int getFirstIntegral() {
                return firstIntegral;
            }

            public int getIntegral() {
                return integral;
            }

            public AdBeanX getAd() {
                return ad;
            }

            /**
             * AdBeanX has no id field, so Gson drops an id key inside an entry's ad.
             */
            public static class AdBeanX {

                private String title;
                private String createTime;
                private String coverImg;

                public String getTitle() {
                    return title;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCoverImg() {
                    return coverImg;
                }
            }
        }
    }
}
