/*
 * Binds customer rows through BaseQuickAdapter, which calls convert for each item. Each row shows
 * the name, the intended product, the salesperson's name and the creation time, plus a status
 * image chosen from the item's flag.
 */
package com.example.dudumall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.MyPartnerKeHu;

import java.util.List;

public class MyPartnerKeHuAdapter extends BaseQuickAdapter<MyPartnerKeHu.ListBean, BaseViewHolder> {
    public MyPartnerKeHuAdapter(List<MyPartnerKeHu.ListBean> data) {
        super(R.layout.mypartnerkehu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPartnerKeHu.ListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);//名字
        TextView tv_yixiang = helper.getView(R.id.tv_yixiang);//意向产品
        TextView tv_gendanren = helper.getView(R.id.tv_gendanren);//跟单人
        TextView tv_time = helper.getView(R.id.tv_time);//时间;
        ImageView iv_type = helper.getView(R.id.iv_type);

        // The flag is a string code from "1" to "4", each mapped to its own image. Any other value
        // leaves the image unchanged.
        switch (item.getFlag()) {
            case "1":
                iv_type.setImageResource(R.mipmap.xinkehu);
                break;
            case "2":
                iv_type.setImageResource(R.mipmap.qiatanzhong);
                break;
            case "3":
                iv_type.setImageResource(R.mipmap.yichengjiao);
                break;
            case "4":
                iv_type.setImageResource(R.mipmap.liudan);
                break;
        }

        tv_name.setText(item.getName());
        // The label prefixes are added here, so the item fields carry only the bare values.
        tv_yixiang.setText("意向产品: " + item.getIntention());
        tv_gendanren.setText("营销员: " + item.getCrmuserName());
        tv_time.setText(item.getCreateTime());
    }
}
