/*
 * A page of the user's partners parsed by Gson. Each ListBean is Serializable, so an item can be
 * passed as a whole, for example in an Intent extra.
 */
package com.example.dudumall.bean.mypartner;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_myPartner_URL (我的合伙人; object true = 还有下一页 (可加载更多))
 */
public class MyPartnerListBean {

    private boolean object;
    private List<ListBean> list;

    public boolean isObject() {
        return object;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every field is a String, so Java serialization of an item needs nothing more. updateTime,
     * isCharge and profession are public and have no getters.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String name;
        private String tel;
        private String sex;
        public String updateTime;
        public String isCharge;
        public String profession;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }
    }
}
