/*
 * Gson maps the reply's list key to note rows, each with an id, content text and operator, all
 * Strings.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.seeRemark (查看备注)
 */
public class CustomerNoteListBean {

    /**
     * Null when the reply has no list key.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String content;
        private String operator;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getOperator() {
            return operator;
        }
    }
}
