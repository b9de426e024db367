/*
 * Serializable tree node: a name, an id from key a_id, and child areas.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NbpkAreaBean implements Serializable {
    public String name;
    @JSONField(name = "a_id")
    public String aId;
    public List<NbpkAreaBean> childrens;


}
