/*
 * Carries a single count, uc, for a message tagged Type.ROOM_HOTV. The map constructor passes
 * itself and the raw map to MessagePack.getHotV.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/***
 * 关注人数
 */
public class UpdateHotV extends Response implements Serializable {

    private int uc = 0;

    public UpdateHotV() {
        mType = Type.ROOM_HOTV;
    }

    public UpdateHotV(HashMap<String, String> mData) {
        // This constructor does not call super(mData). The implicit no-argument Response
        // constructor runs first, and the map is then stored in mData directly.
        this.mData = mData;
        mType = Type.ROOM_HOTV;
        MessagePack.getHotV(this, mData);
    }

    public int getUc() {
        return uc;
    }

    public void setUc(int uc) {
        this.uc = uc;
    }
}
