/*
 * Shows partner trade orders through BaseQuickAdapter. Each row gives the order number and a
 * status label, nests a RecyclerView of the order's goods using MyPartnerTradeProAdater, and
 * closes with the summed quantity and price. The nested list's layout manager and adapter are
 * rebuilt on every convert call.
 */
package com.example.dudumall.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.mypartner.MyPartnerTrade;

import java.util.List;

public class MyPartnerTradeAdapter extends BaseQuickAdapter<MyPartnerTrade.ListBean, BaseViewHolder> {

    public MyPartnerTradeAdapter(List data){
        super(R.layout.mypartnertrade,data);

    }
    @Override
    protected void convert(BaseViewHolder helper, MyPartnerTrade.ListBean item) {

        SuperTextView superTextView = helper.getView(R.id.superTextView);
        superTextView.setLeftString("订单号："+item.getTid());


        int code=-1;
        // The status string becomes a code whose numbering differs from MyOrderAdapter's; for
        // example, wait_buyer_pay gives 3 here. An unmatched status keeps -1 and sets no right
        // text.
        switch (item.getStatus()){
            case "wait_buyer_pay"://等待买家支付
                code=3;
                break;
            case "trade_close"://交易关闭
                code=0;
                break;
            case "trade_finish"://交易成功
                code=1;
                break;
            case "trade_handle"://等待发货
                code=2;
                break;
            case "seller_send_goods"://已发货
                code=4;
                break;
        }
        switch (code){
            case 0:
                superTextView.setRightString("关闭");
                break;
            case 1:
                superTextView.setRightString("完成");
                break;
            case 2:
                superTextView.setRightString("未发货");
                break;
            case 3:
                superTextView.setRightString("待支付");
                break;
            case 4:
                superTextView.setRightString("已发货");
                break;
        }


        List<MyPartnerTrade.ListBean.GoodsOrdersBean> goodsOrders = item.getGoodsOrders();

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh layout manager is needed on each bind, because one instance can be attached to
        // only one RecyclerView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MyPartnerTradeProAdater myPartnerTradeProAdater = new MyPartnerTradeProAdater(goodsOrders);
        recyclerView.setAdapter(myPartnerTradeProAdater);

        int sumNum=0;//合计数量
        double sumPrice=0;//合计价格
        // Totals are computed from the goods rather than read from the order. Goods with
        // quantities 1 and 2 and total prices 10.5 and 2.0 give 共 3 件商品 and ¥ 12.5.
        for (MyPartnerTrade.ListBean.GoodsOrdersBean goodsOrder : goodsOrders) {
            sumNum += goodsOrder.getGoodsNumber();
            sumPrice += goodsOrder.getGoodsTotalPrice();
        }

        helper.setText(R.id.sum_num,"共 "+sumNum+" 件商品 小计：")
                .setText(R.id.sum_price,"¥ "+sumPrice);
    }
}
