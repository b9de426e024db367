/*
 * Event carrying a room id, show style and category type; the only constructor sets all three,
 * replacing the "1" and "0" initial values.
 */
package com.tencent.tv.qie.danmuku.event;

public class ChangeLiveRoomEvent {

    public String roomId;

    public String showStyle = "1";

    public String cateType = "0";

    public ChangeLiveRoomEvent(String roomId, String showStyle, String cateType) {
        this.roomId = roomId;
        this.showStyle = showStyle;
        this.cateType = cateType;
    }

}
