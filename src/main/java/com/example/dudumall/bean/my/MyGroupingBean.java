/*
 * A page of members in the user's system, parsed by Gson from matching keys. All four item fields
 * are strings and are null when absent, and list itself is null if the reply has no list key.
 */
package com.example.dudumall.bean.my;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.myGrouping (我的体系; object true = 还有下一页 (可加载更多))
 */
public class MyGroupingBean {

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
        private String name;
        private String account;
        private String postid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getPostid() {
            return postid;
        }
    }
}
