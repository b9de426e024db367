/*
 * Wraps a Type.GB message whose single value b is filled by MessagePack.getEGanChangeBean. The map
 * constructor assigns the inherited mData itself, so Response's no-argument constructor runs
 * instead of its map constructor; b is null until set.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

public class EGanChangeBean extends Response implements Serializable {

    public String b;


    public EGanChangeBean() {
        mType = Type.GB;
    }

    public EGanChangeBean(HashMap<String, String> mData) {
        this.mData = mData;
        mType = Type.GB;
        MessagePack.getEGanChangeBean(this, mData);
    }


    @Override
    public String toString() {
        return "EGanChangeBean{" +
                "b='" + b + '\'' +
                '}';
    }

}
