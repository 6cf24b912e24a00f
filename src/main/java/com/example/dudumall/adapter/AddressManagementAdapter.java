/*
 * Shows a user's saved shipping addresses in a RecyclerView and sends each row's taps to the right
 * place. Rows are bound from the list passed to setData. Delete and default-toggle taps go to the
 * AddressManagementListener supplied by the host, and edit taps open NewAddAddressActivity with
 * the row's fields. Tapping the row body posts an AddressEvent on the greenrobot EventBus and then
 * finishes the host activity. Rows appear only after setData is called, because the list starts
 * empty.
 */
package com.example.dudumall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.AddressDetailsBean;
import com.example.dudumall.bean.AddressEvent;
import com.example.dudumall.ui.NewAddAddressActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressManagementAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setData supplies data; setData then swaps in
     * the caller's list object itself rather than a copy.
     */
    private List<AddressDetailsBean.ListBean> list = new ArrayList<>();
    private Context context;
    private AddressManagementListener addressManagementListener;
    /**
     * Finished once a row body is tapped, so the adapter is tied to the screen that created it.
     */
    private Activity activity;

    public AddressManagementAdapter(Context context, AddressManagementListener addressManagementListener, Activity activity) {
        this.context = context;
        this.addressManagementListener = addressManagementListener;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_address_management, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tvName.setText(list.get(position).getContextName());
        viewHolder.tvPhone.setText(list.get(position).getMobile());
        // Joins the province, city and region codes and the street address with no separators; the
        // same joined string is sent in the AddressEvent when a row is picked.
        viewHolder.tvAddressDetails.setText(list.get(position).getProvinceCode() + list.get(position).getCityCode() +
        list.get(position).getRegionCode() + list.get(position).getAddress());

        // A flag of 1 marks the default address, which gets the checked icon and a blue label; any
        // other value gets the unchecked icon and a gray label. Both branches set both views, so a
        // recycled row never keeps the previous row's look.
        if (list.get(position).getFlag() == 1) {
            viewHolder.ivSelect.setImageDrawable(context.getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
            viewHolder.tvDefaultAddress.setTextColor(Color.parseColor("#229BEA"));
        } else {
            viewHolder.tvDefaultAddress.setTextColor(Color.parseColor("#C3C3CC"));
            viewHolder.ivSelect.setImageDrawable(context.getResources().getDrawable(R.mipmap.gouxuan_no));
        }

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the flag along with the id so the listener can tell whether the default
                // address is the one being removed.
                addressManagementListener.deleteAddress(list.get(position).getId(), list.get(position).getFlag());
            }
        });

        viewHolder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the editor in modify mode. isModify is set on the intent itself, while
                // modify, aid, name, flag and phone go in a bundle; the province, city, region and
                // street parts are not passed.
                Intent intent = new Intent(context, NewAddAddressActivity.class);
                intent.putExtra("isModify",true);
                Bundle bundle = new Bundle();
                bundle.putBoolean("modify", true);
                bundle.putString("aid", list.get(position).getId());
                bundle.putString("name", list.get(position).getContextName());
                bundle.putInt("flag", list.get(position).getFlag());
                bundle.putString("phone", list.get(position).getMobile());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the position; switching the default and refreshing the list are
                // left to the listener.
                addressManagementListener.modifyIsDefault(position);
            }
        });

        viewHolder.llToFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the id, true, the name, the phone and the same joined address
                // shown in the row. It is posted before the activity is finished.
                EventBus.getDefault().post(new AddressEvent(list.get(position).getId(),
                        true,list.get(position).getContextName(),
                        list.get(position).getMobile(),
                        list.get(position).getProvinceCode() + list.get(position).getCityCode()
                        + list.get(position).getRegionCode() + list.get(position).getAddress()));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Yields the plain list size, so an empty list shows no rows and no placeholder.
        return list.size() != 0 ? list.size() : 0;
    }

    /**
     * Replaces the whole data set and redraws every row.
     */
    public void setData(List<AddressDetailsBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvPhone;
        private TextView tvAddressDetails;
        private TextView tvDefaultAddress;
        private ImageView ivSelect;
        private ImageView ivModify;
        private ImageView ivDelete;
        private LinearLayout llToFinish;

        public ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvAddressDetails = view.findViewById(R.id.tv_address_details);
            tvDefaultAddress = view.findViewById(R.id.tv_default_address);
            ivSelect = view.findViewById(R.id.iv_select);
            ivModify = view.findViewById(R.id.iv_modify);
            ivDelete = view.findViewById(R.id.iv_delete);
            llToFinish = view.findViewById(R.id.ll_to_finish);
        }
    }

    /**
     * Implemented by the host to handle the actions that change the stored address list.
     */
    public interface AddressManagementListener {

        void modifyIsDefault(int position);

        void deleteAddress(String id, int flag);
    }
}
