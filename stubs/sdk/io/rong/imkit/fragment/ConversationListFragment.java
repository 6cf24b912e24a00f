// Stand-in for the RongIM IM SDK's conversation list fragment (io.rong.imkit.fragment.ConversationListFragment):
// lists the in-memory conversations by title and opens one on tap. An optional uri
// (rong://<package>/conversationlist?private=false&discussion=false or ?type=discussion) limits the
// list to the conversation types it names; without one every conversation is listed.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Shows only plain titles, or the target id where a conversation has none, in a simple list. It
 * refreshes on resume, and on setUri while resumed. There is no last-message preview or unread
 * count as in the SDK's conversation list.
 */
public class ConversationListFragment extends ListFragment {

    private Uri uri;
    private final List<Conversation> shown = new ArrayList<>();

    public void setUri(Uri uri) {
        this.uri = uri;
        if (isResumed()) {
            refresh();
        }
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Conversation c = shown.get(position);
        RongIM.getInstance().startConversation(getActivity(), c.getConversationType(), c.getTargetId(), c.getConversationTitle());
    }

    private void refresh() {
        Set<Conversation.ConversationType> types = typesOf(uri);
        shown.clear();
        List<String> titles = new ArrayList<>();
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            if (types.isEmpty() || types.contains(c.getConversationType())) {
                shown.add(c);
                titles.add(c.getConversationTitle() != null ? c.getConversationTitle() : c.getTargetId());
            }
        }
        setEmptyText("暂无会话");
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }

    /** uri 中作为参数名出现的类型名，以及 type 参数的值。 */
    private static Set<Conversation.ConversationType> typesOf(Uri uri) {
        Set<Conversation.ConversationType> types = new HashSet<>();
        if (uri == null || uri.isOpaque()) {
            return types;
        }
        Set<String> names = uri.getQueryParameterNames();
        String type = uri.getQueryParameter("type");
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (names.contains(t.getName()) || t.getName().equalsIgnoreCase(type)) {
                types.add(t);
            }
        }
        return types;
    }
}
