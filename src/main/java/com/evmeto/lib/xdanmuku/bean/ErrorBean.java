package com.evmeto.lib.xdanmuku.bean;

import android.text.TextUtils;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * ERROR message of the danmaku server. The client stamps the socket message type on it
 * (100 = room connection, 101 = danmaku) before it reaches the listener.
 */
public class ErrorBean extends Response implements Serializable {
    private String code;
    private int type;

    public ErrorBean(HashMap<String, String> data) {
        super(data);
        mType = Type.ERROR;
        MessagePack.getErrorBean(this, data);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The server's text when it sent one; otherwise a text naming the code, or "" when there is
     * neither, which the listener treats as a client-side failure.
     */
    public String getMessage() {
        String msg = mData == null ? null : mData.get("msg");
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return TextUtils.isEmpty(code) ? "" : "弹幕服务器连接失败(" + code + ")";
    }
}
