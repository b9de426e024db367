/*
 * The ball and the menu are each their own overlay window added through WindowManager; FloatBall
 * reports drags as pixel deltas that shift the ball's layout params, and a click toggles the menu
 * window placed beside the ball. The menu exists only after items are added and buildMenu runs
 * with a FloatMenuCfg, and ballShown and menuShown record which windows are added so add and
 * remove calls stay paired.
 */
package tv.douyu.floating;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.floating.floatball.FloatBall;
import tv.douyu.floating.floatball.FloatBallCfg;
import tv.douyu.floating.menu.FloatMenu;
import tv.douyu.floating.menu.FloatMenuCfg;
import tv.douyu.floating.menu.MenuItem;

/**
 * 管理屏幕上的悬浮球和它的菜单：悬浮球停在屏幕右侧中间，可拖动；有菜单时点击悬浮球展开或收起菜单，
 * 没有菜单时点击回调 OnFloatBallClickListener
 */
public class FloatBallManager {

    private final WindowManager windowManager;
    private final FloatBall floatBall;
    private final WindowManager.LayoutParams ballParams;
    private final FloatMenuCfg menuCfg;
    private final List<MenuItem> menuItems = new ArrayList<>();
    private final Context context;
    private FloatMenu floatMenu;
    private FloatMenu.OnSetFloatMenuInterface floatMenuInterface;
    private OnFloatBallClickListener onFloatBallClickListener;
    private boolean ballShown;
    private boolean menuShown;

    public interface OnFloatBallClickListener {
        void onFloatBallClick();
    }

    public FloatBallManager(Context context, FloatBallCfg ballCfg) {
        // No menu config, so buildMenu never builds a menu and clicks go to the click listener.
        this(context, ballCfg, null);
    }

    public FloatBallManager(Context context, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.context = context;
        this.menuCfg = menuCfg;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ballParams = windowParams(ballCfg.size, ballCfg.size);
        ballParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        floatBall = new FloatBall(context, ballCfg, new FloatBall.OnBallListener() {
            @Override
            public void onBallClick() {
                if (floatMenu != null) {
                    if (menuShown) {
                        closeMenu();
                    } else {
                        openMenu();
                    }
                } else if (onFloatBallClickListener != null) {
                    onFloatBallClickListener.onFloatBallClick();
                }
            }

            @Override
            public void onBallMove(int dx, int dy) {
                // With END gravity x is the distance from the right screen edge, so a rightward
                // drag (positive dx) lowers it; with CENTER_VERTICAL y is an offset from the
                // centre, so it follows dy.
                ballParams.x -= dx;
                ballParams.y += dy;
                // While the ball is hidden the new position is kept and used by the next show.
                if (ballShown) {
                    windowManager.updateViewLayout(floatBall, ballParams);
                }
            }
        });
    }

    private WindowManager.LayoutParams windowParams(int width, int height) {
        int type;
        // An AccessibilityService context can add accessibility overlays; other contexts use the
        // application overlay type from Android O on and the phone type before it.
        if (context instanceof AccessibilityService) {
            type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Not focusable so key input stays with the app below; no layout limits so the window may
        // sit partly off screen.
        return new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
    }

    public FloatBallManager addMenuItem(MenuItem item) {
        menuItems.add(item);
        return this;
    }

    public int getMenuItemSize() {
        return menuItems.size();
    }

    /** 用已添加的菜单项建好菜单，之后点击悬浮球会展开它 */
    public void buildMenu() {
        // Items added after this call get no button, since FloatMenu reads the list when it is
        // built.
        if (menuCfg != null && !menuItems.isEmpty()) {
            floatMenu = new FloatMenu(context, menuCfg, menuItems);
        }
    }

    public void setFloatMenuInterface(FloatMenu.OnSetFloatMenuInterface floatMenuInterface) {
        this.floatMenuInterface = floatMenuInterface;
    }

    public void setOnFloatBallClickListener(OnFloatBallClickListener listener) {
        onFloatBallClickListener = listener;
    }

    /** slow 为 true 表示当前推流网速低，悬浮球上提示网络差 */
    public void setNetWorkSpeed(boolean slow) {
        floatBall.tvFloatSpeed.setText(slow ? "网络差" : "网络好");
    }

    public void show() {
        // Adding a view that is already in the window manager throws, hence the flag.
        if (!ballShown) {
            windowManager.addView(floatBall, ballParams);
            ballShown = true;
        }
    }

    public void hide() {
        // The menu window goes first so it is not left on screen without its ball.
        closeMenu();
        if (ballShown) {
            windowManager.removeView(floatBall);
            ballShown = false;
        }
    }

    private void openMenu() {
        if (floatMenu == null || menuShown || !ballShown) {
            return;
        }
        // menuCfg is set here, since floatMenu is only built with it.
        WindowManager.LayoutParams params = windowParams(menuCfg.width, menuCfg.height);
        params.gravity = ballParams.gravity;
        // Both windows use END gravity, so adding the ball's width moves the menu left: a ball at
        // x 0 and 120 px wide puts the menu's right edge 120 px from the screen edge, beside the
        // ball, at the same vertical offset.
        params.x = ballParams.x + ballParams.width;
        params.y = ballParams.y;
        windowManager.addView(floatMenu, params);
        menuShown = true;
        if (floatMenuInterface != null) {
            floatMenuInterface.onBallBtnView(floatBall, true);
            floatMenuInterface.onMenuLayoutView(floatMenu.menuLayout);
        }
    }

    public void closeMenu() {
        if (!menuShown) {
            return;
        }
        windowManager.removeView(floatMenu);
        menuShown = false;
        if (floatMenuInterface != null) {
            floatMenuInterface.onBallBtnView(floatBall, false);
        }
    }
}
