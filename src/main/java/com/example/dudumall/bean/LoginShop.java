/*
 * Gson reads status, message, the user record under object and a map with token and tokens. The
 * user record keeps integral as an int and every other field as text, including isCharge and
 * userType.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.LOGIN (登录); status "100" = 成功
 */
public class LoginShop {

    private String status;
    private String message;
    /**
     * Null when the reply has no object key; the same holds for map, so check both before reading
     * the user or the tokens.
     */
    private ObjectBean object;
    private MapBean map;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public MapBean getMap() {
        return map;
    }

    public static class ObjectBean {

        private String id;
        private String tel;
        private String sex;
        private String account;
        private String invitecode;
        private String userType;
        /**
         * An int; a missing key reads as 0, and a non-numeric value makes Gson throw.
         */
        private int integral;
        private String name;
        private String isCharge;

        public String getId() {
            return id;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }

        public String getAccount() {
            return account;
        }

        public String getInvitecode() {
            return invitecode;
        }

        public String getUserType() {
            return userType;
        }

        public int getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public String getIsCharge() {
            return isCharge;
        }
    }

    public static class MapBean {

        /**
         * These are two separate keys, and each fills only its own field.
         */
        private String token;
        private String tokens;

        public String getToken() {
            return token;
        }

        public String getTokens() {
            return tokens;
        }
    }
}
