/*
 * An empty marker event: receivers react to its type alone.
 */
package tv.douyu.view.eventbus;

/**
 * 开播网页销毁事件
 */
public class CallQieRankActivityDestroyEvent {

    public CallQieRankActivityDestroyEvent() {
    }

}
