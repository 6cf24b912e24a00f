package com.example.dudumall.bean;

/**
 * Posted on the event bus after the first address was added, so OrderConfirmActivity reloads the
 * address list. The message is only a marker.
 */
public class FirstAddressEvent {

    private String message;

    public FirstAddressEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
