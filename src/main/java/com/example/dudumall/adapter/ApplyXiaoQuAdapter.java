/*
 * Shows residential estates with their owner counts, and a single placeholder row when there are
 * none. getItemCount and getItemViewType both depend on whether the list is empty, so
 * onCreateViewHolder inflates either data rows or one no-data layout. A row's view button opens an
 * EnterNumberDialog for that estate's id.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.AllEstatesBean;
import com.example.dudumall.views.EnterNumberDialog;

import java.util.ArrayList;
import java.util.List;

public class ApplyXiaoQuAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * View types: HAVAORDER for real rows, NOORDER for the lone placeholder.
     */
    private final int HAVAORDER = 0;
    private final int NOORDER = 1;
    private List<AllEstatesBean.ListBean> listBeans = new ArrayList<>();


    public ApplyXiaoQuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // The type picks both the layout and the holder class; onBindViewHolder tells them apart
        // with instanceof.
        if (viewType == HAVAORDER) {
            v = LayoutInflater.from(context).inflate(R.layout.item_apply_xiaoqu_list, parent, false);
            return new ViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.list_apply_no_data, parent, false);
            return new ApplyXiaoQuAdapter.NoDataViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Placeholder holders are left unbound because they show no data.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Puts the estate name and its location on two lines.
            viewHolder.tvAddress.setText(listBeans.get(position).getName() + "\n" + listBeans.get(position).getLocation());
            viewHolder.tvNum.setText(listBeans.get(position).getOwnerCount() + "条");

            viewHolder.tvChakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new EnterNumberDialog(context, listBeans.get(position).getId()).show();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports one item so the placeholder can show. With 0 estates the count is
        // 1, of type NOORDER; with 3 estates the count is 3, all HAVAORDER.
        return listBeans.size() == 0 ? 1 : listBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Applies the same empty check for every position, so data rows and the placeholder never
        // appear together.
        return listBeans.size() == 0 ? NOORDER : HAVAORDER;
    }

    /**
     * Replaces the list and redraws; an empty list switches the view back to the placeholder.
     */
    public void setData(List<AllEstatesBean.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    private class NoDataViewHolder extends RecyclerView.ViewHolder {

        public NoDataViewHolder(View view) {
            super(view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAddress;
        private TextView tvNum;
        private TextView tvChakan;

        public ViewHolder(View view) {
            super(view);
            tvAddress = view.findViewById(R.id.tv_address);
            tvNum = view.findViewById(R.id.tv_number);
            tvChakan = view.findViewById(R.id.tv_chakan);
        }
    }
}
