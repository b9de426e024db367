/*
 * An empty marker event: receivers react to its type alone.
 */
package tv.douyu.view.eventbus;

//主播任务宝箱
public class AnchorTasksChestNotShowEvent {

    public AnchorTasksChestNotShowEvent() {
    }

}
