/*
 * A selected discussion member, built in code through its setters rather than by Gson. Both fields
 * are null until they are set.
 */
package com.example.dudumall.bean;

/**
 * 选中的讨论组成员 (本地使用)
 */
public class TlzUserBean {

    private String userId;
    private String username;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
