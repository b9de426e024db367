/*
 * Serializable fastjson wrapper for a list of NewRecoLiveBean recommendations, exposed both as a
 * public field and through a getter and setter.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.mainpage.NewRecoLiveBean;

import java.io.Serializable;
import java.util.List;

public class PlayerRecommendBean implements Serializable {
    @JSONField(name = "list")
    public List<NewRecoLiveBean>
        list;

    public List<NewRecoLiveBean> getList() {
        return list;
    }

    public void setList(List<NewRecoLiveBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so an unset list shows as
        // PlayerRecommendBean{list=null}.
        return "PlayerRecommendBean{" +
                "list=" + list +
                '}';
    }
}
