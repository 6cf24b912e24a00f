/*
 * Shows each entry of the user's shared-headlines list as a row with a Glide-loaded image, the
 * title, and the points already earned, built by concatenating the integral value into a caption.
 */
package com.example.dudumall.adapter.homeheadlines;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.homeheadlines.OAHomeHeadLinesMyShareBean;

import java.util.List;

public class OAHomeHeadLinesMyShareAdapter extends BaseQuickAdapter<OAHomeHeadLinesMyShareBean.ListBean,BaseViewHolder> {

    public OAHomeHeadLinesMyShareAdapter(List data) {
        super(R.layout.oahomeheadlineslistmyshare,data);
    }

    /**
     * Nothing here is conditional: every row gets its image, title and points text on each bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, OAHomeHeadLinesMyShareBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getImg()).into(imageView);
        helper.setText(R.id.title,item.getTitle())
                .setText(R.id.points_earned,"已获得: "+item.getIntegral()+"积分");
    }
}
