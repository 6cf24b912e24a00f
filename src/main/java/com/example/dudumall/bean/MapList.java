/*
 * Gson reads name, num and datdaMap from each department entry; name and datdaMap can also be set
 * later, while num has no setter.
 */
package com.example.dudumall.bean;

/**
 * IMLIST 部门 (IMMap.xjbm 的元素)
 */
public class MapList {

    private String name;
    private int num;
    private DatdaMap datdaMap;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public DatdaMap getDatdaMap() {
        return datdaMap;
    }

    public void setDatdaMap(DatdaMap datdaMap) {
        this.datdaMap = datdaMap;
    }
}
