/*
 * Lists the goods of a single order, showing each item's image loaded with Glide, its name, price,
 * quantity and attribute texts. The list is fixed at construction, so MyOrderAdapter builds a new
 * instance whenever it binds an order row.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.bean.MyOrderBean;

import java.util.List;

public class MyOrderDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Supplied by the constructor and never replaced. It must be non-null because getItemCount
     * calls size on it.
     */
    private List<MyOrderBean.ListBean.GoodsOrdersBean> goodsOrders;
    private Context context;
    public MyOrderDetailsAdapter(Context context, List<MyOrderBean.ListBean.GoodsOrdersBean> goodsOrders) {
        this.context=context;
        this.goodsOrders=goodsOrders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row is laid out without the parent's layout params.
        // The same item layout also serves the order confirmation list.
        View view = View.inflate(parent.getContext(), R.layout.item_sure_cart, null);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context).load(goodsOrders.get(position).getGoodsImg()).into(viewHolder.iv_img);
        viewHolder.tv_title.setText(goodsOrders.get(position).getGoodsName());
        viewHolder.tv_price.setText("¥" + goodsOrders.get(position).getGoodsPrice());
        viewHolder.tv_num.setText("x" + goodsOrders.get(position).getGoodsNumber());
        // Attribute texts are set only when present, so a null value leaves whatever the view
        // already held.
        if (goodsOrders.get(position).goodsAttrName != null) {
            viewHolder.tv_goods_type.setText(goodsOrders.get(position).goodsAttrName);
        }
        if (goodsOrders.get(position).goodsAttrColor != null) {
            viewHolder.tv_goods_color.setText(goodsOrders.get(position).goodsAttrColor);
        }
    }
    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list simply gives 0 rows.
        return goodsOrders.size() != 0 ? goodsOrders.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;//商品图片
        private TextView tv_title;//商品名称
        private TextView tv_price;//商品价格
        private TextView tv_num;//商品数量
        private TextView tv_goods_type;//商品颜色类型；
        private TextView tv_goods_color;//商品颜色类型；

        /**
         * Finds the image, title, price, quantity and both attribute views once per holder.
         */
        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
            tv_goods_type = view.findViewById(R.id.tv_goods_type);
            tv_goods_color=view.findViewById(R.id.tv_goods_color);
        }
    }
}
