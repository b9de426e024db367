/*
 * Toolbar that grows on its first layout when the window lays out behind the status bar. It adds
 * the status bar height to its own height and pads its content down by the same amount. The two
 * shorter constructors chain to the three-argument one, with the toolbar style attribute as the
 * default.
 */
package tv.douyu.appbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import tv.douyu.base.R;
import com.tencent.tv.qie.util.ScreenUtil;

public class CompatToolbar extends Toolbar {
    /**
     * Set after the first layout whichever branch ran, so the height and padding are added at most
     * once; without it every layout pass would grow the toolbar again.
     */
    private boolean paddingApplied;

    public CompatToolbar(Context context) {
        this(context, null);
    }

    public CompatToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CompatToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!paddingApplied) {
            // Only when the window lays out behind the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && (getWindowSystemUiVisibility()
                    & (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))
                    == (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)) {
                int statusBarHeight = ScreenUtil.getStatusBarHeight();

                // Example: a 56 px toolbar with a 24 px status bar gets height 80 and top padding
                // 24, which leaves 56 px for its content.
                getLayoutParams().height = getHeight() + statusBarHeight;
                setPadding(0, statusBarHeight, 0, 0);
            }

            paddingApplied = true;
        }
    }
}
