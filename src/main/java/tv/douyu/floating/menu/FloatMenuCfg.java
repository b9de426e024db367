/*
 * Used for the menu window, its button row and each button's height.
 */
package tv.douyu.floating.menu;

/**
 * 悬浮球菜单的宽高（px）
 */
public class FloatMenuCfg {

    public final int width;
    public final int height;

    public FloatMenuCfg(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
