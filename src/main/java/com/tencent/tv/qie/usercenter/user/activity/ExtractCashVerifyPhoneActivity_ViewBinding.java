/*
 * Wires the phone-verification screen of ExtractCashVerifyPhoneActivity. Nine view fields are
 * looked up under a root view and stored on the activity. Three of them, the country row, the
 * get-code button and the confirm button, also get click listeners that call showSelectCountry,
 * getCode and verifyCode on the activity. The clickable views are kept in fields of this class, so
 * unbind can detach their listeners after it has nulled the activity's fields. unbind may be
 * called only once.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

public class ExtractCashVerifyPhoneActivity_ViewBinding implements Unbinder {
    private ExtractCashVerifyPhoneActivity target;

    /**
     * Raw views that received listeners here. They are kept apart from the typed activity fields
     * so unbind can still reach them after those fields are cleared.
     */
    private View mLlCountryView;
    private View mTvGetCodeView;
    private View mTvConfirmBindView;

    @UiThread
    public ExtractCashVerifyPhoneActivity_ViewBinding(ExtractCashVerifyPhoneActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractCashVerifyPhoneActivity_ViewBinding(ExtractCashVerifyPhoneActivity target, View source) {
        this.target = target;

        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_bind_phone, "field 'mContentLayout'", LinearLayout.class);
        target.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);

        View view;
        // The view is looked up untyped first so the same instance can be cast for the field,
        // stored for unbind and given a listener. The description names both the field and the
        // method, for the error message.
        view = Utils.findRequiredView(source, R.id.ll_country, "field 'mLlCountry' and method 'showSelectCountry'");
        target.mLlCountry = Utils.castView(view, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
        mLlCountryView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap opens the country selection once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSelectCountry();
            }
        });

        target.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
        // Bound as the Genius Button class, so a layout widget of another type fails the cast
        // here.
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", Button.class);
        mTvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the constructor's target parameter rather than
                // this.target, so it keeps reaching the activity until unbind removes the
                // listener.
                target.getCode();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_confirm_bind, "field 'mTvConfirmBind' and method 'verifyCode'");
        target.mTvConfirmBind = Utils.castView(view, R.id.tv_confirm_bind, "field 'mTvConfirmBind'", Button.class);
        mTvConfirmBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verifyCode();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtractCashVerifyPhoneActivity target = this.target;
        // A repeated unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
        target.mTvCountryCode = null;
        target.mEtPhone = null;
        target.mTvCountryName = null;
        target.mLlCountry = null;
        target.mEtVercode = null;
        target.mEtVerificationCode = null;
        target.mTvGetCode = null;
        target.mTvConfirmBind = null;

        // Removing the listeners stops the views from holding the anonymous classes that capture
        // the activity.
        mLlCountryView.setOnClickListener(null);
        mLlCountryView = null;
        mTvGetCodeView.setOnClickListener(null);
        mTvGetCodeView = null;
        mTvConfirmBindView.setOnClickListener(null);
        mTvConfirmBindView = null;
    }
}
