/*
 * Staff details from the user-info reply, nested under object. Gson skips JSON keys that have no
 * matching field, so this class and UserInfoBean can each parse the same reply and keep only their
 * own fields. getObject() is null when the object key is missing.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.USERINFO (员工信息)
 */
public class StaffBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;
        private String tel;
        private String sex;
        private String zzName;
        private String zwName;
        private String invitecode;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getSex() {
            return sex;
        }

        public String getZzName() {
            return zzName;
        }

        public String getZwName() {
            return zwName;
        }

        public String getInvitecode() {
            return invitecode;
        }
    }
}
