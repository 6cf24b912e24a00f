/*
 * Shows the customers listed for one applied estate, identified by the id and aid extras, with the
 * name extra as the title. The list comes in a single request with no paging: load-more is
 * disabled and every load replaces the adapter's data. Refreshes come from pull-to-refresh or from
 * an event tagged refreshApplyCustomer, and both end in getData. A drop-down popup and two
 * in-layout text views open a notes screen or an estate profile, while a choose_tel_status event
 * sends the chooseTelStatus request for one customer.
 */
package com.example.dudumall.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dudumall.R;
import com.example.dudumall.RxJava.JavaBeanRequest;
import com.example.dudumall.RxJava.RxNoHttp;
import com.example.dudumall.RxJava.SimpleSubscriber;
import com.example.dudumall.adapter.ApplyedDetailsAdapter;
import com.example.dudumall.bean.ApplyedCustomerListBean;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.net.Connector;
import com.example.dudumall.ui.BaseActivity;
import com.example.dudumall.utils.SharedStorage;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ApplyedDetailsActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    XRecyclerView xlvApplyedDetails;
    ImageView ivMore;

    private int page = 1;
    private boolean isRefresh = false;
    private List<ApplyedCustomerListBean.ListBean> allList = new ArrayList<>();
    private String tokens;
    /**
     * id is the estate id, sent as estateId and passed on to the profile screen; aid is sent as
     * aId.
     */
    private String id;
    private String aid;
    private String name;
    private ApplyedDetailsAdapter applyedDetailsAdapter;
    /**
     * Created once in onCreate; the popup's item listeners refer back to this field to dismiss it.
     */
    private MorePoPuWindow morePoPuWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyed_details);
        ButterKnife.bind(this);
        tokens = SharedStorage.sharedRead(this, "tokens");
        id = getIntent().getStringExtra("id");
        aid = getIntent().getStringExtra("aid");
        name = getIntent().getStringExtra("name");
        tvTitle.setText(name);
        getData();


        morePoPuWindow = new MorePoPuWindow(this);
        // With a background set, touches outside dismiss the popup, and being focusable lets it
        // take the back key.
        morePoPuWindow.setBackgroundDrawable(new ColorDrawable());
        morePoPuWindow.setOutsideTouchable(true);
        morePoPuWindow.setFocusable(true);


        applyedDetailsAdapter = new ApplyedDetailsAdapter(this, tokens);
        // All rows come in one response, so load-more stays off and its callback only stops the
        // indicator.
        xlvApplyedDetails.setLoadingMoreEnabled(false);
        xlvApplyedDetails.setLayoutManager(new LinearLayoutManager(this));
        xlvApplyedDetails.setAdapter(applyedDetailsAdapter);
        xlvApplyedDetails.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
                xlvApplyedDetails.loadMoreComplete();
            }
        });
    }

    //刷新数据
    @Subscriber(tag = "refreshApplyCustomer")
    private void refreshApplyCustomer(BaseBean baseBean) {
        // Triggering the list's own refresh shows its header and runs onRefresh, so the reload
        // takes the same getData path as a pull.
        xlvApplyedDetails.refresh();
    }

    private void getData() {
        // Not paged: the same three parameters are sent on every load.
        String url = Connector.applyCustomers + "tk=" + tokens + "&estateId=" + id + "&aId=" + aid;
        RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.GET, ApplyedCustomerListBean.class), new SimpleSubscriber<Response<ApplyedCustomerListBean>>() {
            @Override
            public void onNext(Response<ApplyedCustomerListBean> applyedCustomerListBeanResponse) {
                // Replaces rather than appends, so the list shows exactly the latest response.
                applyedDetailsAdapter.setData(applyedCustomerListBeanResponse.get().getList());
                xlvApplyedDetails.refreshComplete();
                xlvApplyedDetails.loadMoreComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                xlvApplyedDetails.refreshComplete();
                xlvApplyedDetails.loadMoreComplete();
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // A second tap on the icon closes the popup that is already open.
                if (morePoPuWindow.isShowing()) {
                    morePoPuWindow.dismiss();
                } else {
                    // 55 dp and 5 dp are converted to pixels and truncated; at a density of 2.0
                    // that gives 110 and 10, so the popup opens 110 px left of and 10 px above the
                    // icon's bottom-left corner.
                    int xOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, getResources().getDisplayMetrics());
                    int yOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
                    morePoPuWindow.showAsDropDown(ivMore, -xOffset, -yOffset);
                }
                break;
            // These two in-layout views open the same screens as the popup's two items.
            case R.id.tv_baizhuhuashu:
                startActivity(new Intent(this, CustomeNoteActivity.class));
                break;
            case R.id.tv_xiaoqujianjie:
                Intent intent = new Intent(this, CommunityProfileActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
        }
    }

    @Subscriber(tag = "choose_tel_status")
    private void choose_tel_status(BaseBean baseBean) {
        // The event's object field carries the customer id; a successful response is ignored and
        // errors get only the default handling.
        String customerId = baseBean.getObject();
        String url = Connector.chooseTelStatus + "tk=" + tokens + "&id=" + customerId;
        RxNoHttp.request(this, new JavaBeanRequest(url, RequestMethod.GET, ApplyedCustomerListBean.class), new SimpleSubscriber<Response<ApplyedCustomerListBean>>() {

            @Override
            public void onNext(Response<ApplyedCustomerListBean> applyedCustomerListBeanResponse) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Inner, non-static class, so its listeners can read the activity's id and morePoPuWindow
     * fields and call startActivity.
     */
    private class MorePoPuWindow extends PopupWindow {
        private Context context;

        public MorePoPuWindow(Context context) {
            super(context);
            this.context = context;
            init(context);
        }

        private void init(final Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_more,
                    null);
            //设置弹窗的View
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setContentView(view);

            TextView tvHuashu = view.findViewById(R.id.tv_huashu);
            TextView tvJianjie = view.findViewById(R.id.tv_jianjie);
            tvHuashu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The notes screen opens first and then the popup closes; the profile item
                    // below does the reverse.
                    startActivity(new Intent(context, CustomeNoteActivity.class));
                    if (morePoPuWindow.isShowing()) {
                        morePoPuWindow.dismiss();
                    }
                }
            });
            tvJianjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (morePoPuWindow.isShowing()) {
                        morePoPuWindow.dismiss();
                    }
                    Intent intent = new Intent(context, CommunityProfileActivity.class);
                    // Same estate id that the in-layout profile view sends.
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            });

        }
    }
}
