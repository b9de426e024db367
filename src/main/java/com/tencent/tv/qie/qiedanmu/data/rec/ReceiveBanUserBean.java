/*
 * Names a banned user and when the ban ends; expireAt is read from the expire_at key.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReceiveBanUserBean implements Serializable {
    public int uid;
    public String nickname;
    @JSONField(name = "expire_at")
    public long expireAt;
}
