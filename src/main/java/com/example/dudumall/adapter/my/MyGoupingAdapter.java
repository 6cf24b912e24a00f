/*
 * Lists group members in a plain RecyclerView adapter over its own list, filled by setData, with
 * each row showing name, account and post id. The isCharge flag, fixed at construction, decides
 * for every row whether the ll_chakan view is shown and whether tapping the row opens OAActivity.
 * On such a tap the member's id and name are posted on EventBus under the tag "userId" right after
 * the activity is started.
 */
package com.example.dudumall.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.BaseBean;
import com.example.dudumall.bean.my.MyGroupingBean;
import com.example.dudumall.ui.OAActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyGoupingAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount returns 0 until setData is called.
     */
    private List<MyGroupingBean.ListBean> list = new ArrayList<>();
    private Context context;
    private boolean isCharge;

    public MyGoupingAdapter(Context context, boolean isCharge) {
        this.context = context;
        this.isCharge = isCharge;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_grouping,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.tvName.setText(list.get(position).getName());
        viewHolder.tvPhone.setText(list.get(position).getAccount());
        viewHolder.tvPosition.setText(list.get(position).getPostid());
        // Because isCharge never changes after construction, a recycled row never carries a click
        // listener into the non-charge branch.
        if (isCharge) {
            viewHolder.llChaKan.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转
                    context.startActivity(new Intent(context, OAActivity.class));
                    // The BaseBean carries the member id as message and the name as object;
                    // subscribers registered for the "userId" tag receive it.
                    BaseBean baseBean=new BaseBean();
                    baseBean.setMessage(list.get(position).getId());
                    baseBean.setObject(list.get(position).getName());
                    EventBus.getDefault().post(baseBean, "userId");
                }
            });
        }else {
            viewHolder.llChaKan.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private TextView tvPosition;
        private LinearLayout llChaKan;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvPosition = itemView.findViewById(R.id.tv_position);
            llChaKan = itemView.findViewById(R.id.ll_chakan);
        }
    }

    /**
     * Keeps a reference to the given list rather than a copy, then rebinds every row.
     */
    public void setData(List<MyGroupingBean.ListBean> list) {
        this.list=list;
        notifyDataSetChanged();

    }
}
