/*
 * Binds one goods row of a partner trade order: the image through Glide, the name, the price with
 * a ¥ prefix, the quantity with an x prefix, and an attribute line.
 */
package com.example.dudumall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.mypartner.MyPartnerTrade;

import java.util.List;

public class MyPartnerTradeProAdater extends BaseQuickAdapter<MyPartnerTrade.ListBean.GoodsOrdersBean, BaseViewHolder> {

    public MyPartnerTradeProAdater(List data){
        super(R.layout.mypartenrproitem,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyPartnerTrade.ListBean.GoodsOrdersBean item) {


        ImageView imageView = helper.getView(R.id.imageView);
        Glide.with(mContext).load(item.getGoodsImg()).into(imageView);

        helper.setText(R.id.title,item.getGoodsName())
                .setText(R.id.price,"¥ "+item.getGoodsPrice())
                .setText(R.id.num,"x "+item.getGoodsNumber())
        ;

        //商品具体参数
        if (item.getGoodsAttrColor()!=null){
            helper.setText(R.id.attrName,item.getGoodsAttrName()+"  "+item.getGoodsAttrColor());
        }else if (item.getGoodsAttrName()!=null){
            helper.setText(R.id.attrName,item.getGoodsAttrName());
        }

    }
}
