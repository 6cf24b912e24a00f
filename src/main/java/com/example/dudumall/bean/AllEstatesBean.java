/*
 * Gson reads the reply into a status string and a list of estate rows, each with id, name,
 * location and ownerCount.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.allEstates (所有楼盘), addRemark
 */
public class AllEstatesBean {

    private String status;
    private List<ListBean> list;

    public String getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String location;
        /**
         * An int: a missing ownerCount key leaves 0, and a non-numeric value makes Gson throw, so
         * the whole request fails.
         */
        private int ownerCount;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }

        public int getOwnerCount() {
            return ownerCount;
        }
    }
}
