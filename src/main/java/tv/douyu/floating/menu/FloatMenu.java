/*
 * Builds the menu view: a MenuLayout of cfg's size holding one ImageView per MenuItem, whose click
 * calls that item's action with the button.
 */
package tv.douyu.floating.menu;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import tv.douyu.floating.floatball.FloatBall;

/**
 * 悬浮球展开的菜单：每个 MenuItem 一个按钮，按钮的 tag 为菜单项的 tag
 */
public class FloatMenu extends FrameLayout {

    /**
     * Exposed so FloatBallManager can pass it to onMenuLayoutView after opening the menu.
     */
    public final MenuLayout menuLayout;

    /** 菜单展开或收起时回调，用来更新悬浮球和各按钮的样子；isMenuInit 为 true 表示菜单已展开 */
    public interface OnSetFloatMenuInterface {
        void onBallBtnView(FloatBall ballView, boolean isMenuInit);

        void onMenuLayoutView(MenuLayout menuLayout);
    }

    public FloatMenu(Context context, FloatMenuCfg cfg, List<MenuItem> items) {
        super(context);
        menuLayout = new MenuLayout(context);
        addView(menuLayout, new LayoutParams(cfg.width, cfg.height));
        for (MenuItem item : items) {
            ImageView button = new ImageView(context);
            button.setBackgroundResource(item.icon);
            button.setTag(item.tag);
            button.setOnClickListener(item::action);
            // Width 0 with weight 1 shares the width evenly: a 300 px menu with three items gives
            // each button 100 px.
            menuLayout.addView(button, new LinearLayout.LayoutParams(0, cfg.height, 1f));
        }
    }
}
