/*
 * Carries a room id with room and category types as strings; the two-argument constructor leaves
 * roomType at its default "1".
 */
package tv.douyu.view.eventbus;

public class ChangeRoomEvent {

    public String roomId;
    public String roomType = "1";
    public String cateType = "0";

    public ChangeRoomEvent(String roomId, String cateType) {
        this.roomId = roomId;
        this.cateType = cateType;
    }

    public ChangeRoomEvent(String roomId, String roomType, String cateType) {
        this.roomId = roomId;
        this.roomType = roomType;
        this.cateType = cateType;
    }
}
