/*
 * Keep-alive reply typed KEEPLIVE. The getters parse tick and uc from the raw map in mData on
 * every call, while the setters write the fields that only toString reads.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

//心跳包返回
public class KeepLiveBean extends Response implements Serializable {
    private long tick = 0L;
    private int uc = 0;

    public KeepLiveBean() {
        super();
        mType = Type.KEEPLIVE;
    }

    public KeepLiveBean(HashMap<String, String> data) {
        super();
        mData = data;
        mType = Type.KEEPLIVE;
        MessagePack.getKeepLive(this, data);

    }

    public long getTick() {
        // A missing "tick" entry passes null to Long.parseLong, which throws
        // NumberFormatException; non-numeric text throws the same.
        return Long.parseLong(mData.get("tick"));
    }

    public void setTick(long tick) {
        this.tick = tick;
    }

    public int getUc() {
        return Integer.parseInt(mData.get("uc"));
    }

    public void setUc(int uc) {
        this.uc = uc;
    }

    @Override
    public String toString() {
        return "DanmakuBean{" +
                "tick='" + tick + '\'' +
                "uc='" + uc + '\'' +

                '}';
    }
}
