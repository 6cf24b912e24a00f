/*
 * Detail of one knowledge item for sharing. Gson fills map with four strings from matching keys,
 * and getMap() is null when the reply has no map key.
 */
package com.example.dudumall.bean.homeheadlines;

/**
 * Gson bean for the JSON reply of Connector.my_oahomeheadlines_knowknowledgeInfo_URL (知识详情, 分享用)
 */
public class OAHomeHeadLinesDetailBean {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private String url;
        private String title;
        private String subtitle;
        private String img;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getImg() {
            return img;
        }
    }
}
