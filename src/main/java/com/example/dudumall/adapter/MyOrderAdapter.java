/*
 * Displays a list of orders in a RecyclerView, one row per order, taken from the list passed to
 * setData, which replaces the whole data set and redraws it. Each row shows the order number, a
 * label mapped from the status string, the summed goods quantity and the price. Each row also
 * nests a second RecyclerView, driven by MyOrderDetailsAdapter, for that order's goods.
 * Pending-payment rows show a three-button bar and other rows a single contact layout, and every
 * click hands the order's id to the MyOrderAdapterListener given to the constructor.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.MyOrderBean;
import com.example.dudumall.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter{

    /**
     * Starts empty, so getItemCount is 0 until setData supplies orders.
     */
    private List<MyOrderBean.ListBean> list=new ArrayList<>();
    /**
     * Overwritten on every bind, so it only refers to the details adapter of the most recently
     * bound row.
     */
    private MyOrderDetailsAdapter myOrderDetailsAdapter;
    private Context context;
    private MyOrderAdapterListener myOrderAdapterListener;
    public MyOrderAdapter(Context context, MyOrderAdapterListener myOrderAdapterListener) {
        this.context=context;
        this.myOrderAdapterListener=myOrderAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView itself adds the view.
        View view= LayoutInflater.from(context).inflate(R.layout.item_my_order,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder= (ViewHolder) holder;

        //明细信息
        myOrderDetailsAdapter = new MyOrderDetailsAdapter(context,list.get(position).getGoodsOrders());
        // A new details adapter is built on every bind, so the nested list always shows the goods
        // of the order at this position. The divider is added at the holder's first bind only.
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL);
        if (viewHolder.rlvMyOrderDetails.getItemDecorationCount() == 0) {
            viewHolder.rlvMyOrderDetails.addItemDecoration(recycleViewDivider);
        }
        // A new LinearLayoutManager is made on every bind, because one layout manager instance can
        // be attached to only one RecyclerView and so none is shared between rows.
        viewHolder.rlvMyOrderDetails.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rlvMyOrderDetails.setAdapter(myOrderDetailsAdapter);

        //编号
        viewHolder.tvOrderNum.setText(list.get(position).getTid());

        //订单状态
        int status = -1;
        // The server status string is first reduced to a code from 0 to 4. A string matching no
        // case keeps -1, and the second switch then leaves the status text as it was.
        switch (list.get(position).getStatus()){
            case "wait_buyer_pay"://等待买家付款
                status=0;
                break;
            case "trade_close"://交易关闭
                status=1;
                break;
            case "trade_finish"://交易成功
                status=2;
                break;
            case "trade_handle"://未发货
                status=3;
                break;
            case "seller_send_goods"://已发货
                status=4;
                break;
        }
        switch (status){
            case 0:
                viewHolder.tvOrderStatus.setText("待支付");
                break;
            case 1:
                viewHolder.tvOrderStatus.setText("交易关闭");
                break;
            case 2:
                viewHolder.tvOrderStatus.setText("交易完成");
                break;
            case 3:
                viewHolder.tvOrderStatus.setText("未发货");
                break;
            case 4:
                viewHolder.tvOrderStatus.setText("已发货");
                break;
        }


        //总数
        int totalNum=0;
        // Adds up the quantities of all goods in the order. Each quantity is a string parsed with
        // Integer.parseInt, so a non-numeric value throws NumberFormatException. For example,
        // quantities "2" and "3" display as 共计5商品.
        for (int i = 0; i < list.get(position).getGoodsOrders().size(); i++) {

             totalNum+=Integer.parseInt(list.get(position).getGoodsOrders().get(i).getGoodsNumber());
        }

        viewHolder.tvGoodsNum.setText("共计"+totalNum+"商品");



         //总价
        viewHolder.tvPrice.setText("¥" + list.get(position).getPrice());


        //判断订单状态是否为待付款
        if ("wait_buyer_pay".equals(list.get(position).getStatus())) {
            viewHolder.rlvThreeBotton.setVisibility(View.VISIBLE);
            viewHolder.rlContactCustomerService1.setVisibility(View.GONE);
        } else {
            viewHolder.rlvThreeBotton.setVisibility(View.GONE);
            viewHolder.rlContactCustomerService1.setVisibility(View.VISIBLE);
        }


        //立即购买
        viewHolder.tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the order through the position captured at bind time and hands only its id
                // to the listener.
                myOrderAdapterListener.buyNow(list.get(position).getId());
            }
        });

        //联系客服
        viewHolder.tvContactCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrderAdapterListener.contactCustomer(list.get(position).getId());
            }
        });

        //取消订单
        viewHolder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrderAdapterListener.cancelOrder(list.get(position).getId());
            }
        });

        // The standalone contact layout shown for non-pending orders reports to the same
        // contactCustomer callback as the contact button in the three-button bar.
        viewHolder.rlContactCustomerService1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrderAdapterListener.contactCustomer(list.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<MyOrderBean.ListBean> list){
        // Keeps the caller's list reference instead of copying it, then refreshes every row.
        this.list=list;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once when the holder is created, so later binds only set their
     * content.
     */
    private class ViewHolder extends RecyclerView.ViewHolder{

        //recycleview
        private RecyclerView rlvMyOrderDetails;
        //订单编号
        private TextView tvOrderNum;
        //订单状态
        private TextView tvOrderStatus;
        //取消
        private TextView tvCancelOrder;
        //联系客服
        private TextView tvContactCustomerService;
        //立即购买
        private TextView tvBuyNow;
        //三个按钮
        private RelativeLayout rlvThreeBotton;
        //联系客服
        private RelativeLayout rlContactCustomerService1;
        //总数
        private TextView tvGoodsNum;
        //总价
        private TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            rlvMyOrderDetails =itemView.findViewById(R.id.rlv_my_order_details);
            tvOrderNum =itemView.findViewById(R.id.tv_order_num);
            tvOrderStatus =itemView.findViewById(R.id.tv_order_status);
            tvCancelOrder =itemView.findViewById(R.id.tv_cancel_order);
            tvContactCustomerService =itemView.findViewById(R.id.tv_contact_customer_service);
            tvBuyNow =itemView.findViewById(R.id.tv_pay_now);
            rlvThreeBotton =itemView.findViewById(R.id.rlv_three_botton);
            rlContactCustomerService1 =itemView.findViewById(R.id.rl_contact_customer_service_1);
            tvGoodsNum =itemView.findViewById(R.id.tv_goods_num);
            tvPrice =itemView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Implemented by the host screen. Each callback receives the value of the order's getId, not
     * the tid shown as the order number.
     */
    public interface MyOrderAdapterListener {
        //立即购买
        void buyNow(String id);

        //联系客服
        void contactCustomer(String id);

        //取消订单
        void cancelOrder(String id);

    }
}
