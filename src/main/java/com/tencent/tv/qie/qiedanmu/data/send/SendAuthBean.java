/*
 * Builds the authentication packet. The constructors store the user id, token and room id; the
 * one-argument form reads uid and token from QieDanmuManager. parse() then serializes this whole
 * object with fastjson into the body under operation "DANMU_EVENT_7" before the parent encodes it.
 */
package com.tencent.tv.qie.qiedanmu.data.send;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.core.DefaultSendBean;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;

import java.util.Arrays;

/**
 * 发送用户认证
 */
public class SendAuthBean extends DefaultSendBean {

    public int uid;
    public String token;
    public String roomId;
    /**
     * Read once when the object is built, so the packet carries whatever device code QieNetClient
     * returned at that moment.
     */
    public String deviceId = QieNetClient.getDVCode();
    public String platform = "android";
    /**
     * Starts as an empty array, not null, so both the JSON body and toString show [].
     */
    public String[] unAccepts = new String[0];

    public SendAuthBean(int uid, String token, String roomId) {
        this.uid = uid;
        this.token = token;
        this.roomId = roomId;
    }

    public SendAuthBean(String roomId) {
        // Integer.parseInt throws NumberFormatException when the stored uid is null or not
        // numeric, so this form needs a numeric uid.
        this(Integer.parseInt(QieDanmuManager.getUid()), QieDanmuManager.getTokenId(), roomId);
    }

    @Override
    public byte[] parse() {
        setOperation("DANMU_EVENT_7");
        // The body is this object itself, so any public field added to this class also goes out in
        // the packet.
        setBody(JSON.toJSONString(this));
        return super.parse();
    }

    @Override
    public String toString() {
        return "SendAuthBean{" +
                "uid=" + uid +
                ", token='" + token + '\'' +
                ", roomId='" + roomId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", platform='" + platform + '\'' +
                ", unAccepts=" + Arrays.toString(unAccepts) +
                '}';
    }
}
