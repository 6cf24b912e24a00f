package com.example.dudumall.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.ContactCustomerBean;
import com.example.dudumall.dialog.SelectAdviceDialog;
import com.example.dudumall.net.Connector;
import com.example.dudumall.utils.CallPhoneDiaUtil;
import com.example.dudumall.utils.SharedStorage;
import com.example.dudumall.utils.ToastUtils;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 * Feedback screen. The annotated view fields are filled by ButterKnife.bind in onCreate and stay
 * null before that call.
 */
public class ContactCustomerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_advice)
    EditText etAdvice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_problem)
    TextView tvProblem;
    @BindView(R.id.iv_select_problem)
    ImageView ivSelectProblem;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private String tokens;
    /**
     * Starts as "" so a call tap before the request returns passes an empty number to the dialog
     * rather than null.
     */
    private String phoneNum = "";
    private String tid;
    private ContactCustomerBean.MapBean map;
    /** The id of the problem type picked in SelectAdviceDialog; "" (sent as it is) until a pick. */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_customer);
        // Must follow setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        tokens= SharedStorage.sharedRead(this,"tokens");
        tid = getIntent().getStringExtra("tid");
        initView();
        // Runs after tokens and tid are read, since both are concatenated into the URL. A missing
        // "tid" extra yields the text "tid=null".
        getData();
    }

    private void getData() {
        String url=Connector.my_MYFEEDBACK_URL+"tk="+tokens+"&tid="+tid;
        RxNoHttp.request(this, new JavaBeanRequest<ContactCustomerBean>(url, RequestMethod.GET,ContactCustomerBean.class),
                new SimpleSubscriber<Response<ContactCustomerBean>>() {
                    @Override
                    public void onNext(Response<ContactCustomerBean> contactCustomerBeanResponse) {
                        // Arrives asynchronously; until then phoneNum stays "" and map stays null.
                        phoneNum = contactCustomerBeanResponse.get().getObject();
                        map = contactCustomerBeanResponse.get().getMap();
                    }
                });
    }

    private void initView() {

    }

    @OnClick({R.id.iv_back, R.id.tv_call_phone,R.id.iv_select_problem,R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_call_phone:
                new CallPhoneDiaUtil(this,"提示",phoneNum,this).show();
                break;
            case R.id.iv_select_problem:
                new SelectAdviceDialog(this, map == null ? null : map.getTypes(), new SelectAdviceDialog.OnSelectListener() {
                    @Override
                    public void onSelect(ContactCustomerBean.MapBean.TypesBean pick) {
                        tvProblem.setText(pick.getName());
                        type = pick.getId();
                    }
                }).show();
                break;
            case R.id.tv_save:
                String phone = etPhone.getText().toString().trim();//手机号
                String advice = etAdvice.getText().toString().trim();//建议
                // Checks stop at the first failure: empty phone, then length other than exactly
                // 11, then empty advice. Input is trimmed first, so " 1234 " counts as 4. Any
                // characters pass the length check. When all pass, the feedback is sent.
                if(phone.isEmpty()){
                    ToastUtils.show(this,"手机号不能为空！");
                } else if (phone.length()!=11){
                    ToastUtils.show(this,"手机号格式不合法！");
                } else if (advice.isEmpty()){
                    ToastUtils.show(this,"请填写您的建议！");
                } else {
                    addFeedback(phone, advice);
                }
                break;
        }
    }

    /**
     * Sends tk, tid, the picked type, phone and advice; the answer's message is toasted and a
     * "200" answer closes the screen.
     */
    private void addFeedback(String phone, String advice) {
        String url = Connector.my_ADDFEEDBACK_URL + "tk=" + tokens + "&tid=" + tid + "&type=" + type
                + "&phone=" + Uri.encode(phone) + "&advice=" + Uri.encode(advice);
        RxNoHttp.request(this, new JavaBeanRequest<BaseBean>(url, RequestMethod.POST, BaseBean.class),
                new SimpleSubscriber<Response<BaseBean>>() {
                    @Override
                    public void onNext(Response<BaseBean> baseBeanResponse) {
                        ToastUtils.show(ContactCustomerActivity.this, baseBeanResponse.get().getMessage());
                        if ("200".equals(baseBeanResponse.get().getStatus())) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Also bound to tv_save, so a save tap runs the switch handler above and then this method,
     * which has nothing left to do: the handler checks the input and sends it.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
    }
}
