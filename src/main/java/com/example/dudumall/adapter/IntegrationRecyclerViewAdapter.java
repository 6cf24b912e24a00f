/*
 * Fills each row of a points-history list from a ToMyIntegralBean.ListBean, showing name1 and
 * name2 joined by a dash, the creation time, the current point total with its unit label, and the
 * xs value; the row layout comes from the id given to the constructor.
 */
package com.example.dudumall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.ToMyIntegralBean;

import java.util.List;

public class IntegrationRecyclerViewAdapter extends BaseQuickAdapter<ToMyIntegralBean.ListBean , BaseViewHolder>  {

    public IntegrationRecyclerViewAdapter(int xmlId, List<ToMyIntegralBean.ListBean> datas) {
        super(xmlId,datas);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ToMyIntegralBean.ListBean data) {
        baseViewHolder.setText(R.id.name,data.getName1()+"——"+data.getName2());
        baseViewHolder.setText(R.id.createTime,data.getCreateTime());
        baseViewHolder.setText(R.id.scjf,"当前积分: "+data.getScjf()+"分");
        baseViewHolder.setText(R.id.xs,data.getXs());
    }
}
