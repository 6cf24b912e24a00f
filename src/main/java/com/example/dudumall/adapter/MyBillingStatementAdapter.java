/*
 * Fills each row of a balance statement from a DestoonCashListBean.ListBean: the formatted flag as
 * the title, the creation time, the balance with its currency label, and the variation amount. It
 * uses the same view ids as the points-history rows.
 */
package com.example.dudumall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.DestoonCashListBean;

import java.util.List;

public class MyBillingStatementAdapter extends BaseQuickAdapter<DestoonCashListBean.ListBean,BaseViewHolder> {
    public MyBillingStatementAdapter(int layoutResId, List<DestoonCashListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DestoonCashListBean.ListBean item) {
        baseViewHolder.setText(R.id.name,item.getFlagFormat());
        baseViewHolder.setText(R.id.createTime,item.getCreateTime());
        baseViewHolder.setText(R.id.scjf,"余额："+item.getBalance()+"元");
        baseViewHolder.setText(R.id.xs,item.getVariation());
    }
}
