/*
 * Carries the target room id in a public field set by the constructor.
 */
package tv.douyu.view.eventbus;

/**
 * 切换到另一个直播间
 */
public class RoomChangeEvent {

    public String roomId;

    public RoomChangeEvent(String roomId) {
        this.roomId = roomId;
    }
}
