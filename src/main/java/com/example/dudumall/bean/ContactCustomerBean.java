/*
 * Gson reads the reply into a String object and a map holding the types list, each type an id and
 * a name.
 */
package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_MYFEEDBACK_URL (意见反馈/客服电话)
 */
public class ContactCustomerBean {

    /**
     * Top-level object is kept as plain text; a JSON object or array under this key would make
     * Gson throw.
     */
    private String object;
    private MapBean map;

    public String getObject() {
        return object;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        /** The problem types SelectAdviceDialog lists. */
        private List<TypesBean> types;

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class TypesBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
