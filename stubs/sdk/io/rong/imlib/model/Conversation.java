// Stand-in for the RongIM IM SDK's conversation model (io.rong.imlib.model.Conversation): one
// conversation kept in memory (type, target, title, text messages) and its type and notification
// status enums.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds one conversation's whole message list in memory and offers only six conversation types;
 * the SDK's Conversation carries its latest message rather than a list, and its enum also has
 * types such as GROUP and CHATROOM.
 */
public class Conversation {

    /** 会话类型；getName() 是小写的常量名，会话 uri 的最后一段即它。 */
    public enum ConversationType {
        PRIVATE(1),
        DISCUSSION(2),
        CUSTOMER_SERVICE(5),
        SYSTEM(6),
        APP_PUBLIC_SERVICE(7),
        PUBLIC_SERVICE(8);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    /** 会话的消息提醒状态。 */
    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB,
        NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private String conversationTitle;
    private final List<Message> messages = new ArrayList<>();

    public Conversation(ConversationType conversationType, String targetId, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    /** 按发送顺序的消息，只读。 */
    public List<Message> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public void addMessage(Message message) {
        messages.add(message);
    }
}
