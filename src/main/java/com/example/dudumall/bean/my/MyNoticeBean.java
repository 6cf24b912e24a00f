/*
 * A page of notices parsed by Gson. list is null and object is false if those keys are missing.
 */
package com.example.dudumall.bean.my;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_MyNotice_URL (公告列表; object true = 还有下一页 (可加载更多))
 */
public class MyNoticeBean {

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
        private String title;
        private String gmtCreate;
        /**
         * isShow is an int, unlike the string fields beside it. A boolean value in this key makes
         * parsing fail, and a missing key gives 0.
         */
        private int isShow;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGmtCreate() {
            return gmtCreate;
        }

        public int getIsShow() {
            return isShow;
        }
    }
}
