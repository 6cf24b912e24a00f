// Stand-in for the RongIM IM SDK's entry point (io.rong.imkit.RongIM). No server: users, conversations
// and discussions are kept in memory for the life of the process. Callbacks are answered directly,
// before the call returns, on the caller's thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * One static instance keeps conversations keyed by type name and target id, discussions keyed by a
 * generated id, and user info that can be cached. Connect sets the current user, and sending and
 * every discussion call need that user. A discussion call with no current user reports
 * NOT_CONNECTED through the callback's onError. Every change replaces the stored Discussion with a
 * new one instead of changing it in place.
 */
public class RongIM {

    /** 由应用提供用户信息（名称、头像）。 */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();

    private Context context;
    private String currentUserId;
    private UserInfoProvider userInfoProvider;
    private boolean cacheUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Discussion> discussions = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private int nextDiscussionNo = 1;

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Only the context is kept and nothing else is set up, whereas the SDK's init starts its
        // IM engine with the app key read from the manifest.
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** 连接：token 即用户 ID；空 token 回调 onTokenIncorrect。 */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.currentUserId = null;
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return;
        }
        INSTANCE.currentUserId = token;
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void disconnect() {
        currentUserId = null;
    }

    /** isCacheUserInfo 为 true 时，提供者给出的用户信息会被记住，不再重复询问。 */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
        INSTANCE.cacheUserInfo = isCacheUserInfo;
        INSTANCE.userInfoCache.clear();
    }

    /** 用户信息：先查缓存，再问提供者；都没有时为 null。 */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    // ---------- 会话 ----------

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        keepConversation(type, targetId, title);
        openConversation(context, type, targetId, title);
    }

    public void startDiscussionChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.DISCUSSION, targetId, title);
    }

    public void startCustomerServiceChat(Context context, String targetId, String title, CSCustomServiceInfo info) {
        // The CSCustomServiceInfo is ignored in this stub, whereas the SDK hands it on to the
        // customer-service session it opens.
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, targetId, title);
    }

    /** 公众号资料页：这里没有单独的资料页，打开该公众号的会话。 */
    public void startPublicServiceProfile(Context context, Conversation.ConversationType type, String targetId) {
        Conversation kept = conversations.get(key(type, targetId));
        openConversation(context, type, targetId, kept != null ? kept.getConversationTitle() : null);
    }

    /** 已有的会话，按开始的先后。 */
    public List<Conversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    /** 一个会话，不存在时为 null。 */
    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    /** 以当前用户发一条文字消息；未连接或内容为空时不发，返回 false。 */
    public boolean sendTextMessage(Conversation.ConversationType type, String targetId, String text) {
        if (currentUserId == null || TextUtils.isEmpty(text) || type == null || TextUtils.isEmpty(targetId)) {
            return false;
        }
        Conversation conversation = keepConversation(type, targetId, null);
        conversation.addMessage(new Message(currentUserId, text, System.currentTimeMillis()));
        return true;
    }

    /** 删除本地会话；回调结果为该会话此前是否存在。 */
    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(key(type, targetId)) != null;
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (type == null || TextUtils.isEmpty(targetId) || status == null) {
            fail(callback, RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        // The status is only recorded here and has no effect, since no message ever arrives to
        // notify about. In the SDK it controls the notifications for that conversation.
        notificationStatus.put(key(type, targetId), status);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    // ---------- 讨论组（均需已连接） ----------

    /** 创建者为当前用户，成员为创建者加 userIds（去重）。 */
    public void createDiscussion(String name, List<String> userIds, RongIMClient.CreateDiscussionCallback callback) {
        if (currentUserId == null) {
            fail(callback, RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        List<String> members = new ArrayList<>();
        members.add(currentUserId);
        addMissing(members, userIds);
        // Ids are discussion1, discussion2 and so on, from a counter that lives only as long as
        // the process. They are not issued by a server as in the SDK, so the same ids come back
        // after a restart.
        String id = "discussion" + nextDiscussionNo++;
        discussions.put(id, new Discussion(id, name, currentUserId, members));
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    public void getDiscussion(String discussionId, RongIMClient.ResultCallback<Discussion> callback) {
        Discussion discussion = findDiscussion(discussionId, callback);
        if (discussion != null && callback != null) {
            callback.onSuccess(discussion);
        }
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIds, RongIMClient.OperationCallback callback) {
        Discussion d = findDiscussion(discussionId, callback);
        if (d == null) {
            return;
        }
        List<String> members = new ArrayList<>(d.getMemberIdList());
        addMissing(members, userIds);
        discussions.put(discussionId, new Discussion(discussionId, d.getName(), d.getCreatorId(), members));
        succeed(callback);
    }

    public void removeMemberFromDiscussion(String discussionId, String userId, RongIMClient.OperationCallback callback) {
        Discussion d = findDiscussion(discussionId, callback);
        if (d != null) {
            removeMember(d, userId, callback);
        }
    }

    /** 当前用户退出；最后一名成员退出后讨论组不再存在。 */
    public void quitDiscussion(String discussionId, RongIMClient.OperationCallback callback) {
        Discussion d = findDiscussion(discussionId, callback);
        if (d != null) {
            removeMember(d, currentUserId, callback);
        }
    }

    /** 改名，同时改该讨论组会话的标题。 */
    public void setDiscussionName(String discussionId, String name, RongIMClient.OperationCallback callback) {
        Discussion d = findDiscussion(discussionId, callback);
        if (d == null) {
            return;
        }
        discussions.put(discussionId, new Discussion(discussionId, name, d.getCreatorId(), d.getMemberIdList()));
        Conversation conversation = conversations.get(key(Conversation.ConversationType.DISCUSSION, discussionId));
        if (conversation != null) {
            conversation.setConversationTitle(name);
        }
        succeed(callback);
    }

    // ---------- 内部 ----------

    private Conversation keepConversation(Conversation.ConversationType type, String targetId, String title) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId, title);
            conversations.put(key, conversation);
        } else if (title != null) {
            conversation.setConversationTitle(title);
        }
        return conversation;
    }

    /** ACTION_VIEW rong://<包名>/conversation/<类型小写名>?targetId=<id>&title=<标题>。 */
    private void openConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder builder = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName());
        if (targetId != null) {
            builder.appendQueryParameter("targetId", targetId);
        }
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void removeMember(Discussion d, String userId, RongIMClient.OperationCallback callback) {
        List<String> members = new ArrayList<>(d.getMemberIdList());
        if (userId == null || !members.remove(userId)) {
            fail(callback, RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
            return;
        }
        if (members.isEmpty()) {
            discussions.remove(d.getId());
        } else {
            discussions.put(d.getId(), new Discussion(d.getId(), d.getName(), d.getCreatorId(), members));
        }
        succeed(callback);
    }

    /** 未连接或讨论组不存在时回调 onError 并返回 null。callback 为 ResultCallback 或 OperationCallback。 */
    private Discussion findDiscussion(String discussionId, Object callback) {
        if (currentUserId == null) {
            fail(callback, RongIMClient.ErrorCode.NOT_CONNECTED);
            return null;
        }
        Discussion d = discussionId == null ? null : discussions.get(discussionId);
        if (d == null) {
            fail(callback, RongIMClient.ErrorCode.DISCUSSION_NOT_FOUND);
        }
        return d;
    }

    private static void addMissing(List<String> members, List<String> userIds) {
        if (userIds == null) {
            return;
        }
        for (String id : userIds) {
            if (id != null && !members.contains(id)) {
                members.add(id);
            }
        }
    }

    private static void succeed(RongIMClient.OperationCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void fail(Object callback, RongIMClient.ErrorCode errorCode) {
        if (callback instanceof RongIMClient.ResultCallback) {
            ((RongIMClient.ResultCallback<?>) callback).onError(errorCode);
        } else if (callback instanceof RongIMClient.OperationCallback) {
            ((RongIMClient.OperationCallback) callback).onError(errorCode);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? "" : type.getName()) + "/" + targetId;
    }
}
