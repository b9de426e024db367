/*
 * Adds a room ID and a group ID to Response, each starting as an empty string and read or replaced
 * only through plain getters and setters.
 */
package com.evmeto.lib.xdanmuku.bean;

import com.evmeto.lib.xdanmuku.utils.Response;

public class BaseBean extends Response {
    /**
     * 房间id
     */
    protected String roomID = "";

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    /**
     * 分组id
     */
    protected String groupID = "";

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

}
