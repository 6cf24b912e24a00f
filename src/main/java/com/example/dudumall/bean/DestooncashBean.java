/*
 * Gson reads the reply's map into one MapBean: wallet and limitCash as doubles, plus the bound
 * card's id, cardName, card and cardType as text.
 */
package com.example.dudumall.bean;

/**
 * Gson bean for the JSON reply of Connector.my_destooncash_URL (提现页: 余额与绑定的银行卡)
 */
public class DestooncashBean {

    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {

        /**
         * Doubles default to 0.0, so a missing wallet or limitCash key looks the same as a zero
         * amount.
         */
        private double wallet;
        private double limitCash;
        private String id;
        private String cardName;
        private String card;
        private String cardType;

        public double getWallet() {
            return wallet;
        }

        public double getLimitCash() {
            return limitCash;
        }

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
