/*
 * Sets a subclass layout as the dialog content, binds its ButterKnife fields to the dialog, and
 * anchors the window to the bottom at full width and content height.
 */
package tv.douyu.base.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

/**
 * 底部弹出的对话框：内容为 {@link #getLayoutRes()}，宽度占满屏幕，绑定 ButterKnife 视图
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // Must follow setContentView, since ButterKnife looks up the views in the content that was
        // just set.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
