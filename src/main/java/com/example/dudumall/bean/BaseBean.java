package com.example.dudumall.bean;

/**
 * The common reply {status, message, object}, all three as Strings. Screens also post it on the
 * event bus as a small carrier: message and object then hold whatever the sender put there.
 */
public class BaseBean {

    private String status;
    private String message;
    private String object;

    public BaseBean() {
    }

    /** Sets status, e.g. the code "666" posted by RecommendedFragment. */
    public BaseBean(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
