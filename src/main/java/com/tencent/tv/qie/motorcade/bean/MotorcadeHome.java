/*
 * Home data mapped by fastjson: list holds many MotorcadeInfoBean entries and my holds a single
 * one; either stays null when its key is absent.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class MotorcadeHome {

    @JSONField(name = "list")
    private ArrayList<MotorcadeInfoBean> list;

    @JSONField(name = "my")
    private MotorcadeInfoBean my;

    public ArrayList<MotorcadeInfoBean> getList() {
        return list;
    }

    public MotorcadeInfoBean getMy() {
        return my;
    }

    public void setList(ArrayList<MotorcadeInfoBean> list) {
        this.list = list;
    }

    public void setMy(MotorcadeInfoBean my) {
        this.my = my;
    }
}
