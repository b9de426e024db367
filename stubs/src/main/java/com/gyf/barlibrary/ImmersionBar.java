/*
 * Stand-in for ImmersionBar 2 (com.gyf.barlibrary): lays the activity out under a coloured (or
 * transparent) status bar, sets the bar colours and the dark status bar text, and pads the views
 * that have to stay below the status bar.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ImmersionBar {
    /** Title bars already moved below the status bar. */
    private static final Set<View> PADDED_TITLE_BARS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private Activity mActivity;
    private Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mNavigationBarColor = Color.BLACK;
    private boolean mDarkFont;
    private float mDarkFontAlpha;
    private boolean mColorTransformEnable = true;
    private View mStatusBarView;
    private View mTitleBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int navigationBarColor) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, navigationBarColor);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** Dark status bar text; where the system cannot draw it, the bar is darkened by alpha instead. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mDarkFontAlpha = statusAlpha;
        return this;
    }

    /** Whether the status bar colour may be blended (with black, for unsupported dark text). */
    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        mColorTransformEnable = enable;
        return this;
    }

    /** A view sized to the status bar's height and painted in its colour. */
    public ImmersionBar statusBarView(@IdRes int viewId) {
        mStatusBarView = mActivity.findViewById(viewId);
        return this;
    }

    /** A title bar that is moved below the status bar. */
    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public void init() {
        if (mWindow == null) return;
        int statusColor = mStatusBarColor;
        boolean darkTextSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (mDarkFont && !darkTextSupported && mColorTransformEnable) {
            statusColor = ColorUtils.blendARGB(statusColor, Color.BLACK, mDarkFontAlpha);
        }
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (mDarkFont && darkTextSupported) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
        mWindow.setStatusBarColor(mStatusBarView != null ? Color.TRANSPARENT : statusColor);
        mWindow.setNavigationBarColor(mNavigationBarColor);
        int statusBarHeight = getStatusBarHeight(mActivity);
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            if (params != null) {
                params.height = statusBarHeight;
                mStatusBarView.setLayoutParams(params);
            }
            mStatusBarView.setBackgroundColor(statusColor);
        }
        if (mTitleBar != null && PADDED_TITLE_BARS.add(mTitleBar)) {
            ViewGroup.LayoutParams params = mTitleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                mTitleBar.setLayoutParams(params);
            }
            mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + statusBarHeight,
                    mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
        }
    }

    public void destroy() {
        mActivity = null;
        mWindow = null;
        mStatusBarView = null;
        mTitleBar = null;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getInternalDimension(activity.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getInternalDimension(activity.getResources(), "navigation_bar_height");
    }

    private static int getInternalDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
