package com.example.dudumall.bean;

/**
 * A chat user known to this screen: id, display name and portrait URL.
 */
public class Friend {

    private String userId;
    private String userName;
    private String portraitUri;

    public Friend(String userId, String userName, String portraitUri) {
        this.userId = userId;
        this.userName = userName;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
