/*
 * Lists bank cards for choosing one, with a radio button checked only on the card whose id equals
 * the id passed at construction.
 */
package com.example.dudumall.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.MyBankCard;

import java.util.List;

public class MyBankCardChooseAdapter extends BaseQuickAdapter<MyBankCard.ListBean,BaseViewHolder> {
    private final String mId;

    public MyBankCardChooseAdapter(int layoutResId, List<MyBankCard.ListBean> data,String id) {
        super(layoutResId, data);
        mId = id;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyBankCard.ListBean item) {
        RadioButton radioButton = baseViewHolder.getView(R.id.radioButton);
        // Both branches set the button because holders are reused; getId() must be non-null here.
        if (item.getId().equals(mId)){
            radioButton.setChecked(true);
        }else {
            radioButton.setChecked(false);
        }
        baseViewHolder.setText(R.id.name,item.getCardName());
        String card = item.getCard();
        // Joins the tail label, the last four characters and the card type with nothing between
        // the digits and the type, so a card ending 7890 shows the label, then 7890 and the type
        // run together.
        baseViewHolder.setText(R.id.tip,"尾号 "+card.substring( card.length() - 4, card.length()) +"" +
                item.getCardType());
    }
}
