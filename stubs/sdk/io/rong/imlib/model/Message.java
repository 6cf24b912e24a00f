// Stand-in for the RongIM IM SDK's message model (io.rong.imlib.model.Message), reduced to a text
// message: who sent it and its text.
package io.rong.imlib.model;

public class Message {

    private final String senderUserId;
    private final String content;
    private final long sentTime;

    public Message(String senderUserId, String content, long sentTime) {
        this.senderUserId = senderUserId;
        this.content = content;
        this.sentTime = sentTime;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getContent() {
        return content;
    }
}
