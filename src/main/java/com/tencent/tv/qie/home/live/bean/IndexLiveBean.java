/*
 * Holds the live rooms that fastjson reads from the room_list key of a response.
 */
package com.tencent.tv.qie.home.live.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

public class IndexLiveBean implements Serializable {
    @JSONField(name = "room_list")
    public List<LiveBean> roomList;
}
