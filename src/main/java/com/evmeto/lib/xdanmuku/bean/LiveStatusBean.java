package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;

import java.io.Serializable;
import java.util.HashMap;

/**
 * RSS message: the room went on or off the air (liveStatus is the "ss" value); code tells why.
 */
public class LiveStatusBean extends BaseBean implements Serializable {
    private String liveStatus;
    private String code;
    private String endTime;

    public LiveStatusBean(HashMap<String, String> data) {
        super();
        mData = data;
        mType = Type.RSS;
        MessagePack.getLiveStatusBEan(this, data);
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
