/*
 * Shows recommended goods in a RecyclerView, each with an image, a name, a distribution price and
 * a struck-through discount price, plus a share icon when firstIntegral is positive. Each holder
 * records its bound position, and the click listener set up in the holder's constructor reads that
 * position at tap time. The tap opens GoodsInfoActivity with that row's id as the "goodsId" extra.
 * setData swaps in a new list and rebinds all rows.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.bean.ReXiaoBean;
import com.example.dudumall.ui.GoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class TuiJianRecylAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<ReXiaoBean.ListBean> tuiJianList = new ArrayList<ReXiaoBean.ListBean>();
    private Context context;

    public TuiJianRecylAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_tuijian, null);
        return new TuiJianViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TuiJianViewHolder viewHolder = (TuiJianViewHolder) holder;
        Glide.with(context).load(tuiJianList.get(position).getGoodsImg()).into(viewHolder.image);
        viewHolder.tvName.setText(tuiJianList.get(position).getGoodsName());
        viewHolder.tvFenXiaoPrice.setText("分销价："+"¥"+tuiJianList.get(position).getFxPrice());
        // Set on the view's own Paint on every bind, so recycled holders keep the strike-through
        // as well.
        viewHolder.tvShiChangPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        viewHolder.tvShiChangPrice.setText("优惠价："+"¥"+tuiJianList.get(position).getScPrice());
        // Only a firstIntegral above 0 shows the icon; 0 or a negative value hides it, and both
        // branches set it so recycled holders don't keep the old state.
        if (tuiJianList.get(position).firstIntegral>0){
            viewHolder.ivShareGetJifen.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivShareGetJifen.setVisibility(View.GONE);
        }
        // Stores the bind position for the click listener, which is created only once per holder
        // in its constructor.
        viewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        return tuiJianList.size();
    }

    public void setData(List<ReXiaoBean.ListBean> tuiJianList){
        // Stores the caller's list reference as given, then rebinds every row.
        this.tuiJianList = tuiJianList;
        notifyDataSetChanged();
    }

    public class TuiJianViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView tvName;
        public TextView tvFenXiaoPrice;
        public TextView tvShiChangPrice;
        public ImageView ivShareGetJifen;
        private int position;

        public TuiJianViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            tvName = view.findViewById(R.id.tv_name);
            tvFenXiaoPrice = view.findViewById(R.id.tv_fenxiao_price);
            tvShiChangPrice = view.findViewById(R.id.tv_shichang_price);
            ivShareGetJifen = view.findViewById(R.id.iv_share_get_jifen);

            // Reads tuiJianList when the tap happens, so after setData it looks up the new list at
            // the stored position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    // The id is joined with "" so the extra is sent as a String.
                    intent.putExtra("goodsId", tuiJianList.get(position).getId()+"");
                    context.startActivity(intent);
                }
            });
        }
    }
}
