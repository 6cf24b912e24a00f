/*
 * Binds one CustomerListBean.ListBean into a BaseQuickAdapter row. It picks a badge from
 * getNatives() and a stage label from getFlag(), and shows the arrow only for rows whose type is
 * "own". It then copies name, phone, owner and the temp field into text views.
 */
package com.example.dudumall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.CustomerListBean;

import java.util.List;

public class ContentcustomerAdapter extends BaseQuickAdapter<CustomerListBean.ListBean, BaseViewHolder> {
    public ContentcustomerAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.ListBean item) {
        ImageView  customFp  = helper.getView(R.id.custom_fp);
        int status= item.getNatives();
        // Natives 2 and 3 choose different badge images; any other value hides the badge while
        // keeping its space.
        if (status == 2) {
            customFp.setVisibility(View.VISIBLE);
            customFp.setImageResource(R.drawable.custom_fp);
        } else if (status == 3) {
            customFp.setVisibility(View.VISIBLE);
            customFp.setImageResource(R.drawable.custom_ying);
        } else {
            customFp.setVisibility(View.INVISIBLE);//表示不显示，但是依然会占位
        }
        String flag = item.getFlag();
        // Only flags "1" to "4" set a label; any other value leaves R.id.type as it was.
        if (flag.equals("1")) {
            helper.setText(R.id.type, "新客户");
        } else if (flag.equals("2")) {
            helper.setText(R.id.type, "洽谈中");
        } else if (flag.equals("3")) {
            helper.setText(R.id.type, "已成功");
        }else if (flag.equals("4")){
            helper.setText(R.id.type, "流单");
        }
        ImageView  iv_arrow_right  = helper.getView(R.id.iv_arrow_right);
        if (item.getType().equals("own")){
            iv_arrow_right.setVisibility(View.VISIBLE);
        }else{
            iv_arrow_right.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.tel, item.getTel());
        helper.setText(R.id.crmuserName, item.getCrmuserName());
        helper.setText(R.id.tv_baodeng, item.temp);
    }
}
