/*
 * Shows each sharing-footprint entry as a row with a Glide-loaded image from its img URL plus its
 * name and remark texts.
 */
package com.example.dudumall.adapter.practicestudy;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.practicestudy.PracticeStudysharingFootprintBean;

import java.util.List;

public class PracticeStudysharingFootprintAdapter extends BaseQuickAdapter<PracticeStudysharingFootprintBean.ListBean,BaseViewHolder> {


    public PracticeStudysharingFootprintAdapter(List data) {
        super(R.layout.practicestudysharingfootprint_item,data);
    }

    /**
     * BaseQuickAdapter calls this for each bound row; Glide cancels any earlier load on the same
     * recycled ImageView when a new one is started into it.
     */
    @Override
    protected void convert(BaseViewHolder helper, PracticeStudysharingFootprintBean.ListBean item) {

        ImageView imageView = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getImg()).into(imageView);
        helper.setText(R.id.name,item.getName())
                .setText(R.id.remark,item.getRemark());
    }
}
