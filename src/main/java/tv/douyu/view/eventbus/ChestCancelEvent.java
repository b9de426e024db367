/*
 * An empty marker event: receivers react to its type alone.
 */
package tv.douyu.view.eventbus;

//宝箱取消任务事件
public class ChestCancelEvent {

    public ChestCancelEvent() {
    }

}
