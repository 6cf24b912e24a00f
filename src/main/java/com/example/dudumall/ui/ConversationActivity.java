/*
 * Hosts a RongIM ConversationFragment for the conversation named in the launch Intent's data URI
 * and adds a title bar with a back button and a settings button. onCreate reads the discussion id
 * and the stored token, then initView starts fetching the discussion's creator and member ids
 * while getIntentDate sets the title, the button visibility and the fragment's URI. The fetched
 * ids are handed to DiscussionChatSettingActivity when settings is tapped. Two receivers, one for
 * AsynServer.ASYN and one for "CloseServer", close the screen, and static WorkerConstant fields
 * share the current discussion id, name and a name list with other screens.
 */
package com.example.dudumall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.RongInfo;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.ImmUtils;
import com.example.dudumall.utils.SharedStorage;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;
import java.util.Locale;

public class ConversationActivity extends FragmentActivity implements View.OnClickListener {

    private String mTargetId, mTitle;
    private Conversation.ConversationType mConversationType;
    private TextView tv_title, tv_infomanager;
    private ImageView iv_listback;
    private IntentFilter intentFilter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it can finish the screen at any
     * point while the activity exists.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() { //收到广播后关闭页面

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    };
    private IntentFilter acIntentFilter;
    BroadcastReceiver broadcastReceiverTwo = new BroadcastReceiver() { //收到关闭广播后关闭页面
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private String DiscussionId;//获取跳转传带过来的值
    private String tokens;//用户标识
    /**
     * Filled only when the getDiscussion callback succeeds, so opening settings before then passes
     * an empty list and a null creator.
     */
    private ArrayList<String> tlzList = new ArrayList<String>();//讨论组成员ID集合
    private String creator;//讨论组创建者ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation);
        ImmUtils.setStatusBar(this, true, false);
        // The launch Intent must carry a data URI with a targetId parameter; getIntentDate reads
        // the same parameter into mTargetId.
        DiscussionId = getIntent().getData().getQueryParameter("targetId");//获取跳转传带过来的值
        tokens= SharedStorage.sharedRead(this,"tokens");//用户标识
        intentFilter = new IntentFilter(AsynServer.ASYN);
        registerReceiver(broadcastReceiver, intentFilter);

        initView();//初始化控件

        acIntentFilter = new IntentFilter("CloseServer");
        registerReceiver(broadcastReceiverTwo, acIntentFilter);

    }
    /**
     * 初始化控件
     *
     */
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_infomanager = findViewById(R.id.tv_infomanager);
        iv_listback = findViewById(R.id.iv_listback);

        tv_infomanager.setOnClickListener(this);
        iv_listback.setOnClickListener(this);
        // Must run after DiscussionId is set in onCreate, since it asks RongIM for that id's
        // discussion.
        setmTargetIdGroupName();
        getIntentDate(getIntent());
    }
    /**
     * 加载会话页面 ConversationFragment
     *
     */
    private void getIntentDate(Intent intent) {

        mTargetId = intent.getData().getQueryParameter("targetId");
        mTitle = intent.getData().getQueryParameter("title");
        // These static fields outlive this activity and are overwritten by every conversation
        // opened here.
        WorkerConstant.DISCUSSIONID=mTargetId;//讨论组ID
        WorkerConstant.DISCUSSIONNAME=mTitle;//讨论组名称

        // The URI's last path segment names the type, so ".../conversation/discussion" becomes
        // DISCUSSION; a segment that is not an enum name makes valueOf throw
        // IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData()
                .getLastPathSegment().toUpperCase(Locale.getDefault()));

        // Only a discussion shows the settings button; every other type hides it.
        if (mConversationType == Conversation.ConversationType.DISCUSSION){
            tv_infomanager.setVisibility(View.VISIBLE);
        }else{
            tv_infomanager.setVisibility(View.GONE);
        }
        enterFragment(mConversationType, mTargetId);
        // Concatenating with "" turns a missing title into the text "null" instead of passing
        // null.
        tv_title.setText(mTitle + "");


    }
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The fragment comes from the layout, and setUri tells it which conversation to load.
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
    }
    /**
     * 加载讨论组的详细数据
     *
     */
    public void setmTargetIdGroupName() {
        RongIM.getInstance().getDiscussion(DiscussionId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
                creator = discussion.getCreatorId();


                // Clearing first keeps member ids from piling up if this callback runs more than
                // once.
                tlzList.clear();
                tlzList.addAll(discussion.getMemberIdList());
                Log.i("mao", "tlz_size=" + discussion.getMemberIdList().size());

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
    /**
     * 获取用户信息并把名称加入列表
     * @param url
     */
    public void addGroup(String url) {
        // Each successful answer appends one name to the shared static INFOLIST, which the back
        // button empties.
        RxNoHttp.request(this, new  JavaBeanRequest<RongInfo>(url, RongInfo.class),
                new SimpleSubscriber<Response<RongInfo>>() {
                    @Override
                    public void onNext(Response<RongInfo> response) {
                        RongInfo rongInfo = response.get();
                        WorkerConstant.INFOLIST.add(rongInfo.getObject().getName());

                    }
                });

    }

    /**
     * 进入详细资料
     */
    public void enterSettingActivity() {

        // Public service conversations open RongIM's own profile screen; every other type needs a
        // target id before the discussion settings can open.
        if (mConversationType == Conversation.ConversationType.PUBLIC_SERVICE ||
                mConversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            RongIM.getInstance().startPublicServiceProfile(this, mConversationType, mTargetId);
        } else {
            if (TextUtils.isEmpty(mTargetId)) {
                Toast.makeText(ConversationActivity.this, "讨论组尚未创建成功", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(ConversationActivity.this, DiscussionChatSettingActivity.class);
            intent.putExtra("DiscussionId", DiscussionId);//讨论组ID传过去
            intent.putExtra("mTitle", mTitle);
            intent.putExtra("creatorId", creator); //创建者ID传过去
            intent.putStringArrayListExtra("tlzList", tlzList);//成员ID集合传过去
            startActivity(intent);
        }
    }

    /**
     * 监听器
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_infomanager:
                enterSettingActivity();
                break;
            case R.id.iv_listback:
                finish();
                // The shared name list is emptied only on this back tap, not when the screen
                // closes any other way.
                WorkerConstant.INFOLIST.clear();
                break;
        }

    }


    /**
     * 统计时长
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics SDK can time how long this screen is
        // shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in onCreate, so each is unregistered exactly once here.
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcastReceiverTwo);
    }
}
