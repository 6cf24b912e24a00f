/*
 * Binds notice rows with title and creation time, and shows a red unread marker depending on the
 * item's isShow value.
 */
package com.example.dudumall.adapter.my;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.my.MyNoticeBean;

import java.util.List;

public class MyNoticeAdapter extends BaseQuickAdapter<MyNoticeBean.ListBean,BaseViewHolder>{

    public MyNoticeAdapter(List data) {
        super(R.layout.mynoticelist,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNoticeBean.ListBean item) {
        TextView redTip = helper.getView(R.id.red_tip);
        helper.setText(R.id.title, item.getTitle()).setText(R.id.time, item.getGmtCreate());

        int isShow = item.getIsShow();

        // 1 hides the marker and 0 shows it; other values leave the visibility from the row's
        // previous bind.
        if (isShow == 1){
            redTip.setVisibility(View.GONE);
        }else if (isShow == 0){
            redTip.setVisibility(View.VISIBLE);
        }
    }
}
