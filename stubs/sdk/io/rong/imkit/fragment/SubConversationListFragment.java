// Stand-in for the RongIM IM SDK's sub conversation list fragment (io.rong.imkit.fragment.SubConversationListFragment):
// the conversation list limited to one type; without its own uri it takes the hosting activity's
// data uri (rong://<package>/subconversationlist?type=<type>).
package io.rong.imkit.fragment;

import android.net.Uri;

public class SubConversationListFragment extends ConversationListFragment {

    @Override
    public void onResume() {
        if (getUri() == null && getActivity() != null && getActivity().getIntent() != null) {
            Uri data = getActivity().getIntent().getData();
            if (data != null) {
                setUri(data);
            }
        }
        super.onResume();
    }
}
