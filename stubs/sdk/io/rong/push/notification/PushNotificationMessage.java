// Stand-in for the RongIM push SDK's notification message (io.rong.push.notification.PushNotificationMessage):
// what a push notification carries, passed in the broadcast as the Serializable extra "message".
package io.rong.push.notification;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String pushContent;
    private final String pushData;

    public PushNotificationMessage(String pushContent, String pushData) {
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    /** 随推送附带的数据。 */
    public String getPushData() {
        return pushData;
    }
}
