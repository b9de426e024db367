/*
 * Carries one announcement string, read from the JSON key a through @JSONField.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RoomAnnouncementBean implements Serializable {

    @JSONField(name = "a")
    public String announcement;
}
