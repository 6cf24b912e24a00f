/*
 * A page of footprint entries plus a summary map. map holds hour and duration as strings, list
 * holds the entries, and Gson fills both from matching keys. Either one is null when its key is
 * absent, and a missing object key reads as false, meaning no further page.
 */
package com.example.dudumall.bean.practicestudy;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.PracticeStudysharingFootprint_URL (足迹; object true =
 * 还有下一页 (可加载更多))
 */
public class PracticeStudysharingFootprintBean {

    private boolean object;
    private MapBean map;
    private List<ListBean> list;

    public boolean isObject() {
        return object;
    }

    public MapBean getMap() {
        return map;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class MapBean {

        private String hour;
        private String duration;

        public String getHour() {
            return hour;
        }

        public String getDuration() {
            return duration;
        }
    }

    public static class ListBean {

        /**
         * All entry fields are strings, so numeric ids or other numeric values arrive as their
         * text.
         */
        private String id;
        private String img;
        private String name;
        private String remark;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
