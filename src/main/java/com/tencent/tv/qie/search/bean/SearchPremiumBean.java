/*
 * Wraps a list of NewRecoLiveBean read from the JSON key list; the field is public and also
 * reachable through its getter and setter, and toString prints the list's own string form.
 */
package com.tencent.tv.qie.search.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;

import java.io.Serializable;
import java.util.List;

public class SearchPremiumBean implements Serializable {
    @JSONField(name = "list")
    public List<NewRecoLiveBean> list;

    public List<NewRecoLiveBean> getList() {
        return list;
    }

    public void setList(List<NewRecoLiveBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "PlayerRecommendBean{" +
                "list=" + list +
                '}';
    }
}
