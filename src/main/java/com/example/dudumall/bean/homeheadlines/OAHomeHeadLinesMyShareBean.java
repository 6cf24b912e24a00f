/*
 * A page of the user's shared articles, filled by Gson from keys named like the fields. list is
 * null and object is false when the reply omits them.
 */
package com.example.dudumall.bean.homeheadlines;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_oahomeheadlines_myShare_URL (我的分享; object true =
 * 还有下一页 (可加载更多))
 */
public class OAHomeHeadLinesMyShareBean {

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
        private String img;
        private String title;
        /**
         * integral is an int, so a fractional number in this key makes Gson reject the reply. A
         * missing key gives 0.
         */
        private int integral;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
