/*
 * Carries a blacklist reply: the map constructor passes the message to Response, sets
 * Type.BLACKRES and has MessagePack.getBlackBean fill the public fields.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 黑名单数据
 */

public class BlackBean extends Response implements Serializable {

    public String rescode = "";//反馈码

    /**
     * Unlike rescode these have no initial value, so they stay null unless MessagePack sets them.
     */
    public String userid;//用户id
    public String dnick;//屏蔽用户的昵称
    public String limittime;//屏蔽时间
    public String blacktype;//屏蔽类别
    public String rid;//房间
    public String gid;
    public String snick;//操作者昵称


    public BlackBean() {
        mType = Type.BLACKRES;
    }

    public BlackBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.BLACKRES;
        MessagePack.getBlackBean(this, mData);
    }

}
