/*
 * Shows shared goods in a RecyclerView, each row with image, name and the points already earned.
 * The list is empty until setData supplies one. Tapping a row opens GoodsInfoActivity with that
 * item's id, using the position its holder last bound.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.bean.ShareListBean;
import com.example.dudumall.ui.GoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的商品
 */
public class ShareListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty so getItemCount returns 0 before setData; setData swaps in the caller's list by
     * reference.
     */
    private List<ShareListBean.ListBean> list = new ArrayList<>();

    public ShareListAdapter(Context context) {
        this.context = context;
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so layout params on the XML root are not applied inside the
        // RecyclerView.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_goods_share, null);
        return new ViewHolder(view);
    }

    // 将数据与界面进行绑定
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Glide.with(context) .load(list.get(position).getGoodsImg()).into(viewHolder.image);//既可以加载一般图片，也可以加载 gif 图片
        viewHolder.tv_title.setText(list.get(position).getGoodsName());
        viewHolder.tv_jifen.setText("已获得: " + list.get(position).getFirstIntegral() + "积分");
        // Stores the bound position in the holder. The click listener, created once in the
        // constructor, reads it to open the item currently shown.
        viewHolder.position = position;
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<ShareListBean.ListBean> list) {
        // Replaces the whole list and redraws every row, with no per-item change notifications.
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;//商品图片
        public TextView tv_title;//商品名称
        public TextView tv_jifen;//赚取积分
        public int position;//点击的位置

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_goods);
            tv_title = view.findViewById(R.id.tv_title);
            tv_jifen = view.findViewById(R.id.tv_jifen);

            //分销中心点击商品进去客户看到的商品详情页面
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // list is read at click time, so after setData a tap is resolved against the
                    // new list.
                    Intent intent = new Intent(context, GoodsInfoActivity.class);
                    intent.putExtra("goodsId", "" +  list.get(position).getId());
                    context.startActivity(intent);

                }
            });


        }


    }


}
