/*
 * Serializable value holding a user id, a nickname and two flags. The single constructor sets all
 * four public fields together, with no checks or defaults.
 */
package com.tencent.qie.voiceroom.bean;

import java.io.Serializable;

public class VoiceRoomGiftSendUserInfoBean implements Serializable {

    public boolean isAnchor;//是否主播
    public boolean isAll;//是否全麦
    public String userId;//用户id
    public String nickname;//用户昵称

    public VoiceRoomGiftSendUserInfoBean(String userId, String nickname, boolean isAnchor, boolean isAll) {
        this.userId = userId;
        this.nickname = nickname;
        this.isAnchor = isAnchor;
        this.isAll = isAll;
    }
}
