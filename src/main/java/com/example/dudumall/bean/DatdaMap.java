/*
 * Data holder pairing an OdList list with an OgList list; it has plain accessors, and toString
 * prints both lists so a whole response can be logged.
 */
package com.example.dudumall.bean;

import java.util.List;

public class DatdaMap {
    private List<OdList>odList;
    private List<OgList> ogList;

    public List<OdList> getOdList() {
        return odList;
    }

    public void setOdList(List<OdList> odList) {
        this.odList = odList;
    }

    public List<OgList> getOgList() {
        return ogList;
    }

    public void setOgList(List<OgList> ogList) {
        this.ogList = ogList;
    }

    @Override
    public String toString() {
        return "DatdaMap{" +
                "odList=" + odList +
                ", ogList=" + ogList +
                '}';
    }
}
