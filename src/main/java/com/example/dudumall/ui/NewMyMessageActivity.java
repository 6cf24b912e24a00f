package com.example.dudumall.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.utils.SharedStorage;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * My messages: the RongIM conversation list (private, discussion, customer service and system
 * conversations) in rong_content. The add icon starts a new discussion. Also opened by
 * rong://<package>/conversationlist.
 */
public class NewMyMessageActivity extends BaseActivity {
    ImageView   mBack;
    TextView    mTvCeshi;
    ImageView   mIvAdd;
    FrameLayout mRongContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_message);
        ButterKnife.bind(this);
        // 以登录时保存的融云 token 连接，会话和讨论组都需已连接
        RongIM.connect(SharedStorage.sharedRead(this, "token"), null);
        initConversationList();
    }

    private void initConversationList() {
        ConversationListFragment fragment = new ConversationListFragment();
        // Each type named in the query is listed; "false" keeps its conversations one per row.
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build();
        fragment.setUri(uri);
        getSupportFragmentManager().beginTransaction().replace(R.id.rong_content, fragment).commit();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_add:
                // 新建讨论组
                Intent intent = new Intent(mContext, CreateDiscussionChatActivity.class);
                intent.putExtra("isCreate", "isCreate");
                startActivity(intent);
                break;
            default:
                // The title and the list area take no action of their own.
                break;
        }
    }
}
