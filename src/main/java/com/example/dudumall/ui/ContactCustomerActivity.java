package com.example.dudumall.ui;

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
        String url=Connector.my_MYFEEDBACK_RL+"tk="+tokens+"&tid="+tid;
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
                new SelectAdviceDialog(this).show();
                break;
            case R.id.tv_save:
                String phone = etPhone.getText().toString().trim();//手机号
                String advice = etAdvice.getText().toString().trim();//建议
                // Checks stop at the first failure: empty phone, then length other than exactly
                // 11, then empty advice. Input is trimmed first, so " 1234 " counts as 4. Any
                // characters pass the length check.
                if(phone.isEmpty()){
                    ToastUtils.show(this,"手机号不能为空！");
                } else if (phone.length()!=11){
                    ToastUtils.show(this,"手机号格式不合法！");
                } else if (advice.isEmpty()){
                    ToastUtils.show(this,"请填写您的建议！");
                }
                break;
        }
    }

    /**
     * Also bound to tv_save, so a save tap runs the switch handler above and then this method.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
    }
}
