/*
 * Settings for a floating ball: size in pixels, an icon resource set as its background, a docking
 * gravity whose only value is RIGHT_CENTER, and the tuck flag, which starts true.
 */
package tv.douyu.floating.floatball;

/**
 * 悬浮球的大小（px）、图标和初始停靠位置
 */
public class FloatBallCfg {

    public enum Gravity {
        RIGHT_CENTER
    }

    public final int size;
    public final int icon;
    public final Gravity gravity;
    public boolean hideHalfLater = true;

    public FloatBallCfg(int size, int icon, Gravity gravity) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
    }

    /** 停靠后是否缩进一半到屏幕边缘；FloatBallManager 只停靠不缩进 */
    public void setHideHalfLater(boolean hideHalfLater) {
        this.hideHalfLater = hideHalfLater;
    }
}
