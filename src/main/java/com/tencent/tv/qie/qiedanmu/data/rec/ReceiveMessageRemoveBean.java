/*
 * Names a user and an array of message ids, read from the uid and id keys.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReceiveMessageRemoveBean implements Serializable {
    @JSONField(name = "uid")
    public int uid;
    @JSONField(name = "id")
    public String[] id;
}
