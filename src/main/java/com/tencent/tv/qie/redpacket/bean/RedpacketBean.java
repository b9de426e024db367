/*
 * Serializable wrapper whose only field is a list of RoomRedPacketBean.
 */
package com.tencent.tv.qie.redpacket.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean;

import java.io.Serializable;
import java.util.List;

public class RedpacketBean implements Serializable {
    /**
     * fastjson maps the JSON key list onto this field.
     */
    @JSONField(name = "list")
    public List<RoomRedPacketBean> redPacketList;
}
