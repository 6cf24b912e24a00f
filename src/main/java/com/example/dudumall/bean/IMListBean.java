/*
 * Response holder for a list of OgList entries plus an IMMap, an IMObj and a status. The status is
 * a String, so checks against it compare text rather than numbers. toString nests the toString of
 * each part for logging.
 */
package com.example.dudumall.bean;

import java.util.List;

public class IMListBean {
    private List<OgList> list;
    private IMMap map;
    private IMObj object;
    private String status;

    public List<OgList> getList() {
        return list;
    }

    public void setList(List<OgList> list) {
        this.list = list;
    }

    public IMMap getMap() {
        return map;
    }

    public void setMap(IMMap map) {
        this.map = map;
    }

    public IMObj getObject() {
        return object;
    }

    public void setObject(IMObj object) {
        this.object = object;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "IMListBean{" +
                "list=" + list +
                ", map=" + map +
                ", object=" + object +
                ", status='" + status + '\'' +
                '}';
    }
}
