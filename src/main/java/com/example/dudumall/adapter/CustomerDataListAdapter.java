/*
 * Shows the user's applications as rows of estate name, creation time, counts and a status button,
 * or a single placeholder row when the list is empty. getItemCount and getItemViewType together
 * produce the placeholder: an empty list counts as one item of type NOORDER, for which
 * onCreateViewHolder inflates list_no_data, whose button opens ApplyXiaoQuActivity. Rows with a
 * reviewed status open ApplyedDetailsActivity with the estate name, estate id and application id.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.ApplyedListBean;
import com.example.dudumall.ui.my.ApplyXiaoQuActivity;
import com.example.dudumall.ui.my.ApplyedDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerDataListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * View types returned by getItemViewType; onCreateViewHolder tests the literal 0, so HAVAORDER
     * must stay 0.
     */
    private final int HAVAORDER = 0;
    private final int NOORDER = 1;

    private List<ApplyedListBean.ListBean> listBeans = new ArrayList<>();

    public CustomerDataListAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_customer_list,parent,false));
        }else {
            return new NoDataViewHolder(LayoutInflater.from(context).inflate(R.layout.list_no_data,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;

            // Estate name and createTime are stacked on two lines.
            viewHolder.tvAddress.setText(listBeans.get(position).getEstateName() + "\n" + listBeans.get(position).createTime);

            // Total count followed by the useful count, e.g. num 12 and yxnum 5 show "12条(有用5条)".
            viewHolder.tvNum.setText(listBeans.get(position).getNum()+"条(有用"+listBeans.get(position).getYxnum()+"条)");

            // Status "0" and "8" show a gray button with their own labels; every other status
            // shows the normal 查看 button.
            if (listBeans.get(position).status.equals("0")){
                viewHolder.tvChakan.setBackground(context.getResources().getDrawable(R.drawable.chakan_gray));
                viewHolder.tvChakan.setText("审核中");
            }else if (listBeans.get(position).status.equals("8")){
                viewHolder.tvChakan.setBackground(context.getResources().getDrawable(R.drawable.chakan_gray));
                viewHolder.tvChakan.setText("已拒绝");
            }else {
                viewHolder.tvChakan.setBackground(context.getResources().getDrawable(R.drawable.chakan));
                viewHolder.tvChakan.setText("查看");
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows in status "0" or "8" ignore taps, matching their gray button; only
                    // other statuses open the details screen.
                    if (!listBeans.get(position).status.equals("0") && !listBeans.get(position).status.equals("8")){
                        Intent intent = new Intent(context,ApplyedDetailsActivity.class);
                        intent.putExtra("name",listBeans.get(position).getEstateName());
                        intent.putExtra("id",listBeans.get(position).getEstateId());
                        // "aid" carries the application's own id, while "id" carries the estate
                        // id.
                        intent.putExtra("aid",listBeans.get(position).id);
                        context.startActivity(intent);
                    }
                }
            });

        }else {

            NoDataViewHolder noDataViewHolder = (NoDataViewHolder) holder;

            noDataViewHolder.tvApplyImmediately.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ApplyXiaoQuActivity.class);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // With 0 beans this returns 1 and getItemViewType returns NOORDER, so position 0 binds a
        // NoDataViewHolder; with 3 beans it returns 3, all HAVAORDER.
        return listBeans.size() == 0?1:listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return listBeans.size() == 0?NOORDER:HAVAORDER;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAddress;

        private TextView tvNum;

        private TextView tvChakan;

        public ViewHolder(View itemView) {
            super(itemView);

            tvAddress = itemView.findViewById(R.id.tv_address);

            tvNum = itemView.findViewById(R.id.tv_number);

            tvChakan = itemView.findViewById(R.id.tv_chakan);

        }
    }

    private class NoDataViewHolder extends RecyclerView.ViewHolder {

        private TextView tvApplyImmediately;

        public NoDataViewHolder(View itemView) {
            super(itemView);

            tvApplyImmediately = itemView.findViewById(R.id.tv_apply_immediately);

        }
    }

    public void setData(List<ApplyedListBean.ListBean> listBeans){
        // Replaces the list and re-binds every row, so passing an empty list switches to the
        // placeholder.
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }
}
