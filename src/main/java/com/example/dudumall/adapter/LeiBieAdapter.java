/*
 * Shows goods in RecyclerView rows built from item_rexiao: an image loaded with Glide, the name,
 * the distribution price, a struck-through discount price, and a badge when the goods earn
 * first-share points. setData swaps in a new list and rebinds every row. Tapping a row opens
 * GoodsInfoActivity with that row's id as the goodsId extra.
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
import com.example.dudumall.bean.LeiBieBean;
import com.example.dudumall.ui.GoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

//适配器
public class LeiBieAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the adapter shows no rows until setData is called.
     */
    private List<LeiBieBean.ListBean> list = new ArrayList<>();

    private Context context;

    public LeiBieAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_rexiao, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context).load(list.get(position).getGoodsImg()).into(viewHolder.image);
        viewHolder.name.setText(list.get(position).getGoodsName());
        viewHolder.fenXiaoPrice.setText("分销价：¥" + list.get(position).getFxPrice());
        // setFlags replaces every paint flag with this one.
        viewHolder.shiChangPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.shiChangPrice.setText("优惠价：¥" + list.get(position).getScPrice());

        // The badge shows only when firstIntegral is above zero; both branches set the visibility
        // because holders are reused.
        if (list.get(position).firstIntegral > 0){
            viewHolder.ivShareGetJifen.setVisibility(View.VISIBLE);
        }else {
            viewHolder.ivShareGetJifen.setVisibility(View.GONE);
        }

        // Records the bound position on the holder; the click listener, set once in the
        // constructor, reads it to find the current row.
        viewHolder.position = position;
    }

    @Override
    public int getItemCount() {
        // Yields list.size() in both branches.
        return list.size()!=0?list.size():0;
    }

    public void setData(List<LeiBieBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;

        public TextView name;

        public TextView fenXiaoPrice;

        public TextView shiChangPrice;

        public int position;

        public ImageView ivShareGetJifen;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.shop_name);
            fenXiaoPrice = view.findViewById(R.id.shop_fenxiao_price);
            shiChangPrice = view .findViewById(R.id.shop_shichang_price);
            ivShareGetJifen = view.findViewById(R.id.iv_share_get_jifen);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    // Appending an empty string turns the id into a String extra.
                    intent.putExtra("goodsId",list.get(position).getId()+"");
                    context.startActivity(intent);
                }
            });
        }
    }
}
