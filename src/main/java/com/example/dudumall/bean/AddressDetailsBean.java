/*
 * Holds the address list Gson reads from the reply. The top-level list key becomes a List of
 * ListBean, one per saved address, and each JSON key fills the field of the same name.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_USERADDRESS_URL (收货地址列表)
 */
public class AddressDetailsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String contextName;
        private String mobile;
        private String provinceCode;
        private String cityCode;
        private String regionCode;
        private String address;
        /**
         * flag is an int, so a row whose JSON has no flag key reads as 0, the same as an explicit
         * 0.
         */
        private int flag;

        public String getId() {
            return id;
        }

        public String getContextName() {
            return contextName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getAddress() {
            return address;
        }

        public int getFlag() {
            return flag;
        }
    }
}
