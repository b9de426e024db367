/*
 * Holds a share-reward message tagged Type.SHARE_URL in five public string fields. These default
 * to "" and are read or written directly, with no accessors. The map constructor passes the map to
 * Response, sets the type, then calls MessagePack.getShareAwardBean with itself and the map.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 分享奖励消息
 * Type SHARE_URL;
 */

public class ShareAward extends Response implements Serializable{

    public String nick = "";
    public String silver = "";
    public String uid = "";
    public String rid = "";
    public String gid = "";


    public ShareAward() {
        mType = Type.SHARE_URL;
    }

    public ShareAward(HashMap<String, String> mData) {
        super(mData);
        mType = Type.SHARE_URL;
        MessagePack.getShareAwardBean(this, mData);
    }

    @Override
    public String toString() {
        return "ShareAward{" +
                "nick='" + nick + '\'' +
                ", silver='" + silver + '\'' +
                ", uid='" + uid + '\'' +
                ", rid='" + rid + '\'' +
                ", gid='" + gid + '\'' +
                '}';
    }
}
