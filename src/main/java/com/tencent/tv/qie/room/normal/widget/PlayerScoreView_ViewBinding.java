/*
 * Binds the team names, score, time, a background ImageView and a score container on
 * PlayerScoreView. Most lookups check the view's class, and one accepts any View. The view can act
 * as its own search root, and unbind nulls all six fields once.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class PlayerScoreView_ViewBinding implements Unbinder {
  private PlayerScoreView target;

  /**
   * The self-binding form searches the view's own children, so its layout must be inflated first.
   */
  @UiThread
  public PlayerScoreView_ViewBinding(PlayerScoreView target) {
    this(target, target);
  }

  @UiThread
  public PlayerScoreView_ViewBinding(PlayerScoreView target, View source) {
    this.target = target;

    target.name1 =
        Utils.findRequiredViewAsType(source, R.id.mFirstTeam, "field 'name1'", TextView.class);
    target.name2 =
        Utils.findRequiredViewAsType(source, R.id.mSecondTeam, "field 'name2'", TextView.class);
    target.mScore =
        Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    // The field relativeLayout3 gets the ImageView with id mBg. The id named relativeLayout3 is
    // bound to mScoreContent below.
    target.relativeLayout3 =
        Utils.findRequiredViewAsType(source, R.id.mBg, "field 'relativeLayout3'", ImageView.class);
    target.mTime =
        Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    // findRequiredView checks only that the view exists, not its class, so mScoreContent takes
    // whatever View has id relativeLayout3.
    target.mScoreContent =
        Utils.findRequiredView(source, R.id.relativeLayout3, "field 'mScoreContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerScoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the binder reference gone, a second unbind throws here.
    this.target = null;

    target.name1 = null;
    target.name2 = null;
    target.mScore = null;
    target.relativeLayout3 = null;
    target.mTime = null;
    target.mScoreContent = null;
  }
}
