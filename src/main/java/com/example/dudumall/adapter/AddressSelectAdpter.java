/*
 * Lists region names for stepwise address picking and reports the tapped region back to the host.
 * Each holder remembers the position it was last bound to. A tap reads that entry and stores its
 * abbreviation and code in adapter fields. It then calls setAddressName followed by getData with
 * the same code, so the host can update its title and load the next level.
 */
package com.example.dudumall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dudumall.R;
import com.example.dudumall.bean.AddressSelect;

import java.util.List;

public class AddressSelectAdpter extends RecyclerView.Adapter {

    private List<AddressSelect.ListBean> list;
    private SetAddressNameListener setAddressNameListener;
    /**
     * Holds the last picked abbreviation and code; both are overwritten on every tap.
     */
    private String abbName;
    private String spCode = "";

    /**
     * The list must not be null, because getItemCount calls size on it before any setData.
     */
    public AddressSelectAdpter(SetAddressNameListener setAddressNameListener, List<AddressSelect.ListBean> list) {
        this.list = list;
        this.setAddressNameListener = setAddressNameListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_address, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvAddress.setText(list.get(position).getRegionName());
        // Stored so the click listener, which is attached once in the holder constructor, reads
        // the row's current position after the holder is recycled.
        viewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list and redraws, for example when the host loads child regions after getData.
     */
    public void setData(List<AddressSelect.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAddress;
        private int position;

        public ViewHolder(View view) {
            super(view);
            tvAddress = view.findViewById(R.id.tv_address);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    abbName = list.get(position).getAbbName();
                    spCode = list.get(position).getCode();
                    setAddressNameListener.setAddressName(abbName, spCode);
                    setAddressNameListener.getData(list.get(position).getCode());
                }
            });
        }
    }

    public interface SetAddressNameListener {
        void setAddressName(String title, String code);

        void getData(String area);
    }
}
