/*
 * Represents a user-entered-room message tagged Type.USERENTER, pairing a room ID and a gt string
 * with an optional UserInfoBean. The level, nickname and title getters read through the
 * UserInfoBean and return null while it is absent. The map constructor sets the type, then hands
 * itself and the map to MessagePack.getRoomWelcomeMsgBean.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.MessagePack;
import com.evmeto.lib.xdanmuku.utils.Response;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 进入房间欢迎
 */
public class RoomWelcomeMsgBean extends Response implements Serializable {

    private UserInfoBean mUserInfo = null;
    private String roomID = "";
    /**
     * Unlike roomID, gt has no initializer and is null until set. It is separate from the gt
     * inside mUserInfo, which getUserTitle returns.
     */
    private String gt;

    public RoomWelcomeMsgBean() {
        mType = Type.USERENTER;
    }

    public RoomWelcomeMsgBean(HashMap<String, String> mData) {
        super(mData);
        mType = Type.USERENTER;
        MessagePack.getRoomWelcomeMsgBean(this, mData);
    }

    public UserInfoBean getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfoBean mUserInfo) {
        this.mUserInfo = mUserInfo;
    }

    public String getUserLever() {
        UserInfoBean mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return null;
        }
        return mUserInfo.getLevel();
    }

    public String getNickName() {
        UserInfoBean mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return null;
        }
        return mUserInfo.getNickName();
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    @Override
    public String toString() {
        // Without user info, a fixed message replaces the field dump. The entries are joined
        // without separators, so roomID 1, nickname A and strength 5 print as
        // RoomWelcomeMsgBean{roomID='1'nickname='A'strength='5'}.
        if (mUserInfo == null) {
            return "userInfoBean is null";
        } else {
            return "RoomWelcomeMsgBean{" +
                    "roomID='" + roomID + '\'' +
                    "nickname='" + mUserInfo.getNickName() + '\'' +
                    "strength='" + mUserInfo.getStrength() + '\'' +
                    '}';
        }
    }
    /***
     * 获取用户的头衔
     */
    public String getUserTitle() {
        UserInfoBean mUserInfo = getUserInfo();
        if (mUserInfo == null) {
            return null;
        }
        return mUserInfo.getGt();
    }
}
