/*
 * Binds the twelve views of the phone-binding screen to fields on BindMobileActivity and clears
 * them again. The binding is built once, either from the activity alone or with an explicit root
 * view. Each field is looked up under that root by its layout ID and cast to the field's declared
 * type. unbind may be called only once and is the only place the references are dropped, leaving
 * the activity's fields null. No click listeners are attached by this class.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.portraitlive.customview.CountDownTextView;

public class BindMobileActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; nulling it on unbind also marks this binding as
     * spent.
     */
    private BindMobileActivity target;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the quoted field if the ID is absent
        // from the view tree or the view is not of the requested class, so a layout mismatch shows
        // up here at bind time rather than later.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        // The get-code view must be a CountDownTextView, not a plain TextView, or the cast check
        // fails.
        target.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", CountDownTextView.class);
        target.mTvConfirmBind = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bind, "field 'mTvConfirmBind'", Button.class);
        target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
        target.mLlCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
        target.mTvchangeQuickBind = Utils.findRequiredViewAsType(source, R.id.change_quick_bind, "field 'mTvchangeQuickBind'", TextView.class);
        target.mLayoutBindPhone = Utils.findRequiredViewAsType(source, R.id.layout_bind_phone, "field 'mLayoutBindPhone'", LinearLayout.class);
        target.mIvCleanPhoneNum = Utils.findRequiredViewAsType(source, R.id.iv_clean_phone_num, "field 'mIvCleanPhoneNum'", ImageView.class);
        target.mIvCleanVerificationCode = Utils.findRequiredViewAsType(source, R.id.iv_clean_verification_code, "field 'mIvCleanVerificationCode'", ImageView.class);
        target.mLlbindPhoneNumberLayout = Utils.findRequiredViewAsType(source, R.id.bind_phone_number_layout, "field 'mLlbindPhoneNumberLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be collected once the activity lets go of
        // its layout.
        target.mEtPhone = null;
        target.mEtVerificationCode = null;
        target.mTvGetCode = null;
        target.mTvConfirmBind = null;
        target.mTvCountryName = null;
        target.mLlCountry = null;
        target.mTvPhoneNumber = null;
        target.mTvchangeQuickBind = null;
        target.mLayoutBindPhone = null;
        target.mIvCleanPhoneNum = null;
        target.mIvCleanVerificationCode = null;
        target.mLlbindPhoneNumberLayout = null;
    }
}
