package com.example.dudumall.bean.my;

/**
 * Gson bean for the JSON reply of Connector.my_MyNoticeDetail_URL (公告详情 HTML)
 */
public class MyNoticeDetailBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public static class ObjectBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
