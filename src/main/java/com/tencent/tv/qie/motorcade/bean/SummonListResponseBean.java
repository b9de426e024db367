/*
 * Top-level response for summon data: fastjson fills the list key into a list of SummonListBean
 * entries, and the list stays null when the key is absent.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SummonListResponseBean implements Serializable {

    @JSONField(name = "list")
    private List<SummonListBean> list;

    public List<SummonListBean> getList() {
        return list;
    }

    public void setList(List<SummonListBean> list) {
        this.list = list;
    }
}
