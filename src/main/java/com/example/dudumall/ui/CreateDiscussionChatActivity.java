/*
 * Lets the user pick contacts from an expandable list and either creates a new discussion from
 * them or changes the members of an existing one. onCreate reads the token, initView reads the
 * "isCreate" extra and registers a receiver, and getData loads the contact groups into a
 * PExpandbleAdapter. The adapter's callbacks keep dgyesList (selected ids) and dgnoList
 * (unselected ids) up to date. In create mode the discussion is built from dgyesList when the
 * AsynServer.ASYN broadcast arrives. In edit mode ("NO") deleteTlzCommon compares the selection
 * with currGdList, removes the dropped members, then hands over to addTlzCommon, which adds the
 * new ones and finishes.
 */
package com.example.dudumall.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.PExpandbleAdapter;
import com.example.dudumall.bean.DatdaMap;
import com.example.dudumall.bean.IMListBean;
import com.example.dudumall.bean.IMMap;
import com.example.dudumall.bean.MapList;
import com.example.dudumall.bean.TlzUserBean;
import com.example.dudumall.constans.WorkerConstant;
import com.example.dudumall.dialog.SetGroupNameDialog;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.AsynServer;
import com.example.dudumall.utils.CloseServer;
import com.example.dudumall.utils.SharedStorage;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.rest.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CreateDiscussionChatActivity extends Activity implements View.OnClickListener, PExpandbleAdapter.InputTluListener{
    private ImageView iv_cback;
    private ExpandableListView ev_createlist;
    /**
     * Holds only the server's sub-groups from getXjbm, not the first group that getData builds in
     * front of them.
     */
    private List<MapList> mapList=new ArrayList<>();
    private TextView tv_create;
    private String tokens;
    private PExpandbleAdapter expandbleAdapter;
    private IntentFilter intentFilter;
    /**
     * Deduplicated user ids the adapter reports as selected; replaced whole on each
     * setOnInputTluListener call.
     */
    private List<String> dgyesList= new ArrayList<>();
    /**
     * Deduplicated user ids reported as not selected; deleteTlzCommon also strips from it any id
     * that is in dgyesList.
     */
    private List<String> dgnoList= new ArrayList<>();
    /**
     * Members the discussion already has, from the "gdList" extra; stays empty in create mode.
     */
    private List<String> currGdList=new ArrayList<>();
    /**
     * Ids to remove and ids to add, rebuilt by deleteTlzCommon on every edit click.
     */
    private List<String> cancelList=new ArrayList<>();
    private List<String> addList=new ArrayList<>();
    /**
     * Counts the removal callbacks that have come back, whether they succeeded or failed.
     */
    private int cancelindex=0;
    /**
     * "NO" selects edit mode and "isCreate" selects create mode; the extra must be present, since
     * initView calls equals on it.
     */
    private String isCreate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creatediscussionchat);
        tokens=SharedStorage.sharedRead(this,"tokens");
        initView();
        getData();
    }




    public void initView(){
        iv_cback= findViewById(R.id.iv_cback);
        ev_createlist= findViewById(R.id.el_createlist);
        tv_create= findViewById(R.id.tv_create);
        intentFilter =new IntentFilter(AsynServer.ASYN);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(broadcastReceiver,intentFilter);
        Intent intent=getIntent();
         isCreate=intent.getStringExtra("isCreate");
        if (isCreate.equals("NO")){
            // Edit mode also copies the current members into the shared WorkerConstant.IDLIST,
            // which DiscussionChatSettingActivity clears in its onDestroy.
            currGdList=intent.getStringArrayListExtra("gdList");;
            WorkerConstant.IDLIST.clear();
            WorkerConstant.IDLIST.addAll(currGdList);
        }

        iv_cback.setOnClickListener(this);
        tv_create.setOnClickListener(this);
    }


    public void getData() {
        // The stored token goes into the tk parameter of the contact-list request.
        String url= Connector.IMLIST+"&tk="+tokens;
        RxNoHttp.request(this, new JavaBeanRequest(url, IMListBean.class), new SimpleSubscriber<Response<IMListBean>>() {
            @Override
            public void onNext(Response<IMListBean> response) {
                IMListBean imListBean = response.get();
                // The list is filled only when the status is "100"; any other status leaves the
                // screen without an adapter.
                if (imListBean.getStatus().equals("100")) {
                    IMMap imMap=new IMMap();
                    DatdaMap datdaMap=new DatdaMap();
                    datdaMap.setOgList(imListBean.getList());
                    // The top-level contact list becomes group 0, and the server's sub-groups
                    // follow it, so mapList index i is adapter group i + 1.
                    MapList firstGroup=new MapList();
                    firstGroup.setDatdaMap(datdaMap);
                    firstGroup.setName("ox11");
                    List<MapList> mapLists=new ArrayList<>();
                    mapLists.add(firstGroup);
                    IMMap responseMap=response.get().getMap();
                    mapList=responseMap.getXjbm();
                    mapLists.addAll(mapList);
                    imMap.setXjbm(mapLists);
                    expandbleAdapter=new PExpandbleAdapter(CreateDiscussionChatActivity.this,imMap, true);
                    ev_createlist.setAdapter(expandbleAdapter);
                    ev_createlist.setGroupIndicator(null);
                    // Group 0 starts expanded.
                    ev_createlist.expandGroup(0);
                    // From here on the adapter's selection callbacks feed dgyesList and dgnoList.
                    expandbleAdapter.setInputTluListener(CreateDiscussionChatActivity.this);
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cback:
                finish();
                break;
            case R.id.tv_create:
                // Create mode only shows the naming dialog; the discussion itself is created in
                // broadcastReceiver.
                if (isCreate.equals("isCreate")){
                    SetGroupNameDialog setGroupNameDialog = new SetGroupNameDialog(this,false);
                    setGroupNameDialog.show();
                    List<String> userList=new ArrayList<>();
                    for (int i=0;i<dgyesList.size();i++){
                        userList.add(dgyesList.get(i));
                    }
                }else {
                   // Both lists are cleared first so that a second click does not carry over the
                   // previous diff.
                   this.cancelList.clear();
                    this.addList.clear();
                   deleteTlzCommon();
                }
                break;
        }
    }

    /**
     * Reports group 0 as handled and every other group as not handled.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (groupPosition==0){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Collapses every group below mapList.size() except group 0 and the one just expanded; for
     * example, expanding group 2 collapses group 1 and leaves group 0 open.
     */
    public void onGroupExpand(int groupPosition) {
        for (int i=0;i<mapList.size();i++){
            if (i!=groupPosition&&i!=0){
                ev_createlist.collapseGroup(i);
            }
        }
    }

   /**
    * Creates the discussion from a copy of dgyesList, named with WorkerConstant.DISCUSSIONNAME. On
    * success it opens the chat, finishes, and clears the name. It also saves the "isCrete" flag,
    * which DiscussionChatSettingActivity reads to show its manager controls.
    */
   BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<String> userList=new ArrayList<>();
            for (int i=0;i<dgyesList.size();i++){
                userList.add(dgyesList.get(i));
            }
            RongIM.getInstance().createDiscussion(WorkerConstant.DISCUSSIONNAME, userList, new RongIMClient.CreateDiscussionCallback() {
                @Override
                public void onSuccess(String s) {
                    RongIM.getInstance().startDiscussionChat(CreateDiscussionChatActivity.this, s, WorkerConstant.DISCUSSIONNAME);
                    CreateDiscussionChatActivity.this.finish();
                    WorkerConstant.ISMANAGER=true;
                    WorkerConstant.DISCUSSIONNAME=null;
                    SharedStorage.sharedSave("isCrete",CreateDiscussionChatActivity.this,"isCrete");

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        }
    };

    // Works out which members to remove from and add to the current discussion
    public void deleteTlzCommon(){
        // Drops any id that is also selected; i-- keeps the index on the element that slid into
        // the removed slot. Example: dgno [a,b] with dgyes [a] removes a at i=0, and i then
        // returns to 0 to check b.
        for (int i=0;i<this.dgnoList.size();i++){
            boolean containRepeat = false;
            for (int j=0;j<this.dgyesList.size();j++){
                if (dgnoList.get(i).equals(this.dgyesList.get(j))){
                    containRepeat=true;
                }
            }
            if (containRepeat==true){
                this.dgnoList.remove(i);
                i--;
            }
        }

        // Unselected ids that are current members go to cancelList. Example: currGd [a,b,c], dgyes
        // [a,d], dgno [b,e] gives cancel [b].
        for (int i=0;i<this.dgnoList.size();i++){
            boolean containRepeat = false;

                for (int j=0;j<this.currGdList.size();j++){
                    if (dgnoList.get(i).equals(this.currGdList.get(j))){
                        containRepeat=true;
                    }
                }
            if (containRepeat){
                this.cancelList.add(this.dgnoList.get(i));
            }

        }

        // Selected ids that are not yet members go to addList; the same example gives add [d].
        for (int i=0;i<this.dgyesList.size();i++){
            Boolean containRepeat = false;

            for (int j=0;j<this.currGdList.size();j++){
                if (dgyesList.get(i).equals(this.currGdList.get(j))){
                    containRepeat=true;
                }
            }
            if (!containRepeat){
                this.addList.add(this.dgyesList.get(i));
            }

        }

        // With nothing to remove, no removal callback will ever arrive, so the additions start
        // directly.
        if (this.cancelList.size()==0){
            addTlzCommon();
        }

        // The counter is reset before any removal is issued, so each callback compares against
        // this round's cancelList size.
        this.cancelindex=0;
        for (int i=0;i<this.cancelList.size();i++){
            // Success and error both count; the last answer to come continues to addTlzCommon,
            // so a failed removal does not stop the additions.
            RongIM.getInstance().removeMemberFromDiscussion(WorkerConstant.DISCUSSIONID, this.cancelList.get(i), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                   if (++CreateDiscussionChatActivity.this.cancelindex==CreateDiscussionChatActivity.this.cancelList.size()){
                       addTlzCommon();
                   }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (++CreateDiscussionChatActivity.this.cancelindex==CreateDiscussionChatActivity.this.cancelList.size()){
                       addTlzCommon();
                   }
                }
            });
        }
    }


    /**
     * Adds every id in addList with one call, then finishes and starts CloseServer whether the
     * call succeeds or fails; an empty addList goes straight to that step.
     */
    public void addTlzCommon(){
        if (this.addList.size()>0){
            RongIM.getInstance().addMemberToDiscussion(WorkerConstant.DISCUSSIONID, this.addList, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    finish();
                    CreateDiscussionChatActivity.this.startService(new Intent(CreateDiscussionChatActivity.this, CloseServer.class));
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    finish();
                    CreateDiscussionChatActivity.this.startService(new Intent(CreateDiscussionChatActivity.this, CloseServer.class));
                }
            });
        } else {
            finish();
            startService(new Intent(CreateDiscussionChatActivity.this, CloseServer.class));
        }
    }


    @Override
    public void setOnInputTluListener(List<TlzUserBean> tlzUserBeanList) {
        // A HashSet removes duplicate user ids but does not keep their order; for example
        // [u1,u2,u1] becomes two ids in arbitrary order.
        this.dgyesList.clear();
        Set<String> stringSet=new HashSet<>();
        for (int i=0;i<tlzUserBeanList.size();i++){
            stringSet.add(tlzUserBeanList.get(i).getUserId());
        }
        Iterator<String> iterator = stringSet.iterator();
        while (iterator.hasNext()){
            this.dgyesList.add(String.valueOf(iterator.next()));
        }
        Log.i("mao","yes="+dgyesList);
    }

    @Override
    public void setOnPassTluListener(List<TlzUserBean> tlzUserBeanList) {
        // Same deduplication as setOnInputTluListener, applied to the unselected ids.
        this.dgnoList.clear();
        Set<String> stringSet=new HashSet<>();
        for (int i=0;i<tlzUserBeanList.size();i++){
            stringSet.add(tlzUserBeanList.get(i).getUserId());
        }
        Iterator<String> iterator = stringSet.iterator();
        while (iterator.hasNext()){
            this.dgnoList.add(String.valueOf(iterator.next()));
        }
        Log.i("mao","no="+dgnoList);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Marks the start of the analytics session; onPause marks its end.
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
        unregisterReceiver(broadcastReceiver);
    }
}
