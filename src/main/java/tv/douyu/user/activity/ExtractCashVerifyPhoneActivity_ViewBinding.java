/*
 * Binds ExtractCashVerifyPhoneActivity's view fields and its three click handlers from a view
 * tree, then undoes both. Twelve ids are looked up and cast to their field types. The country row,
 * get-code button and confirm button each get a debouncing listener that calls showSelectCountry,
 * getCode or verifyCode on the activity. The clickable views are kept in their own fields so
 * unbind can remove their listeners after nulling the activity fields, and unbind is valid once
 * per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

public class ExtractCashVerifyPhoneActivity_ViewBinding implements Unbinder {
  private ExtractCashVerifyPhoneActivity activity;

  /**
   * Each of these views gets a click listener in the constructor; unbind clears that listener and
   * then drops the reference.
   */
  private View getCodeView;

  private View countryView;

  private View confirmBindView;

  @UiThread
  public ExtractCashVerifyPhoneActivity_ViewBinding(ExtractCashVerifyPhoneActivity activity) {
    // Searches the whole window through the decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExtractCashVerifyPhoneActivity_ViewBinding(final ExtractCashVerifyPhoneActivity activity, View source) {
    this.activity = activity;

    activity.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_bind_phone, "field 'mContentLayout'", LinearLayout.class);
    activity.mTvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
    activity.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // tv_country_name is resolved through com.torvevia.task.R, unlike the other ids.
    activity.mTvCountryName = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_country_name, "field 'mTvCountryName'", TextView.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the click listener; the description names both uses in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_country, "field 'mLlCountry' and method 'showSelectCountry'");
    activity.mLlCountry = Utils.castView(view, R.id.ll_country, "field 'mLlCountry'", LinearLayout.class);
    countryView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the next main-loop
    // pass, so a rapid double tap triggers the handler once; the two buttons below behave the same
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.showSelectCountry();
      }
    });
    activity.mEtVercode = Utils.findRequiredViewAsType(source, R.id.et_vercode, "field 'mEtVercode'", EditText.class);
    activity.mVerificationCodePicImage = Utils.findRequiredViewAsType(source, R.id.verification_code_pic_image, "field 'mVerificationCodePicImage'", ImageView.class);
    activity.mLlVercode = Utils.findRequiredViewAsType(source, R.id.ll_vercode, "field 'mLlVercode'", LinearLayout.class);
    activity.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'getCode'");
    activity.mTvGetCode = Utils.castView(view1, R.id.tv_get_code, "field 'mTvGetCode'", Button.class);
    getCodeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.getCode();
      }
    });
    activity.mTvUnbindTip = Utils.findRequiredViewAsType(source, R.id.tv_unbind_tip, "field 'mTvUnbindTip'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.tv_confirm_bind, "field 'mTvConfirmBind' and method 'verifyCode'");
    activity.mTvConfirmBind = Utils.castView(view2, R.id.tv_confirm_bind, "field 'mTvConfirmBind'", Button.class);
    confirmBindView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.verifyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractCashVerifyPhoneActivity activity = this.activity;
    // The reference is nulled before the fields are cleared, so any later call hits this throw.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mContentLayout = null;
    activity.mTvCountryCode = null;
    activity.mEtPhone = null;
    activity.mTvCountryName = null;
    activity.mLlCountry = null;
    activity.mEtVercode = null;
    activity.mVerificationCodePicImage = null;
    activity.mLlVercode = null;
    activity.mEtVerificationCode = null;
    activity.mTvGetCode = null;
    activity.mTvUnbindTip = null;
    activity.mTvConfirmBind = null;

    // Listeners are removed after the fields; they capture the activity, so leaving them set would
    // keep it reachable from these views.
    countryView.setOnClickListener(null);
    countryView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmBindView.setOnClickListener(null);
    confirmBindView = null;
  }
}
