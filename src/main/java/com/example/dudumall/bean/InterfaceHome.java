/*
 * Holder for a home-screen response made of a status string, a message and a nested MapBean with
 * the user's figures. MapBean keeps numbers as int or double and flags as boolean, so any field
 * not filled keeps the Java default of 0, false or null.
 */
package com.example.dudumall.bean;

public class InterfaceHome {

    private String status;
    private MapBean map;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MapBean getMap() {
        return map;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class MapBean {

        /**
         * Each stored number is plain int or double, so a missing value reads as 0 and cannot be
         * told apart from a real zero.
         */
        private int integralFlag;
        private String tel;
        private int integralProportion;
        private String sex;
        private boolean proxyUser;
        private String userName;
        private int bankCardNum;
        /**
         * Wallet and integral are doubles, so they can hold fractional amounts.
         */
        private double wallet;
        private boolean isPayPassword;
        private double integral;
        private int unreadNotice;
        /**
         * Public and without accessors, so this field is read and written directly.
         */
        public String dataFlag;

        //消息是否充值流水
        public boolean isCharge;


        //是否是实操考试
        public String isPx;
        private int unreadMessage;

        public String getIsPx() {
            return isPx;
        }

        public void setIsPx(String isPx) {
            this.isPx = isPx;
        }

        public int getUnreadMessage() {
            return unreadMessage;
        }

        public void setUnreadMessage(int unreadMessage) {
            this.unreadMessage = unreadMessage;
        }

        public int getUnreadNotice() {
            return unreadNotice;
        }

        public void setUnreadNotice(int unreadNotice) {
            this.unreadNotice = unreadNotice;
        }

        public boolean isProxyUser() {
            return proxyUser;
        }

        public void setProxyUser(boolean proxyUser) {
            this.proxyUser = proxyUser;
        }

        public int getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(int bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public double getIntegral() {
            return integral;
        }

        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public int getIntegralFlag() {
            return integralFlag;
        }

        public void setIntegralFlag(int integralFlag) {
            this.integralFlag = integralFlag;
        }

        public int getIntegralProportion() {
            return integralProportion;
        }

        public void setIntegralProportion(int integralProportion) {
            this.integralProportion = integralProportion;
        }

        /**
         * The boolean getter takes the "is" prefix on top of the field name, giving
         * isIsPayPassword.
         */
        public boolean isIsPayPassword() {
            return isPayPassword;
        }

        public void setIsPayPassword(boolean isPayPassword) {
            this.isPayPassword = isPayPassword;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }
    }
}
