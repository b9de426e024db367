/*
 * Holds one user's uid and nickname as strings with plain accessors; equals is not overridden, so
 * two instances with the same values are still unequal.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 房间管理员
 */
public class RecordRoomUserBean implements Serializable {

    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
