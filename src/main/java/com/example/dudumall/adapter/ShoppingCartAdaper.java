/*
 * Shows shopping-cart rows in a RecyclerView and keeps a running selection of them: the positions
 * of checked rows, how many are checked, and the summed price of those rows. setData resets that
 * selection, either to every row or to none, and reports it. After that, each checkbox change
 * updates the three values and reports them through ShoppingCartAdaperListener as the position
 * list plus a rounded total and an all-selected flag. The plus and minus buttons only change the
 * quantity shown in the row and pass the cart id and new number to editorShoppingCart; the totals
 * are left as they are. editorOrBuy picks which of the two row layouts is visible, and
 * setEditorOrBuy rebinds all rows when it changes.
 */
package com.example.dudumall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.dudumall.R;
import com.example.dudumall.bean.ShoppingCart;
import com.example.dudumall.utils.DoubleUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdaper extends RecyclerView.Adapter {

    /**
     * Replaced by the reference passed to setData; row positions index into this list and into
     * selectPosition.
     */
    private List<ShoppingCart.ListBean> list = new ArrayList<ShoppingCart.ListBean>();
    private ShoppingCartAdaperListener shoppingCartAdaperListener;
    /**
     * Kept unrounded; only the copy sent to the listener goes through DoubleUtils.formatDouble1.
     */
    private double allPrice = 0;   // 总价
    private double fxPrice = 0;    // 当前商品小计
    private int checkedNum =0;     // 选中的个数
    /**
     * Row positions of checked rows. The same list object is handed to getSelectPosition each
     * time, so a holder of it sees later changes.
     */
    private List<Integer> selectPosition = new ArrayList<>();
    private Context context;
    /**
     * true shows the price-and-count row (rlPriceNum); false shows the editable quantity row
     * (rlNum).
     */
    private boolean editorOrBuy = true;
    private BigDecimal newFxPrice;

    public ShoppingCartAdaper(ShoppingCartAdaperListener shoppingCartAdaperListener,Context context) {
        this.context = context;
        this.shoppingCartAdaperListener = shoppingCartAdaperListener;
    }

    public interface ShoppingCartAdaperListener {

        /**
         * Receives the adapter's own selectPosition list after every change to the selection.
         */
        void getSelectPosition(List<Integer> selectPosition);

        /**
         * isSelect is true only when every row is checked; price is the rounded total of the
         * checked rows.
         */
        void setAllImageSelect(boolean isSelect, double price);

        /**
         * index is the row position, id the row's cartId, number the new quantity as text.
         */
        void editorShoppingCart(int index,String id,String number);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_shop_cart, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Both branches set both views, so a recycled holder never keeps the other mode's
        // visibility.
        if (editorOrBuy){
            viewHolder.rlPriceNum.setVisibility(View.VISIBLE);
            viewHolder.rlNum.setVisibility(View.GONE);
        }else {
            viewHolder.rlPriceNum.setVisibility(View.GONE);
            viewHolder.rlNum.setVisibility(View.VISIBLE);
        }

        Glide.with(context).load(list.get(position).getMap().getGoodsImg()).into(viewHolder.iv_img);
        viewHolder.tv_title.setText(list.get(position).getMap().getGoodsName());
        viewHolder.tv_price.setText("¥ "+list.get(position).getMap().getFxPrice());
        viewHolder.tv_num.setText("x"+list.get(position).getMap().getCartNumber());
        viewHolder.ed_num.setText(""+list.get(position).getMap().getCartNumber());

        viewHolder.tvGoodsType.setText(list.get(position).getMap().goodsAttrName+" "+list.get(position).getMap().color);
        //减
        viewHolder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts at 1 or below are left as they are, so this button never takes the
                // quantity under 1: a shown 2 becomes 1 and is reported, a shown 1 does nothing.
                if (shownNum(viewHolder, position) > 1) {
                    int num = shownNum(viewHolder, position) - 1;
                    viewHolder.ed_num.setText("" + num);
                    // Only the shown text and the listener change here; the row's cartNumber and
                    // allPrice keep their old values.
                    shoppingCartAdaperListener.editorShoppingCart(position,list.get(position).getMap().getCartId(),""+num);
                }
            }
        });

        //加
        viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Has no upper bound: a shown 3 becomes 4 and is reported.
                int num = shownNum(viewHolder, position) + 1;
                viewHolder.ed_num.setText("" + num);
                shoppingCartAdaperListener.editorShoppingCart(position,list.get(position).getMap().getCartId(),""+num);
            }
        });

        // Every bind shows this row's own entry in selectPosition, which setData sets. The listener
        // of this holder's earlier bind is taken off first, so setChecked here changes no totals.
        viewHolder.cbSelect.setOnCheckedChangeListener(null);
        if (selectPosition.contains(position)) {       // 如果当前这一项被选
            viewHolder.cbSelect.setChecked(true);
            viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
        } else {
            viewHolder.cbSelect.setChecked(false);
            viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_no));
        }

        // The listener captures the position of this bind, and that position is what gets added or
        // removed.
        viewHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {                    // 监听每个item
                if (isChecked) {    // 如果当前item被勾选则加入到集合中
                    selectPosition.add(position);
                    shoppingCartAdaperListener.getSelectPosition(selectPosition);
                    checkedNum++;
                    viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_gouwuche));
                    // Uses the bound cartNumber, not the number in ed_num: a price of "12.5" with
                    // cartNumber 2 adds 25.0 to allPrice.
                    fxPrice = Double.parseDouble(list.get(position).getMap().getFxPrice())*list.get(position).getMap().getCartNumber();
                    allPrice+=fxPrice;
                    double allNewPrice = DoubleUtils.formatDouble1(allPrice);
                    // Reports all-selected only when every row is checked, for example 3 of 3.
                    if (checkedNum== list.size()){
                        shoppingCartAdaperListener.setAllImageSelect(true,allNewPrice);
                    }else {
                        shoppingCartAdaperListener.setAllImageSelect(false,allNewPrice);
                    }
                } else {           // 否则，当checkbox不为被勾选的时候
                    if (selectPosition != null && selectPosition.size() != 0) {
                        for (int i = 0; i < selectPosition.size(); i++) {
                            // selectPosition.get(i) is an Integer compared with an int, so it is
                            // unboxed and the values are compared.
                            if (selectPosition.get(i) == position) {     // 找到当前position
                                // remove(int) removes by index i, not by value.
                                selectPosition.remove(i);                          // 如果当前item在集合中，则移除
                            }
                        }
                    }
                    shoppingCartAdaperListener.getSelectPosition(selectPosition);
                    checkedNum --;
                    viewHolder.cbSelect.setBackground(context.getResources().getDrawable(R.mipmap.gouxuan_no));
                    // Subtracts the same unit price times cartNumber that was added when the row
                    // was checked.
                    fxPrice = Double.parseDouble(list.get(position).getMap().getFxPrice())*list.get(position).getMap().getCartNumber();
                    allPrice-=fxPrice;
                    double allNewPrice = DoubleUtils.formatDouble1(allPrice);
                    if (checkedNum == list.size()){
                        shoppingCartAdaperListener.setAllImageSelect(true,allNewPrice);
                    }else if (checkedNum<list.size()&&checkedNum>0){
                        shoppingCartAdaperListener.setAllImageSelect(false,allNewPrice);
                    }else if (checkedNum==0){
                        shoppingCartAdaperListener.setAllImageSelect(false,0);
                    }
                }
            }
        });

    }

    /**
     * The quantity typed in ed_num, or the row's cartNumber when the field holds no number (for
     * example when the user has cleared it).
     */
    private int shownNum(ViewHolder viewHolder, int position) {
        try {
            return Integer.parseInt(viewHolder.ed_num.getText().toString());
        } catch (NumberFormatException e) {
            return list.get(position).getMap().getCartNumber();
        }
    }

    @Override
    public int getItemCount() {
        return list.size() != 0 ? list.size() : 0;
    }

    /**
     * The list reference is stored as given, not copied, and all rows are rebound. The selection
     * starts again with every row (isAllSelect) or none, shown or not, and is reported with its
     * total.
     */
    public void setData(List<ShoppingCart.ListBean> list, boolean isAllSelect) {
        this.list = list;
        selectPosition.clear();
        checkedNum = 0;
        allPrice = 0;
        // isAllSelect is part of the loop condition, so no row is added when it is false. Example:
        // rows "10"×1 and "5.5"×2 give checkedNum 2 and allPrice 21.0.
        for (int i = 0; isAllSelect && i < list.size(); i++) {
            selectPosition.add(i);
            checkedNum++;
            allPrice += Double.parseDouble(list.get(i).getMap().getFxPrice()) * list.get(i).getMap().getCartNumber();
        }
        // The listener gets the new selection and total before the rows are rebound.
        shoppingCartAdaperListener.getSelectPosition(selectPosition);
        shoppingCartAdaperListener.setAllImageSelect(isAllSelect, DoubleUtils.formatDouble1(allPrice));
        // Rebinding sets each checkbox from selectPosition; its listener is removed first, so this
        // changes no totals.
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once, so each bind only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbSelect;
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_num;
        private RelativeLayout rlPriceNum;
        private RelativeLayout rlNum;
        private ImageView iv_sub;
        private ImageView iv_add;
        private EditText ed_num;
        private TextView tvGoodsType;


        public ViewHolder(View view) {
            super(view);
            cbSelect = view.findViewById(R.id.cb_select);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
            rlPriceNum = view.findViewById(R.id.rl_price_num);
            rlNum = view.findViewById(R.id.rl_num);
            iv_sub = view.findViewById(R.id.iv_sub);
            iv_add = view.findViewById(R.id.iv_add);
            ed_num = view.findViewById(R.id.ed_num);
            tvGoodsType = view.findViewById(R.id.tv_goods_type);
        }
    }


    // 编辑按钮点击时，改变标志，重新填充数据
    public void setEditorOrBuy(boolean editorOrBuy) {
        // Rebinds every row so that onBindViewHolder applies the new rlPriceNum/rlNum visibility.
        this.editorOrBuy = editorOrBuy;
        notifyDataSetChanged();
    }
}
