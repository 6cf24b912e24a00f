/*
 * Holder for an account string, a list of MapList entries under xjbm, a message and a
 * DivisionBean. It only stores and returns these values, and toString quotes the two string fields
 * while printing the list and the division through their own toString.
 */
package com.example.dudumall.bean;

import java.util.List;

public class IMMap {
    private String acount;
    private List<MapList> xjbm;
    private String message;
    private DivisionBean division;
    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public List<MapList> getXjbm() {
        return xjbm;
    }

    public void setXjbm(List<MapList> xjbm) {
        this.xjbm = xjbm;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DivisionBean getDivision() {
        return division;
    }

    public void setDivision(DivisionBean division) {
        this.division = division;
    }

    @Override
    public String toString() {
        return "IMMap{" +
                "acount='" + acount + '\'' +
                ", xjbm=" + xjbm +
                ", message='" + message + '\'' +
                ", division=" + division +
                '}';
    }
}
