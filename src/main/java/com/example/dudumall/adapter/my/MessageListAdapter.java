/*
 * Fills each row of a message list with the title, creation time and body text, and picks the
 * read-state icon from the item's isflag string.
 */
package com.example.dudumall.adapter.my;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.my.MessageListBean;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {


    public MessageListAdapter(List data) {
        super(R.layout.messagelist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.ListBean item) {
        ImageView showIm = helper.getView(R.id.show_im);
        String isflag = item.getIsflag();
        // "0" shows the red icon and "1" the gray one; any other value sets no icon, and isflag
        // must not be null because equals is called on it.
        if (isflag.equals("0")){
            showIm.setImageResource(R.mipmap.message_red);
        }else if (isflag.equals("1")){
            showIm.setImageResource(R.mipmap.message_gray);
        }
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.create_time, item.getCreate_time())
                .setText(R.id.context, item.getContext());

    }
}
