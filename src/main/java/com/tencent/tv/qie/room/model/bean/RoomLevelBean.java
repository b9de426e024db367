/*
 * Holds the chat-level data that RoomInfo reads from user_chat_level. room_level is a string that
 * defaults to "", and select_range stays null when its key is absent from the JSON.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomLevelBean implements Serializable {
    @JSONField(name = "room_level")
    private String room_level = "";
    @JSONField(name = "select_range")
    private ArrayList<String> select_range;

    public String getRoom_level() {
        return room_level;
    }

    public ArrayList<String> getSelect_range() {
        return select_range;
    }

    public void setRoom_level(String room_level) {
        this.room_level = room_level;
    }

    public void setSelect_range(ArrayList<String> select_range) {
        this.select_range = select_range;
    }
}
