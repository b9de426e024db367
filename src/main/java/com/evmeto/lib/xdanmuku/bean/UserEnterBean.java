package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;

import java.io.Serializable;
import java.util.HashMap;

/**
 * UENTER message: a user entered the room; the client turns it into the older welcome message.
 */
public class UserEnterBean extends BaseBean implements Serializable {
    private UserInfoBean userInfo;
    private String gt;

    public UserEnterBean(HashMap<String, String> data) {
        super();
        mData = data;
        mType = Type.UENTER;
        MessagePack.getUserEnterBean(this, data);
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }
}
