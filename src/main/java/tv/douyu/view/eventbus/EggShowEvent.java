/*
 * One public flag, set by the constructor and still writable afterwards.
 */
package tv.douyu.view.eventbus;

/**
 * 彩蛋入口显示或隐藏
 */
public class EggShowEvent {

    public boolean isShow;

    public EggShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
