/*
 * Binds the five views of RecorderMainlandIdentityAuthFragment from a given root view: a commit
 * button, a feedback text, an agreement image, an agreement-content text and a countdown code
 * view. Unbind nulls them again, and it may run only once.
 */
package com.tencent.tv.qie.live.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.portraitlive.customview.CountDownTextView;

public class RecorderMainlandIdentityAuthFragment_ViewBinding implements Unbinder {
  private RecorderMainlandIdentityAuthFragment target;

  /**
   * The only constructor takes the fragment's inflated root as source, and each id below must
   * exist beneath it.
   */
  @UiThread
  public RecorderMainlandIdentityAuthFragment_ViewBinding(RecorderMainlandIdentityAuthFragment target,
      View source) {
    this.target = target;

    target.mBtCommit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'mBtCommit'", Button.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    // The field name begins with tv, but the required type is ImageView, so the layout view with
    // this id must be an ImageView.
    target.tvQieAgreement = Utils.findRequiredViewAsType(source, R.id.tv_qie_agreement, "field 'tvQieAgreement'", ImageView.class);
    target.tvLookAgreementContent = Utils.findRequiredViewAsType(source, R.id.tv_look_agreement_content, "field 'tvLookAgreementContent'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", CountDownTextView.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides this method must call this version to have
   * these fields cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecorderMainlandIdentityAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtCommit = null;
    target.mTvFeedback = null;
    target.tvQieAgreement = null;
    target.tvLookAgreementContent = null;
    target.tvGetCode = null;
  }
}
