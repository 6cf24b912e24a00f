/*
 * Shows collected goods in RecyclerView rows, each with a selection checkbox, and tracks the
 * selected rows as a list of adapter positions plus a count. Every change, from a checkbox tap or
 * from setSelect, is pushed to the MyCollectionAdapterListener given at construction, which gets
 * whether all rows are selected and the live selectPosition list itself. onBindViewHolder rebuilds
 * each checkbox from selectPosition, so setSelect only needs to change that list and rebind.
 * Tapping a row, not its checkbox, opens GoodsInfoActivity for that goods id.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.bean.MyCollectionBean;
import com.example.dudumall.ui.GoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MyCollectionBean.ListBean> list = new ArrayList<>();

    /**
     * Holds positions, not goods ids, and is handed to the listener by reference, so the listener
     * sees later changes; setData does not clear it.
     */
    private List<Integer> selectPosition = new ArrayList<>();

    private MyCollectionAdapterListener myCollectionAdapterListener;

    /**
     * Count of the selected rows, set by setSelect and moved by check and uncheck taps. The
     * select-all image is on only when it equals list.size() exactly.
     */
    private int checkedNum = 0;

    public MyCollectionAdapter(Context context,MyCollectionAdapterListener myCollectionAdapterListener){
        this.context = context;
        this.myCollectionAdapterListener = myCollectionAdapterListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the item's layout params without
        // adding it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_colletion,parent,false);
        return new MyCollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyCollectionViewHolder viewHolder = (MyCollectionViewHolder) holder;

        Glide.with(context).load(list.get(position).getGoodsImg()).into(viewHolder.ivImg);
        viewHolder.tvTitle.setText(list.get(position).getGoodsName());
        viewHolder.tvPrice.setText("¥"+list.get(position).getFxPrice());
        viewHolder.tvMarketPrice.setText("优惠价: ¥"+list.get(position).getYhPrice());
        // setFlags replaces all other paint flags.
        viewHolder.tvMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Only the status putaway hides the status label; any other value, null included, shows
        // it, and calling equals on the literal keeps a null status from throwing.
        if ("putaway".equals(list.get(position).getStatus())){
            viewHolder.tvGoodsStatus.setVisibility(View.GONE);
        }else {
            viewHolder.tvGoodsStatus.setVisibility(View.VISIBLE);
        }

        // The row shows its own entry in selectPosition, which setSelect sets. The checked-change
        // listener from this holder's previous bind is taken off first, so setChecked fires none.
        viewHolder.cbSelect.setOnCheckedChangeListener(null);
        if (selectPosition.contains(position)){
            viewHolder.cbSelect.setChecked(true);
            viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
        }else {
            viewHolder.cbSelect.setChecked(false);
            viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_no));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsInfoActivity.class);
                intent.putExtra("goodsId","" + list.get(position).getId());
                context.startActivity(intent);
            }
        });

        // Set after the setChecked calls above, so it fires only on later user taps; it captures
        // this bind's position.
        viewHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    // Counts first, then compares: with 3 rows and 2 already checked, the third
                    // check makes checkedNum 3 and turns the select-all image on.
                    checkedNum++;
                    if (checkedNum == list.size()){
                        myCollectionAdapterListener.setAllImageSelect(true);
                    }else {
                        myCollectionAdapterListener.setAllImageSelect(false);
                    }
                    selectPosition.add(position);
                    myCollectionAdapterListener.getSelectPosition(selectPosition);
                    viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
                }else {
                    checkedNum--;
                    if (selectPosition != null && selectPosition.size() != 0){
                        for(int i = 0;i < selectPosition.size();i++){
                            // The Integer is unboxed, so this compares values, and remove(i) takes
                            // the int index overload, removing by index rather than by value.
                            if (selectPosition.get(i) == position){
                                selectPosition.remove(i);
                            }
                        }
                    }
                    // Same check as the checked branch, run after the decrement.
                    if (checkedNum == list.size()){
                        myCollectionAdapterListener.setAllImageSelect(true);
                    }else {
                        myCollectionAdapterListener.setAllImageSelect(false);
                    }
                    myCollectionAdapterListener.getSelectPosition(selectPosition);
                    viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_no));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size()!=0?list.size():0;
    }

    /**
     * Replaces the rows without touching selectPosition or checkedNum.
     */
    public void setData(List<MyCollectionBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Selects every row, shown or not, or none; reports that and rebinds every visible row.
     */
    public void setSelect(boolean isAllSelect){
        // With isAllSelect true and 4 rows the loop adds 0, 1, 2 and 3, and checkedNum becomes 4;
        // with false it adds nothing and checkedNum becomes 0.
        selectPosition.clear();
        for (int i = 0; isAllSelect && i < list.size(); i++) {
            selectPosition.add(i);
        }
        checkedNum = selectPosition.size();
        myCollectionAdapterListener.setAllImageSelect(isAllSelect);
        myCollectionAdapterListener.getSelectPosition(selectPosition);
        // Needed because the visible checkboxes change only when they are rebound from
        // selectPosition.
        notifyDataSetChanged();
    }

    private class MyCollectionViewHolder extends RecyclerView.ViewHolder{

        private CheckBox cbSelect;

        private ImageView ivImg;

        private TextView tvTitle;

        private TextView tvPrice;

        private TextView tvGoodsStatus;

        private TextView tvMarketPrice;

        public MyCollectionViewHolder(View view) {
            super(view);
            cbSelect = view.findViewById(R.id.cb_select);
            ivImg = view.findViewById(R.id.iv_img);
            tvTitle = view.findViewById(R.id.tv_title);
            tvPrice = view.findViewById(R.id.tv_price);
            tvMarketPrice = view.findViewById(R.id.tv_market_price);
            tvGoodsStatus = view.findViewById(R.id.tv_goods_status);
            tvDelete = view.findViewById(R.id.tv_delete);

        }

        private TextView tvDelete;

    }

    /**
     * Implemented by the screen that owns the list; both methods are called after every selection
     * change.
     */
    public interface MyCollectionAdapterListener{
        void setAllImageSelect(boolean isAll);
        void getSelectPosition(List<Integer> selectPosition);
    }
}
