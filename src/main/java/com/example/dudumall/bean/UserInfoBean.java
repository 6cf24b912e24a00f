/*
 * Account, name and phone from the user-info reply, read through getObject(). Gson ignores the
 * other keys in that object, and getObject() is null when the reply has no object key.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.USERINFO (账户信息)
 */
public class UserInfoBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String account;
        private String name;
        private String tel;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }
    }
}
