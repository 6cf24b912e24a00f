/*
 * Fills bank card rows with the card name, the card type and only the last four characters of the
 * card number.
 */
package com.example.dudumall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dudumall.R;
import com.example.dudumall.bean.MyBankCard;

import java.util.List;

public class MyBankCardAdapter extends BaseQuickAdapter<MyBankCard.ListBean,BaseViewHolder> {
    public MyBankCardAdapter(int layoutResId, List<MyBankCard.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyBankCard.ListBean item) {
        baseViewHolder.setText(R.id.cardName,item.getCardName());
        baseViewHolder.setText(R.id.cardType,item.getCardType());
        String card = item.getCard();
        // Keeps the last four characters, so a card string ending in 7890 shows 7890; the card
        // must be non-null and at least four characters long.
        baseViewHolder.setText(R.id.card,card.substring( card.length() - 4, item.getCard().length()));
    }
}
