package com.example.dudumall.bean;

import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.myProfessional (专业列表)
 */
public class SelectProfeBean {

    private List<String> object;

    public List<String> getObject() {
        return object;
    }
}
