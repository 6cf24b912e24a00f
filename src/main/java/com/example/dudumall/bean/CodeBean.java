package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.GETCODE (验证码); state "100" = 成功
 */
public class CodeBean {

    private String state;
    private String code;
    private String message;

    public String getState() {
        return state;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
