/*
 * Shows a plain list of member strings, each row using the whole string as its name and its first
 * character as the avatar text of an XingtextView.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.widget.XingtextView;

import java.util.List;
import java.util.Random;

public class DiscussionInfoAdapter extends BaseAdapter {
    private List<String> memberIdList;
    private Context mContext;
    public DiscussionInfoAdapter(Context context,List<String> member){
        this.mContext=context;
        this.memberIdList=member;
    }

    @Override
    public int getCount() {
        return memberIdList.size();
    }

    @Override
    public Object getItem(int position) {
        return memberIdList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder  holder =null;
        if (convertView==null){
            holder =new MyHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.discussion_item,null);
            holder.disscussion_name= convertView.findViewById(R.id.disscussion_name);
            holder.disscussion_img= convertView.findViewById(R.id.disscussion_img);
            convertView.setTag(holder);
        }else{
            holder= (MyHolder) convertView.getTag();
        }
        // A new random value from 0 to 9 is drawn on every getView call, so a member's setLastNum
        // value can differ each time its row is rebound, e.g. after scrolling.
        final int random_num = new Random().nextInt(10);
        holder.disscussion_img.setLastNum(random_num+"");
          holder.disscussion_name.setText(memberIdList.get(position)+"");
          // Each member string must be non-empty, since its first character is taken with
          // substring(0, 1).
          holder.disscussion_img.setText(memberIdList.get(position).substring(0,1));
        return convertView;
    }

    public class MyHolder{
        private TextView disscussion_name;
        private XingtextView disscussion_img;
    }
}
