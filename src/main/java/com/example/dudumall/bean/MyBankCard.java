/*
 * Gson reads the reply's list into bank card rows of id, cardName, card and cardType, all text.
 */
package com.example.dudumall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean for the JSON reply of Connector.my_BankCard_URL (我的银行卡列表)
 */
public class MyBankCard {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, and since every field is a String, Java serialization of a row needs no extra
     * work.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String cardName;
        private String card;
        private String cardType;

        public String getId() {
            return id;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCard() {
            return card;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
