/*
 * Looks up the share window's child views in a source view by resource id and assigns them to the
 * target's fields, then sets those fields back to null on unbind. The constructor fills every
 * field; unbind may run only once, since it nulls the stored target and a second call throws.
 */
package tv.douyu.portraitlive.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class PortraitLiveShareWindow_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private PortraitLiveShareWindow target;

  @UiThread
  public PortraitLiveShareWindow_ViewBinding(PortraitLiveShareWindow target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is absent; the quoted text names the field in that
    // error.
    target.mDismissView = Utils.findRequiredView(source, R.id.dismiss_view, "field 'mDismissView'");
    // Also casts the found view to the given class.
    target.mIvRewardStatus = Utils.findRequiredViewAsType(source, R.id.iv_reward_status, "field 'mIvRewardStatus'", ImageView.class);
    target.mTvShareTitle = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'mTvShareTitle'", TextView.class);
    target.mRlReward = Utils.findRequiredViewAsType(source, R.id.rl_reward, "field 'mRlReward'", RelativeLayout.class);
    target.mShareGv = Utils.findRequiredViewAsType(source, R.id.share_gv, "field 'mShareGv'", GridView.class);
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitLiveShareWindow target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the target's view references so it no longer holds them after unbinding.
    target.mDismissView = null;
    target.mIvRewardStatus = null;
    target.mTvShareTitle = null;
    target.mRlReward = null;
    target.mShareGv = null;
    target.mLlShare = null;
    target.mLlContainer = null;
  }
}
