/*
 * One public flag set by the constructor; false means the switch came from any other source.
 */
package tv.douyu.view.eventbus;

/**
 * 切回竖屏去充值；isRechargeViewClick 表示来自首充入口
 */
public class SwitchToPortraitEvent {

    public boolean isRechargeViewClick;

    public SwitchToPortraitEvent(boolean isRechargeViewClick) {
        this.isRechargeViewClick = isRechargeViewClick;
    }
}
