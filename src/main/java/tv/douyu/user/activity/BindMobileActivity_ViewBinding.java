/*
 * Fills the view fields of BindMobileActivity from a view tree and clears them again. The
 * one-argument constructor uses the window's decor view as the tree. The two-argument one looks up
 * each id and casts the view to the field's type, failing when a view is missing or has another
 * class. unbind sets the fields back to null and may run once per binding, because the held
 * activity reference also serves as the bound flag.
 */
package tv.douyu.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity activity;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity activity) {
    // Delegates with the activity's decor view, so every id is searched across the whole window
    // and the content view must already be set when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity activity, View source) {
    // The activity is kept only as the target to clear in unbind, and a non-null value marks the
    // binding as live.
    this.activity = activity;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has the wrong class, so a layout change surfaces here at bind time instead of as a
    // later null.
    activity.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    activity.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    activity.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    activity.mVerificationCodePicImage = Utils.findRequiredViewAsType(source, R.id.verification_code_pic_image, "field 'mVerificationCodePicImage'", ImageView.class);
    activity.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    activity.mTvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'mTvGetCode'", Button.class);
    activity.mTvConfirmBind = Utils.findRequiredViewAsType(source, R.id.tv_confirm_bind, "field 'mTvConfirmBind'", Button.class);
    // tv_country_name is resolved through com.torvevia.task.R, while the other ids use
    // com.tencent.tv.qie.R.
    activity.mTvCountryName = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    activity.mLlCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
    activity.mLlVercode = Utils.findRequiredViewAsType(source, R.id.ll_vercode, "field 'mLlVercode'", LinearLayout.class);
    activity.mTvUnbindTip = Utils.findRequiredViewAsType(source, R.id.tv_unbind_tip, "field 'mTvUnbindTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity activity = this.activity;
    // A second call finds the reference already null and throws, rather than nulling the fields
    // again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mTvCountryCode = null;
    activity.mEtPhone = null;
    activity.mEtVercode = null;
    activity.mVerificationCodePicImage = null;
    activity.mEtVerificationCode = null;
    activity.mTvGetCode = null;
    activity.mTvConfirmBind = null;
    activity.mTvCountryName = null;
    activity.mLlCountry = null;
    activity.mLlVercode = null;
    activity.mTvUnbindTip = null;
  }
}
