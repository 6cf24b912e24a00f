/*
 * Fills a grid of goods cells from a list of ReXiaoBean.ListBean entries, showing each item's
 * image, name and two prices. Tapping a cell opens GoodsInfoActivity with that item's id.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.bean.ReXiaoBean;
import com.example.dudumall.ui.GoodsInfoActivity;

import java.util.List;

public class ReXiaoGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference: getCount and getView read it directly, so later changes to the caller's
     * list show up on the next redraw.
     */
    private List<ReXiaoBean.ListBean> reXiaoList;

    public ReXiaoGridViewAdapter(Context context, List<ReXiaoBean.ListBean> reXiaoList) {
        this.context = context;
        this.reXiaoList = reXiaoList;
    }

    @Override
    public int getCount() {
        return reXiaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return reXiaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are inflated against the parent without attaching, and the found children are
        // cached in the tag so recycled cells skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rexiao, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.image);
            holder.name = convertView.findViewById(R.id.shop_name);
            holder.fenXiaoPrice = convertView.findViewById(R.id.shop_fenxiao_price);
            holder.shiChangPrice = convertView.findViewById(R.id.shop_shichang_price);
            holder.ivShareGetJifen = convertView.findViewById(R.id.iv_share_get_jifen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the image asynchronously into the possibly recycled ImageView, replacing any
        // earlier request made for that view.
        Glide.with(context) .load(reXiaoList.get(position).getGoodsImg()).into(holder.imageView);//既可以加载一般图片，也可以加载 gif 图片
        holder.name.setText(reXiaoList.get(position).getGoodsName());
        holder.fenXiaoPrice.setText("分销价：\u00a5"+reXiaoList.get(position).getFxPrice());
        // The strike-through flag is reapplied on every bind, because the cell may come from the
        // recycler.
        holder.shiChangPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //给textview添加删除线
        holder.shiChangPrice.setText("优惠价：\u00a5"+reXiaoList.get(position).getScPrice());

        // The share-for-points icon shows for any firstIntegral above zero: 5 shows it, while 0 or
        // a negative value hides it. Both branches set visibility so that recycled cells stay
        // correct.
        if (reXiaoList.get(position).firstIntegral>0){//0表示不显示，1表示显示
            holder.ivShareGetJifen.setVisibility(View.VISIBLE);
        }else {
            holder.ivShareGetJifen.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind so that the captured position matches the item
        // now shown. The id is turned into a string for the "goodsId" extra.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsInfoActivity.class);
                intent.putExtra("goodsId", "" + reXiaoList.get(position).getId());
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView fenXiaoPrice;
        TextView shiChangPrice;
        ImageView ivShareGetJifen;//分享赚积分的按钮
    }
}
