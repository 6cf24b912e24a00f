/*
 * Holds one parsed page of a partner's customers. Gson fills the private fields by reflection,
 * matching each JSON key to a field of exactly the same name, and callers read them through the
 * getters. A reply without these keys leaves list null and object false.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_myPartnerTrade_URL type=1 (合伙人的客户; object true =
 * 还有下一页 (可加载更多))
 */
public class MyPartnerKeHu {

    private boolean object;
    private List<ListBean> list;

    public boolean isObject() {
        return object;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * All five item fields are strings, so a numeric or boolean value in the reply arrives as
         * its text.
         */
        private String flag;
        private String name;
        private String intention;
        private String crmuserName;
        private String createTime;

        public String getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getIntention() {
            return intention;
        }

        public String getCrmuserName() {
            return crmuserName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
