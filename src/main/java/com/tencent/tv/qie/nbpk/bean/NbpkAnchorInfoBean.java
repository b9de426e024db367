/*
 * Serializable anchor record whose fastjson annotations map room_id, anchor_name and anchor_uid
 * onto camel-case fields.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NbpkAnchorInfoBean implements Serializable {
    @JSONField(name = ("room_id"))
    public String roomID;
    @JSONField(name = "anchor_name")
    public String anchorName;
    @JSONField(name = "anchor_uid")
    public String anchorUid;

    /**
     * Prints all three values in quotes; a null field shows as the text null inside them.
     */
    @Override
    public String toString() {
        return "NbpkAnchorInfoBean{" +
                "anchorName='" + anchorName + '\'' +
                ", anchorUid='" + anchorUid + '\'' +
                ", roomID='" + roomID + '\'' +
                '}';
    }
}
