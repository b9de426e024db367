/*
 * Carries a reply to an admin-setting action, built either empty or from a parsed key/value
 * message. The map constructor passes the map to Response, tags the object as Type.SETADMINRES,
 * then lets MessagePack.getAdminBean copy values into the public fields.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 管理设置反馈消息
 */

public class AdminBean extends Response implements Serializable {

    /**
     * Each field starts as an empty string, so one that MessagePack.getAdminBean leaves untouched
     * reads as "" rather than null, in toString too.
     */
    public String rescode = "";//反馈码

    public String group = "";//反馈类别
    public String userid = "";//操作人用户ID
    public String opuid = "";//被操作的用户ID
    public String adnick = "";//用户昵称
    public String rid = "";//房间ID
    public String gid = "";
    public String level = "";

    public AdminBean() {
        mType = Type.SETADMINRES;
    }

    public AdminBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.SETADMINRES;
        MessagePack.getAdminBean(this, mData);
    }

    @Override
    public String toString() {
        return "AdminBean{" +
                "rescode='" + rescode + '\'' +
                ", group='" + group + '\'' +
                ", userid='" + userid + '\'' +
                ", opuid='" + opuid + '\'' +
                ", adnick='" + adnick + '\'' +
                ", rid='" + rid + '\'' +
                ", gid='" + gid + '\'' +
                ", level='" + level + '\'' +
                '}';
    }
}
