/*
 * One department entry: a name, an int count and a nested DatdaMap, each set by Gson from the key
 * of the same name. A missing datdaMap key leaves getDatdaMap() null.
 */
package com.example.dudumall.bean;

/**
 * IMLIST 下级部门 (DatdaMap.odList 的元素)
 */
public class OdList {

    private String name;
    private int num;
    private DatdaMap datdaMap;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public DatdaMap getDatdaMap() {
        return datdaMap;
    }
}
