package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.my_attainVersionInfo_URL (版本检查; version 是 "2.1"
 * 这样的小数文本)
 */
public class VerSionBean {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        private String version;
        private String forceUpdate;

        public String getVersion() {
            return version;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }
    }
}
