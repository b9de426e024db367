/*
 * Assigns two views from an activity's layout to its fields and nulls them again in unbind. The
 * one-argument constructor searches from the window's decor view, so it must run after the
 * activity's content view is set.
 */
package tv.douyu.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.user.R;

import tv.douyu.view.view.HtmlTextView;

/**
 * Binds the old-user login screen's agreement text and close button.
 */
public class OldUserLoginActivity_ViewBinding implements Unbinder {
    private OldUserLoginActivity target;

    @UiThread
    public OldUserLoginActivity_ViewBinding(OldUserLoginActivity target) {
        // Delegates with the decor view, which contains the content view, so both ids are searched
        // within the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OldUserLoginActivity_ViewBinding(OldUserLoginActivity target, View source) {
        this.target = target;

        // The view at this id must be an HtmlTextView, otherwise the lookup throws.
        target.mHtmlUserLogin = Utils.findRequiredViewAsType(source, R.id.tv_user_login_html, "field 'mHtmlUserLogin'", HtmlTextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_old_user_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OldUserLoginActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHtmlUserLogin = null;
        target.mIvClose = null;
    }
}
