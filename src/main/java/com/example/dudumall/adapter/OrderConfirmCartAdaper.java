/*
 * Lists the cart items being confirmed for an order, each with its Glide-loaded image, goods name,
 * the goods' fxPrice, quantity and attribute text. Items arrive through setData, which swaps in
 * the caller's list and refreshes every row; until then the list is empty.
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
import com.example.dudumall.bean.OrderConfirmBean;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmCartAdaper extends RecyclerView.Adapter {
    private List<OrderConfirmBean.ListBean> list = new ArrayList<>();
    private Context context;

    public OrderConfirmCartAdaper(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(parent.getContext(), R.layout.item_sure_cart, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The image, name and price come from the nested goods object, while the quantity and
        // attributes are read from the cart item itself.
        Glide.with(context).load(list.get(position).getGoods().getGoodsImg()).into(viewHolder.iv_img);
        viewHolder.tv_title.setText(list.get(position).getGoods().getGoodsName());
        viewHolder.tv_price.setText("¥ " + list.get(position).getGoods().getFxPrice());
        viewHolder.tv_num.setText("x" + list.get(position).getGoodsNumber());
        // Joins the item's goodsAttrId and goodsAttrColor with one space.
        viewHolder.tv_goods_type.setText(list.get(position).goodsAttrId+" "+list.get(position).goodsAttrColor);
    }

    @Override
    public int getItemCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return list.size() != 0 ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;//商品图片
        private TextView tv_title;//商品名称
        private TextView tv_price;//商品价格
        private TextView tv_num;//商品数量
        private TextView tv_goods_type;//商品颜色类型；

        public ViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
            tv_goods_type = view.findViewById(R.id.tv_goods_type);
        }
    }

    /**
     * Stores the given list reference without copying it and calls notifyDataSetChanged so that
     * all rows rebind.
     */
    public void setData(List<OrderConfirmBean.ListBean> list){
        this.list=list;
        notifyDataSetChanged();
    }
}
