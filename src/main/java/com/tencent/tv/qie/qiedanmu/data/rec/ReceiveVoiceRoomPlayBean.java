/*
 * Holds one voice-room play effect: type selects the effect, matched against the three constants,
 * and the short-named fields carry its data through getters and setters. It is Serializable but
 * has no JSON annotations, so keys must match the field names exactly.
 */
package com.tencent.tv.qie.qiedanmu.data.rec;

import java.io.Serializable;

public class ReceiveVoiceRoomPlayBean implements Serializable {

    public static final int VOICE_ROOM_PLAY_TYPE_LIGHT = 0; // 闪烁点赞
    public static final int VOICE_ROOM_PLAY_TYPE_DICE = 1; // 抢麦骰子盒
    public static final int VOICE_ROOM_PLAY_TYPE_MARQUEE = 2; // 跑马灯

    private String dnn;
    private int ll;
    /**
     * uid is an int here, unlike the String uid in ReceiveVoiceRoomBaseBean, so the two cannot be
     * compared without conversion.
     */
    private int uid;
    private int re;
    private int type; // type类型， 1 为骰子盒抢麦， 2跑马灯随机表情
    private String nn;
    /**
     * du is a float, so fractional values survive parsing.
     */
    private float du;

    public String getDnn() {
        return dnn;
    }

    public float getDu() {
        return du;
    }

    public int getLl() {
        return ll;
    }

    public String getNn() {
        return nn;
    }

    public int getRe() {
        return re;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public void setDnn(String dnn) {
        this.dnn = dnn;
    }

    public void setDu(float du) {
        this.du = du;
    }

    public void setLl(int ll) {
        this.ll = ll;
    }

    public void setNn(String nn) {
        this.nn = nn;
    }

    public void setRe(int re) {
        this.re = re;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
