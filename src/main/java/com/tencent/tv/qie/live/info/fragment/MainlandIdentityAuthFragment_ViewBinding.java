/*
 * Connects fourteen views from a layout root to fields of a MainlandIdentityAuthFragment, and
 * later clears them. The constructor looks up each view by resource id in source and stores it in
 * the matching target field. unbind sets those same fields to null and drops the target. Calls
 * must come in pairs: construct once, then unbind once, because a second unbind throws.
 */
package com.tencent.tv.qie.live.info.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class MainlandIdentityAuthFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null means the bindings are already cleared.
   */
  private MainlandIdentityAuthFragment target;

  @UiThread
  public MainlandIdentityAuthFragment_ViewBinding(MainlandIdentityAuthFragment target, View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the id is missing from source or the view is
    // not the requested class.
    target.mTvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'mTvStep1'", TextView.class);
    // Kept as a plain View with no type check, unlike the TextView lookups around it.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'mTvStep2'", TextView.class);
    target.mTvLine2 = Utils.findRequiredView(source, R.id.tv_line_2, "field 'mTvLine2'");
    target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'mTvStep3'", TextView.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'mTvTip1'", TextView.class);
    target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'mTvTip2'", TextView.class);
    target.mTvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip_3, "field 'mTvTip3'", TextView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'mBtCommit'", Button.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    // Typed as CheckBox, so the lookup fails if this id holds another widget class.
    target.tvQieAgreement = Utils.findRequiredViewAsType(source, R.id.tv_qie_agreement, "field 'tvQieAgreement'", CheckBox.class);
    target.tvLookAgreementContent = Utils.findRequiredViewAsType(source, R.id.tv_look_agreement_content, "field 'tvLookAgreementContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainlandIdentityAuthFragment target = this.target;
    // A repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    // Dropping each view lets the fragment outlive its layout without holding the old views.
    target.mTvStep1 = null;
    target.mViewLine1 = null;
    target.mTvStep2 = null;
    target.mTvLine2 = null;
    target.mTvStep3 = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mTvTip3 = null;
    target.mEtUsername = null;
    target.mEtIdcard = null;
    target.mBtCommit = null;
    target.mTvFeedback = null;
    target.tvQieAgreement = null;
    target.tvLookAgreementContent = null;
  }
}
