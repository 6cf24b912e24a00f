/*
 * Lists the remarks stored on the server for the token saved as "tokens", and lets the user add
 * and delete them. getData fetches the whole list into the adapter and ends the pull-to-refresh.
 * addRemark is sent from the editor action, and deleteNote is triggered by an EventBus post tagged
 * "deleteNote". When either succeeds it calls rlvNote.refresh(), which runs onRefresh and so
 * getData again. The tvType tap toggles between an edit mode, where the adapter shows deletion and
 * the add bar is hidden, and the normal mode.
 */
package com.example.dudumall.ui.my;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.CustomeNoteListAdapter;
import com.example.dudumall.bean.AllEstatesBean;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.CustomerNoteListBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class CustomeNoteActivity extends BaseActivity implements TextView.OnEditorActionListener {
    ImageView ivBack;
    TextView tvType;
    XRecyclerView rlvNote;
    ImageView ivAddNote;
    EditText etAddNote;
    LinearLayout llAddNote;
    /**
     * Read once in onCreate and appended to every request URL without encoding.
     */
    private String tokens;
    private int page = 1;
    private boolean isRefresh = false;
    private List<CustomerNoteListBean.ListBean> allList = new ArrayList<>();
    private CustomeNoteListAdapter customeNoteListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_note);
        ButterKnife.bind(this);
        tokens = SharedStorage.sharedRead(this, "tokens");
        etAddNote.setOnEditorActionListener(this);
        getData();
        // Done together with setSingleLine, the keyboard shows a Done key that fires
        // onEditorAction instead of inserting a newline.
        etAddNote.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etAddNote.setSingleLine();
        customeNoteListAdapter = new CustomeNoteListAdapter(this);
        rlvNote.setLayoutManager(new LinearLayoutManager(this));
        rlvNote.setAdapter(customeNoteListAdapter);
        // Only pull-to-refresh is active, and each refresh refetches the full list instead of a
        // page.
        rlvNote.setLoadingMoreEnabled(false);
        rlvNote.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void getData() {
        String url = Connector.seeRemark + "tk=" + tokens;
        JavaBeanRequest<CustomerNoteListBean> request = new JavaBeanRequest<>(url, RequestMethod.GET, CustomerNoteListBean.class);
        RxNoHttp.request(this, request, new SimpleSubscriber<Response<CustomerNoteListBean>>() {
            @Override
            public void onNext(Response<CustomerNoteListBean> customerNoteListBeanResponse) {
                // setData replaces the adapter's contents with the returned list, and
                // refreshComplete stops the refresh indicator.
                customeNoteListAdapter.setData(customerNoteListBeanResponse.get().getList());
                rlvNote.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // refreshComplete is also called on error, so a failed request does not leave the
                // indicator spinning.
                rlvNote.refreshComplete();
            }
        });
    }

    private void addRemark(String comment) {
        // The content is Uri.encode'd, so "a b" is sent as "a%20b". The token is appended raw.
        String url = Connector.addRemark + "tk=" + tokens + "&content=" + Uri.encode(comment);
        JavaBeanRequest<AllEstatesBean> request = new JavaBeanRequest<>(url, RequestMethod.GET, AllEstatesBean.class);
        RxNoHttp.request(this, request, new SimpleSubscriber<Response<AllEstatesBean>>() {
            @Override
            public void onNext(Response<AllEstatesBean> allEstatesBeanResponse) {
                // Status "200" triggers a refresh, which reloads the list through getData. Any
                // other status is ignored without a message.
                if (allEstatesBeanResponse.get().getStatus().equals("200")) {
                    rlvNote.refresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_type:
                // The label text doubles as the mode flag: "编辑" switches into delete mode and
                // shows "完成", and any other text switches back.
                if (tvType.getText().equals("编辑")) {
                    tvType.setText("完成");
                    llAddNote.setVisibility(View.GONE);
                    customeNoteListAdapter.setDeleteType(true);
                } else {
                    tvType.setText("编辑");
                    llAddNote.setVisibility(View.VISIBLE);
                    customeNoteListAdapter.setDeleteType(false);
                }
                break;
            case R.id.iv_add_note:
                // Reveals the input field and asks for the keyboard; onEditorAction hides it again
                // after a send.
                etAddNote.setVisibility(View.VISIBLE);
                showSoftInputFromWindow(etAddNote,this);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // actionId is not checked, so any editor action sends. Blank input after trimming only
        // shows a toast, and non-blank input is sent trimmed, then cleared and hidden.
        if (!etAddNote.getText().toString().trim().equals("")) {
            addRemark(etAddNote.getText().toString().trim());
            etAddNote.setText("");
            etAddNote.setVisibility(View.INVISIBLE);
        } else {
            showtoast("请输入要备注的内容!");
        }
        // Returning false lets the framework also apply its default handling of the action.
        return false;
    }
    public void showSoftInputFromWindow(EditText editText,Activity activity) {
        editText.selectAll();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request runs 100 ms later on the Timer's background thread, after
        // requestFocus has already been issued.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 100);
    }
    /**
     * Receives EventBus posts tagged "deleteNote".
     */
    @Subscriber(tag = "deleteNote")
    private void deleteNote(BaseBean baseBean) {
        // The posted BaseBean's message carries the remark id. On status "200" the list is
        // refreshed, otherwise the server's message is shown.
        String remarkId = baseBean.getMessage();
        String url = Connector.delRemark + "tk=" + tokens + "&remarkId=" + remarkId;
        JavaBeanRequest<BaseBean> request = new JavaBeanRequest<>(url, RequestMethod.GET, BaseBean.class);
        RxNoHttp.request(this, request, new SimpleSubscriber<Response<BaseBean>>() {
            @Override
            public void onNext(Response<BaseBean> baseBeanResponse) {
                if (baseBeanResponse.get().getStatus().equals("200")) {
                    rlvNote.refresh();
                } else {
                    showtoast(baseBeanResponse.get().getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }
}
