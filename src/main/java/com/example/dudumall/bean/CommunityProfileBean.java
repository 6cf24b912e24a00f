/*
 * Gson reads the reply's object key into one ObjectBean with an estate's name, deliveryTime,
 * price, cqType, jzType, location and content, every one a String.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.lookEstate (楼盘详情)
 */
public class CommunityProfileBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;
        private String deliveryTime;
        /**
         * price is text, not a number, so it shows as the server sent it and must be parsed before
         * any arithmetic.
         */
        private String price;
        private String cqType;
        private String jzType;
        private String location;
        private String content;

        public String getName() {
            return name;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getPrice() {
            return price;
        }

        public String getCqType() {
            return cqType;
        }

        public String getJzType() {
            return jzType;
        }

        public String getLocation() {
            return location;
        }

        public String getContent() {
            return content;
        }
    }
}
