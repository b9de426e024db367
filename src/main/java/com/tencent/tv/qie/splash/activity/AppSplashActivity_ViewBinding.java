/*
 * Fills sixteen view fields of AppSplashActivity from the given root and routes taps on
 * ll_countdown and click_jump to the single handler onViewClicked(). Every lookup is required and
 * throws when a view is missing, so binding must happen after the content view is in place.
 * unbind() undoes all of it: it nulls each of the sixteen fields and detaches both listeners, and
 * it may be called only once per binding, since a second call throws.
 */
package com.tencent.tv.qie.splash.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.splash.view.SplashVideoView;

public class AppSplashActivity_ViewBinding implements Unbinder {
  private AppSplashActivity target;

  /**
   * Kept so unbind() can detach the listener; the activity itself holds the same view through
   * llCountdown.
   */
  private View llCountdownView;

  private View clickJumpView;

  @UiThread
  public AppSplashActivity_ViewBinding(AppSplashActivity target) {
    // Binds against the window's decor view, which holds the activity's content once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSplashActivity_ViewBinding(final AppSplashActivity target, View source) {
    this.target = target;

    View view;
    target.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    target.mRlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'mRlGuide'", RelativeLayout.class);
    target.mIvStartApp = Utils.findRequiredViewAsType(source, R.id.iv_start_app, "field 'mIvStartApp'", ImageView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvLight'", ImageView.class);
    target.adVideo = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideo'", SplashVideoView.class);
    target.clVideoAd = Utils.findRequiredViewAsType(source, R.id.cl_video_ad, "field 'clVideoAd'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    // This one lookup serves two purposes: the view is stored in a field and also given a click
    // listener, so the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_countdown, "field 'llCountdown' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it, so a different
    // type in the layout fails here rather than at first use.
    target.llCountdown = Utils.castView(view, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    llCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on because llCountdown and clickJump share onViewClicked,
        // which can only tell them apart by this argument.
        target.onViewClicked(v);
      }
    });
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.ad_layout, "field 'adLayout'", RelativeLayout.class);
    target.splashMain = Utils.findRequiredViewAsType(source, R.id.splash_main, "field 'splashMain'", RelativeLayout.class);
    target.thirdAdLayout = Utils.findRequiredViewAsType(source, R.id.third_ad_layout, "field 'thirdAdLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.click_jump, "field 'clickJump' and method 'onViewClicked'");
    // clickJump is typed as a plain View, so no cast is needed.
    target.clickJump = view;
    clickJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpGuide = null;
    target.mRlGuide = null;
    target.mIvStartApp = null;
    target.mLlTips = null;
    target.mIvLight = null;
    target.adVideo = null;
    target.clVideoAd = null;
    target.ivLogo = null;
    target.tvCountdown = null;
    target.llCountdown = null;
    target.rlAd = null;
    target.ivSound = null;
    target.adLayout = null;
    target.splashMain = null;
    target.thirdAdLayout = null;
    target.clickJump = null;

    llCountdownView.setOnClickListener(null);
    llCountdownView = null;
    clickJumpView.setOnClickListener(null);
    clickJumpView = null;
  }
}
