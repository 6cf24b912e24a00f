/*
 * Holder for one chosen goods attribute: its name, an id, a color and three integer positions. The
 * constructor sets all six at once, and each can later be replaced through its setter.
 */
package com.example.dudumall.bean;

public class SelectGoodsTypeBean {

    private String goodAttrName;
    private int goodsAid;

    /**
     * The arguments run name, id, color, position, typePosition, colorPosition, which is not the
     * order the fields are declared in, so callers must follow this parameter list.
     */
    public SelectGoodsTypeBean(String goodAttrName, int goodsAid, String color, int position, int typePosition, int colorPosition) {
        this.goodAttrName = goodAttrName;
        this.goodsAid = goodsAid;
        this.color = color;
        this.position = position;
        this.typePosition = typePosition;
        this.colorPosition = colorPosition;
    }

    /**
     * The three positions are separate ints with no range checks, so any value given to the
     * constructor or a setter is stored as is.
     */
    private int position;

    private int typePosition;
    private int colorPosition;

    private String color;

    public String getGoodAttrName() {
        return goodAttrName;
    }

    public void setGoodAttrName(String goodAttrName) {
        this.goodAttrName = goodAttrName;
    }

    public int getGoodsAid() {
        return goodsAid;
    }

    public void setGoodsAid(int goodsAid) {
        this.goodsAid = goodsAid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTypePosition() {
        return typePosition;
    }

    public void setTypePosition(int typePosition) {
        this.typePosition = typePosition;
    }

    public int getColorPosition() {
        return colorPosition;
    }

    public void setColorPosition(int colorPosition) {
        this.colorPosition = colorPosition;
    }
}
