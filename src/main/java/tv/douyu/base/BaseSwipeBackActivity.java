/*
 * Activity base that lays content out behind the status bar when it is created. It also colors the
 * status bar and turns on edge-to-edge handling through the shared insets helper. It opts out of
 * the base activity's window inset handling.
 */
package tv.douyu.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.tv.qie.base.SystemBarInsetsHelper;

import tv.douyu.base.android.BaseActivity;

public class BaseSwipeBackActivity extends BaseActivity {

    private void initSystemBarTintManager() {
        Window window = getWindow();
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar while
        // keeping inset values steady when the bars show or hide.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        window.setStatusBarColor(getResources().getColor(R.color.grey_seekbar_unselect));
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSystemBarTintManager();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Passing true sets the translucent-status flag. Passing false clears only that bit and
        // leaves the other window flags unchanged.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean shouldApplyWindowInsets() {
        return false;
    }
}
