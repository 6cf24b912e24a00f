/*
 * One page of messages filled by Gson. Every item field is a string, so numeric values in the
 * reply arrive as text.
 */
package com.example.dudumall.bean.my;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_messageList_URL (消息列表; object true = 还有下一页 (可加载更多))
 */
public class MessageListBean {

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
        private String type;
        private String isflag;
        private String title;
        /**
         * The field keeps its snake_case name because Gson matches it to the create_time key
         * exactly as written. Renaming it without an annotation would leave it null.
         */
        private String create_time;
        private String context;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getIsflag() {
            return isflag;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContext() {
            return context;
        }
    }
}
