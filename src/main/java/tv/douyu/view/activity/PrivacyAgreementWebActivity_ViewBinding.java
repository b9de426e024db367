/*
 * Binds the privacy agreement activity's web view field to the view with id wv_agreement and
 * clears it again on unbind, which throws if called a second time.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * PrivacyAgreementWebActivity_ViewBinding
 */
public class PrivacyAgreementWebActivity_ViewBinding implements Unbinder {
    private PrivacyAgreementWebActivity target;

    @UiThread
    public PrivacyAgreementWebActivity_ViewBinding(PrivacyAgreementWebActivity target) {
        // Views are looked up from the window's decor view, so the activity's content must already
        // be set when this runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyAgreementWebActivity_ViewBinding(PrivacyAgreementWebActivity target, View source) {
        this.target = target;

        // Throws if the layout has no wv_agreement view.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'mWvAgreement'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivacyAgreementWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
