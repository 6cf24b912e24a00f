// Stand-in for the RongIM IM SDK's chat fragment (io.rong.imkit.fragment.ConversationFragment): shows
// the conversation named by its uri (rong://<package>/conversation/<type>?targetId=<id>[&title=<title>])
// with its text messages, and sends text messages into the in-memory conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Builds its own bare layout in code instead of the SDK's chat UI: a title, a scrolling list of
 * "name: text" lines, and an input with a send button. setUri reads the type from the last path
 * segment of the uri. With no message listener, the view is redrawn from RongIM only on setUri, on
 * view creation, or after a successful send.
 */
public class ConversationFragment extends Fragment {

    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private TextView titleView;
    private LinearLayout messageList;
    private EditText input;

    public void setUri(Uri uri) {
        this.uri = uri;
        type = null;
        targetId = null;
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            String segment = uri.getLastPathSegment();
            if (segment != null) {
                try {
                    type = Conversation.ConversationType.valueOf(segment.toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    type = null;
                }
            }
        }
        refresh();
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        titleView = new TextView(inflater.getContext());
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(inflater.getContext());
        messageList = new LinearLayout(inflater.getContext());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(inflater.getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        refresh();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        titleView = null;
        messageList = null;
        input = null;
    }

    private void send() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (RongIM.getInstance().sendTextMessage(type, targetId, text)) {
            input.setText("");
            refresh();
        } else {
            Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** 标题：uri 的 title，否则会话标题，否则目标 ID；下面逐条列出消息。 */
    private void refresh() {
        if (titleView == null) {
            return;
        }
        Conversation conversation = type == null ? null : RongIM.getInstance().getConversation(type, targetId);
        String title = uri == null ? null : uri.getQueryParameter("title");
        if (title == null && conversation != null) {
            title = conversation.getConversationTitle();
        }
        titleView.setText(title != null ? title : (targetId != null ? targetId : ""));

        messageList.removeAllViews();
        if (conversation == null) {
            return;
        }
        for (Message message : conversation.getMessages()) {
            UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
            String name = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
            TextView line = new TextView(messageList.getContext());
            line.setText(name + ": " + message.getContent());
            messageList.addView(line);
        }
    }
}
