/*
 * Settings screen for one discussion: it shows the member names, a mute switch, and, for the
 * creator, controls to manage members, rename and dissolve. The discussion id, creator id and
 * member list come in as intent extras. initPeopleData sends one name request per member into the
 * shared WorkerConstant.INFOLIST and fills the grid once every name has arrived. Managing opens
 * CreateDiscussionChatActivity in "NO" mode. Dissolving removes every member except the creator,
 * then quits and deletes the conversation. Two receivers close the screen on the
 * DiscusionServer.DIS or "CloseServer" broadcasts. onDestroy clears both shared lists.
 */
package com.example.dudumall.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.DiscussionInfoAdapter;
import com.example.dudumall.bean.RongInfo;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.dialog.CancelTlzDialog;
import com.example.dudumall.dialog.SetGroupNameDialog;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.DiscusionServer;
import com.example.dudumall.utils.OperationRong;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class DiscussionChatSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
    private SwitchButton tb_button;
    private ImageView iv_disback;
    private TextView tv_updcname;
    private TextView tv_usernum;
    private GridView gv_user;
    private Button bt_delgroup;
    private String tokens;
    private String creator;
    /**
     * Member ids from the "tlzList" extra; it must be present, because isCreator reads its size.
     */
    private List<String> tlzList;
    private String discussionId;
    private int tlzNum;
    private DiscussionInfoAdapter discussionInfoAdapter;
    private LinearLayout ll_manager;
    private RelativeLayout rl_upname;
    private LinearLayout ll_upname;
    /**
     * Counts the members that deleteAllCommom has dealt with.
     */
    private int currIndex=0;
    /**
     * Flag that CreateDiscussionChatActivity saves after it creates a discussion.
     */
    private String iscreate;
    private List<String> idList;
    private IntentFilter intentFilter;
    private String notification;
    private CancelTlzDialog cancelTlzDialog;
    private IntentFilter acIntentFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_discussionchat_setting);
        Intent intent=getIntent();
        discussionId=intent.getStringExtra("DiscussionId");
        tokens=SharedStorage.sharedRead(this,"tokens");
        iscreate=SharedStorage.sharedRead(this,"isCrete");
        intentFilter=new IntentFilter(DiscusionServer.DIS);
        // Both receivers are registered here and unregistered in onDestroy.
        registerReceiver(broadcastReceiver,intentFilter);
        acIntentFilter=new IntentFilter("CloseServer");
        registerReceiver(broadcastReceiverTwo,acIntentFilter);
        initView();
        super.onCreate(savedInstanceState);
    }

    public void initView(){
        rl_upname=findViewById(R.id.rl_upname);
        ll_upname=findViewById(R.id.ll_upname);
        tb_button=findViewById(R.id.tb_button);
        tv_updcname=findViewById(R.id.tv_updcname);
        tv_usernum=findViewById(R.id.tv_usernum);
        gv_user= findViewById(R.id.gv_user);
        bt_delgroup= findViewById(R.id.bt_delgroup);
        iv_disback= findViewById(R.id.iv_disback);
        ll_manager=findViewById(R.id.ll_manager);
        // An absent or empty flag hides rename, dissolve and manage. isCreator runs afterwards and
        // sets the dissolve and manage controls again by the creator check.
        if (iscreate==null||iscreate.equals("")){
            rl_upname.setVisibility(View.GONE);
            bt_delgroup.setVisibility(View.GONE);
            ll_manager.setVisibility(View.GONE);
        } else {
            rl_upname.setVisibility(View.VISIBLE);
            bt_delgroup.setVisibility(View.VISIBLE);
            ll_manager.setVisibility(View.VISIBLE);
        }
        // The mute state is stored under the key discussionId+USER_ID, and the value equals the
        // key when muted. Example: id "d1" and user "u1" use key "d1u1", which holds "d1u1" when
        // muted and "bull" when not.
        notification=SharedStorage.sharedRead(this,discussionId+WorkerConstant.USER_ID);
        if (notification.equals(discussionId+WorkerConstant.USER_ID)){
            tb_button.setChecked(true);
        } else {
            tb_button.setChecked(false);
        }
        tv_updcname.setOnClickListener(this);
        bt_delgroup.setOnClickListener(this);
        iv_disback.setOnClickListener(this);
        ll_manager.setOnClickListener(this);
        // The listener is attached after setChecked, so restoring the saved state does not call
        // OperationRong again.
        tb_button.setOnCheckedChangeListener(this);
        isCreator();
        initPeopleData();
    }

    public void isCreator(){
        Intent intent=getIntent();
        creator=intent.getStringExtra("creatorId");
        tlzList=intent.getStringArrayListExtra("tlzList");
        // The member count is shown in brackets, for example "(3)".
        tv_usernum.setText("("+tlzList.size()+")");
        if (WorkerConstant.USER_ID.equals(creator)){
            ll_manager.setVisibility(View.VISIBLE);
            ll_upname.setVisibility(View.VISIBLE);
            bt_delgroup.setVisibility(View.VISIBLE);
        } else {
            ll_manager.setVisibility(View.GONE);
            ll_upname.setVisibility(View.GONE);
            bt_delgroup.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_disback:
                finish();
                break;
            case R.id.ll_manager:
                // Opens the member editor in "NO" mode with a copy of the current members as
                // "gdList".
                Intent intent=new Intent(DiscussionChatSettingActivity.this,CreateDiscussionChatActivity.class);
                intent.putExtra("isCreate","NO");
                List<String> ids=new ArrayList<>();
                ids.addAll(tlzList);
                intent.putStringArrayListExtra("gdList", (ArrayList<String>) ids);
                WorkerConstant.ISCREATE=false;
                startActivity(intent);
                break;
            case R.id.tv_updcname:
                SetGroupNameDialog setGroupNameDialog = new SetGroupNameDialog(this,true);
                setGroupNameDialog.show();
                break;
            case R.id.bt_delgroup:
                deleteAllCommom();
                break;
            default:
                break;
        }
    }



    /**
     * Each receiver just closes this screen when its broadcast arrives.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DiscussionChatSettingActivity.this.finish();
        }
    };


    BroadcastReceiver broadcastReceiverTwo = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DiscussionChatSettingActivity.this.finish();
        }
    };

   // Removes every member except the creator, then quits the discussion
   public void deleteAllCommom(){
       // The dialog is created but not shown here; deleteNoTlz dismisses it only if it is showing.
       cancelTlzDialog = new CancelTlzDialog(this);
       // The creator's own entry counts at once, and every successful removal adds one; when the
       // count reaches tlzList.size(), deleteNoTlz runs. Example: members [c,a,b] with creator c
       // count 1 straight away and reach 3 after both removals succeed.
       currIndex = 0;
       Log.i("mao", "size=" + tlzList.size());
       if (tlzList != null && tlzList.size() > 0) {
           for (int i = 0; i < tlzList.size(); i++) {
               if (!creator.equals(tlzList.get(i))) {
                   RongIM.getInstance().removeMemberFromDiscussion(discussionId, tlzList.get(i), new RongIMClient.OperationCallback() {
                       @Override
                       public void onSuccess() {
                           currIndex++;
                           if (currIndex == tlzList.size()) {
                               Log.i("mao", "currIndex=" + currIndex);
                               deleteNoTlz();
                           }
                       }

                       @Override
                       public void onError(RongIMClient.ErrorCode errorCode) {

                       }
                   });

               } else {
                   currIndex++;

                   if (currIndex == tlzList.size()) {
                       Log.i("mao", "currIndex=" + currIndex);
                       deleteNoTlz();
                   }
               }

           }

       }
   }



    /**
     * Quits the discussion, then deletes the local conversation. Only after both succeed does it
     * dismiss the dialog, start AsynServer and finish.
     */
    public void deleteNoTlz(){
        RongIM.getInstance().quitDiscussion(discussionId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.DISCUSSION, discussionId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (cancelTlzDialog!=null&& cancelTlzDialog.isShowing()){
                            cancelTlzDialog.dismiss();
                        }
                        startService(new Intent(DiscussionChatSettingActivity.this, AsynServer.class));
                        DiscussionChatSettingActivity.this.finish();

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }




    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.tb_button:
                // Checking mutes the discussion and stores the key as its own value; unchecking
                // unmutes it and stores "bull", which initView reads as not muted.
                if (isChecked==true){
                    OperationRong.setConverstionNotif(this, Conversation.ConversationType.DISCUSSION, discussionId, true);
                    SharedStorage.sharedSave(discussionId+WorkerConstant.USER_ID,this,discussionId+WorkerConstant.USER_ID);
                    Log.e("xue","设置消息免打扰的id为:"+discussionId+WorkerConstant.USER_ID);
                } else {
                    OperationRong.setConverstionNotif(this, Conversation.ConversationType.DISCUSSION, discussionId, false);
                    SharedStorage.sharedSave("bull",this,discussionId+WorkerConstant.USER_ID);
                }
                break;
        }
    }



    /**
     * Sends one name request per member; tlzNum is how many answers addGroup waits for.
     */
    public void initPeopleData(){
        tlzNum=tlzList.size();
         Log.i("mao","size="+tlzNum);
        for (int i=0;i<tlzList.size();i++){
          String  url= Connector.GETUSERNAME+ tlzList.get(i)+"&tk="+tokens;
          addGroup(url);
        }
    }



    /**
     * Each answer appends a name to the shared INFOLIST, so names appear in arrival order. The
     * grid is built only when the list size equals tlzNum.
     */
    public void addGroup(String url){
        RxNoHttp.request(DiscussionChatSettingActivity.this, new JavaBeanRequest(url, RongInfo.class), new SimpleSubscriber<Response<RongInfo>>() {
            @Override
            public void onNext(Response<RongInfo> response) {
                RongInfo rongInfo=response.get();
                WorkerConstant.INFOLIST.add(rongInfo.getObject().getName());
                if (WorkerConstant.INFOLIST.size()==tlzNum){
                    discussionInfoAdapter=new DiscussionInfoAdapter(DiscussionChatSettingActivity.this, WorkerConstant.INFOLIST);
                    gv_user.setAdapter(discussionInfoAdapter);
                }
            }
        });
    }



    @Override
    protected void onResume() {
        // Marks the start of the analytics session; onPause marks its end.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        unregisterReceiver(broadcastReceiverTwo);
        // Clears the shared lists: IDLIST was filled by CreateDiscussionChatActivity in edit mode,
        // and INFOLIST by addGroup.
        WorkerConstant.IDLIST.clear();
        WorkerConstant.INFOLIST.clear();
    }

}
