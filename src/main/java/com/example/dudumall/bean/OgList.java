/*
 * One contact-list member parsed by Gson from matching keys. Its choose flag also has a setter, so
 * it can be changed after parsing, and it is false when the reply omits it.
 */
package com.example.dudumall.bean;

/**
 * IMLIST 通讯录成员 (IMListBean.list 与 DatdaMap.ogList 的元素)
 */
public class OgList {

    private String id;
    private String name;
    private String zwName;
    private String account;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZwName() {
        return zwName;
    }

    public String getAccount() {
        return account;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
