/*
 * Renders partner rows through BaseQuickAdapter, which calls convert once per item and supplies
 * mContext. Each row is a single SuperTextView showing the name, phone, a 详情 label, the update
 * time and a gender icon.
 */
package com.example.dudumall.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.mypartner.MyPartnerListBean;

import java.util.List;

public class MyPartenrListAdapter extends BaseQuickAdapter<MyPartnerListBean.ListBean, BaseViewHolder> {

    public MyPartenrListAdapter(List data){
        super(R.layout.mypartenrlist,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyPartnerListBean.ListBean item) {
        SuperTextView superTextView = helper.getView(R.id.superTextView);

        superTextView.setCenterTopString(item.getName());
        superTextView.setCenterBottomString(item.getTel());
        superTextView.setRightTopString("详情");
        superTextView.setRightBottomString(item.updateTime);
        // Both branches set the same red drawable beside the top-right text. Only an isCharge of
        // "no" passes 30 for the last two arguments instead of 0.
        if ("no".equals(item.isCharge)){
            superTextView.setDefaultDrawable(superTextView.getRightTopTextView(),null
                    ,mContext.getResources().getDrawable(R.mipmap.message_red)
                    ,20,30,30);
        }else {
            superTextView.setDefaultDrawable(superTextView.getRightTopTextView(),null
                    ,mContext.getResources().getDrawable(R.mipmap.message_red)
                    ,20,0,0);
        }

        String sex = item.getSex();
        // Sex codes other than "m" and "w" set no left icon.
        if (sex.equals("m")){
            superTextView.setLeftIcon(R.drawable.ddm_zh_home_nan);
        }else if (sex.equals("w")){
            superTextView.setLeftIcon(R.drawable.ddm_zh_home_nv);
        }


    }
}
