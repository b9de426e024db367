/*
 * Connects WorldCupTaskActivity's view fields to the views in its layout, and clears them again.
 * Each constructor looks up eleven views by id and assigns them directly to the activity's fields.
 * unbind sets those same fields back to null and can run only once.
 */
package com.tencent.tv.qie.worldcup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.LoadingLayout;

public class WorldCupTaskActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WorldCupTaskActivity target;

  /**
   * Looks views up in the window's decor view, so the content view must already be set, as
   * onCreate does before ButterKnife.bind.
   */
  @UiThread
  public WorldCupTaskActivity_ViewBinding(WorldCupTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldCupTaskActivity_ViewBinding(WorldCupTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so the layout must contain all eleven views.
    target.mDetailToolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'mDetailToolbar'", Toolbar.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LoadingLayout.class);
    target.tvInvateCode = Utils.findRequiredViewAsType(source, R.id.tv_invate_code, "field 'tvInvateCode'", TextView.class);
    target.tvInvate = Utils.findRequiredViewAsType(source, R.id.tv_invate, "field 'tvInvate'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldCupTaskActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailToolbar = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mFlContainer = null;
    target.mLlLoading = null;
    target.tvInvateCode = null;
    target.tvInvate = null;
    target.tvTip = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvActivityName = null;
  }
}
