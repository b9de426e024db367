/*
 * Gives typed access to the views of the app_fragment_splash layout. The one-argument inflate
 * delegates to the three-argument inflate, which builds the tree and hands its root to bind. bind
 * looks up each required child by resource id and passes them all to the private constructor,
 * which stores one final field per view. bind stops at the first id it cannot find and reports
 * that id through BindingErrors, so an instance exists only when all fifteen looked-up children
 * were found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.splash.view.SplashVideoView;

import errors.BindingErrors;

/**
 * Only bind calls the constructor, and only after every lookup returned a view, so no public field
 * is null.
 */
public final class AppFragmentSplashBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; the same object is also exposed as
   * splashMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final SplashVideoView adVideo;

  @NonNull
  public final ConstraintLayout clVideoAd;

  @NonNull
  public final View clickJump;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivStartApp;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout splashMain;

  @NonNull
  public final FrameLayout thirdAdLayout;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewPager vpGuide;

  private AppFragmentSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull SplashVideoView adVideo,
      @NonNull ConstraintLayout clVideoAd, @NonNull View clickJump, @NonNull ImageView ivLight,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSound, @NonNull ImageView ivStartApp,
      @NonNull LinearLayout llCountdown, @NonNull LinearLayout llTips,
      @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout splashMain, @NonNull FrameLayout thirdAdLayout,
      @NonNull TextView tvCountdown, @NonNull ViewPager vpGuide) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adVideo = adVideo;
    this.clVideoAd = clVideoAd;
    this.clickJump = clickJump;
    this.ivLight = ivLight;
    this.ivLogo = ivLogo;
    this.ivSound = ivSound;
    this.ivStartApp = ivStartApp;
    this.llCountdown = llCountdown;
    this.llTips = llTips;
    this.rlAd = rlAd;
    this.rlGuide = rlGuide;
    this.splashMain = splashMain;
    this.thirdAdLayout = thirdAdLayout;
    this.tvCountdown = tvCountdown;
    this.vpGuide = vpGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must place getRoot()
   * in a hierarchy.
   */
  @NonNull
  public static AppFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params for parent without
    // attaching; attachment happens below, so the root is added at most once.
    View root = inflater.inflate(R.layout.app_fragment_splash, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree already inflated from this layout; rootView must be a RelativeLayout, since it
   * is cast to one.
   */
  @NonNull
  public static AppFragmentSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you'd least expect.
    // Hopefully, it didn't deter you from viewing the generated sources. :)
    int id;
    // Each step stores the id before its lookup, so after a break, id names the missing view; if
    // iv_logo is absent, five lookups succeed and the message is built from R.id.iv_logo.
    missingId: {
      id = R.id.ad_layout;
      // The view type is inferred from the local variable, and the search covers views below
      // rootView, not rootView itself.
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_video;
      SplashVideoView adVideo = ViewBindings.findChildViewById(rootView, id);
      if (adVideo == null) {
        break missingId;
      }

      id = R.id.cl_video_ad;
      ConstraintLayout clVideoAd = ViewBindings.findChildViewById(rootView, id);
      if (clVideoAd == null) {
        break missingId;
      }

      id = R.id.click_jump;
      View clickJump = ViewBindings.findChildViewById(rootView, id);
      if (clickJump == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.iv_start_app;
      ImageView ivStartApp = ViewBindings.findChildViewById(rootView, id);
      if (ivStartApp == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      // The root serves as splashMain directly, since the child search would not reach it; this
      // step cannot fail.
      RelativeLayout splashMain = (RelativeLayout) rootView;

      id = R.id.third_ad_layout;
      FrameLayout thirdAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.vp_guide;
      ViewPager vpGuide = ViewBindings.findChildViewById(rootView, id);
      if (vpGuide == null) {
        break missingId;
      }

      return new AppFragmentSplashBinding((RelativeLayout) rootView, adLayout, adVideo, clVideoAd,
          clickJump, ivLight, ivLogo, ivSound, ivStartApp, llCountdown, llTips, rlAd, rlGuide,
          splashMain, thirdAdLayout, tvCountdown, vpGuide);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows the layout
    // id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
