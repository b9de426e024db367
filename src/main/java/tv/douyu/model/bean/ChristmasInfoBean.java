/*
 * Serializable pair of a room id and a nickname, both kept as strings with plain getters and
 * setters and no checks.
 */
package tv.douyu.model.bean;

import java.io.Serializable;

/**
 * 圣诞活动房间消息
 */
public class ChristmasInfoBean implements Serializable {

    /**
     * The id is text, so numeric comparison needs parsing by the caller.
     */
    private String room_id;
    private String nickname;

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
