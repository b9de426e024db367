/*
 * Carries the reply to a sent danmaku as a Type.SCL message. The map constructor passes the map to
 * Response, sets the type, and MessagePack.getDanmuSendResponseBean fills both fields.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 发弹幕反馈
 */

public class DanmuSendResponseBean extends Response implements Serializable {

    /**
     * Both values start as "" and stay strings; callers must parse them before using them as
     * numbers, and "" will not parse.
     */
    private String cdtime = "";//发送间隔
    private String maxlength = "";//最大弹幕长度

    public DanmuSendResponseBean() {
        mType = Type.SCL;
    }


    public DanmuSendResponseBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.SCL;
        MessagePack.getDanmuSendResponseBean(this, mData);
    }

    public void setCdtime(String cdtime) {
        this.cdtime = cdtime;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public String getCdtime() {
        return cdtime;
    }

    public String getMaxlength() {
        return maxlength;
    }

    @Override
    public String toString() {
        return "DanmuSendResponseBean{" +
                "cdtime='" + cdtime + '\'' +
                ", maxlength='" + maxlength + '\'' +
                '}';
    }
}
