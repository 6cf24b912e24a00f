package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.GETUSERNAME (按 id 取用户名)
 */
public class RongInfo {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
