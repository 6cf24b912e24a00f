/*
 * Gson fills list with one ListBean per region entry of the reply; each row carries a regionName,
 * abbName and code, all as text.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_GETADDRESSLIEBIAO_URL (省市县列表)
 */
public class AddressSelect {

    /**
     * Null, not empty, when the reply has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String regionName;
        private String abbName;
        private String code;

        public String getRegionName() {
            return regionName;
        }

        public String getAbbName() {
            return abbName;
        }

        public String getCode() {
            return code;
        }
    }
}
