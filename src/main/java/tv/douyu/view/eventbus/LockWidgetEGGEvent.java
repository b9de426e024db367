/*
 * Its public flag is set to true by the single constructor, but receivers can still change it.
 */
package tv.douyu.view.eventbus;

/**
 * 锁屏显示/隐藏事件
 */
public class LockWidgetEGGEvent {

    public boolean isFull;

    //Full表示正在直播间
    public LockWidgetEGGEvent() {
        isFull = true;
    }
}
