/*
 * ButterKnife binding for ChestView: the constructor looks up each of the nine annotated child
 * views by id in the source view and stores them in the target's fields, failing if one is missing
 * or has the wrong type; unbind clears them all.
 */
package tv.douyu.portraitlive.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.magicprogress.MagicProgressBar;

public class ChestView_ViewBinding implements Unbinder {
  private ChestView target;

  @UiThread
  public ChestView_ViewBinding(ChestView target) {
    // The ChestView is its own source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public ChestView_ViewBinding(ChestView target, View source) {
    this.target = target;

    target.mIvChest = Utils.findRequiredViewAsType(source, R.id.iv_chest, "field 'mIvChest'", ImageView.class);
    target.mChestProgress = Utils.findRequiredViewAsType(source, R.id.chest_progress, "field 'mChestProgress'", MagicProgressBar.class);
    target.mTvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'mTvReceive'", TextView.class);
    target.mRlChest = Utils.findRequiredViewAsType(source, R.id.rl_chest, "field 'mRlChest'", RelativeLayout.class);
    target.mFlProgress = Utils.findRequiredViewAsType(source, R.id.fl_progress, "field 'mFlProgress'", FrameLayout.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'mCountDownView'", CountDownTimerView.class);
    target.mSlientCountDownView = Utils.findRequiredViewAsType(source, R.id.slient_count_down_view, "field 'mSlientCountDownView'", CountDownTimerView.class);
    target.mRlCountDown = Utils.findRequiredViewAsType(source, R.id.rl_count_down, "field 'mRlCountDown'", RelativeLayout.class);
    target.mTvChestNum = Utils.findRequiredViewAsType(source, R.id.tv_chest_num, "field 'mTvChestNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChestView target = this.target;
    // A second unbind throws; target is cleared first so the binding keeps no reference to the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvChest = null;
    target.mChestProgress = null;
    target.mTvReceive = null;
    target.mRlChest = null;
    target.mFlProgress = null;
    target.mCountDownView = null;
    target.mSlientCountDownView = null;
    target.mRlCountDown = null;
    target.mTvChestNum = null;
  }
}
