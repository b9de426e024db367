/*
 * Carries one boolean, updateRoomModel, which is set once by its constructor.
 */
package tv.douyu.view.eventbus;

public class RefreshRoomInfoEvent {
    public boolean updateRoomModel;

    public RefreshRoomInfoEvent(boolean updateRoomModel) {
        this.updateRoomModel = updateRoomModel;
    }
}
