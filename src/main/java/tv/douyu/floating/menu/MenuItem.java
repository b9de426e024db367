/*
 * FloatMenu reads icon and tag once when building the button, so set tag before buildMenu.
 */
package tv.douyu.floating.menu;

import android.view.View;

/**
 * 悬浮球菜单的一项：图标、标记（tag，也设在它的按钮上）和点击后的动作
 */
public abstract class MenuItem {

    public final int icon;
    public String tag;

    public MenuItem(int icon) {
        this.icon = icon;
    }

    public abstract void action(View view);
}
