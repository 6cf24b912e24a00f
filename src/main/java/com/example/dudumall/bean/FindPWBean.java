package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.FINDPW (找回密码); state "100" = 成功
 */
public class FindPWBean {

    private String state;
    private String message;

    public String getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
