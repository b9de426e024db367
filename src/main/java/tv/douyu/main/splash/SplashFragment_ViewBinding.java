/*
 * Binds a SplashFragment's view fields to views found by id under a source view, and routes clicks
 * on two of those views to the fragment's onViewClicked. The constructor does every lookup at once
 * and keeps the two clickable views. That lets unbind later detach their listeners, clear every
 * bound field and drop the fragment reference. unbind may run only once per binding.
 */
package tv.douyu.main.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class SplashFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to detect a second call.
   */
  private SplashFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View viewLlCountdown;

  private View viewClickJump;

  /**
   * Each lookup throws an exception naming the field if source has no view with that id or the
   * view has the wrong type, so the layout must contain every id looked up here.
   */
  @UiThread
  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    target.mIvLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'mIvLight'", ImageView.class);
    target.adVideo = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideo'", SplashVideoView.class);
    target.clVideoAd = Utils.findRequiredViewAsType(source, R.id.cl_video_ad, "field 'clVideoAd'", ConstraintLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_countdown, "field 'llCountdown' and method 'onViewClicked'");
    target.llCountdown = Utils.castView(view, R.id.ll_countdown, "field 'llCountdown'", LinearLayout.class);
    viewLlCountdown = view;
    // The debouncing listener drops rapid repeat clicks. Both clickable views call the same
    // handler and pass the clicked view to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.click_jump, "method 'onViewClicked'");
    viewClickJump = view;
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
    SplashFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLight = null;
    target.adVideo = null;
    target.clVideoAd = null;
    target.ivLogo = null;
    target.tvCountdown = null;
    target.llCountdown = null;
    target.rlAd = null;
    target.ivSound = null;

    viewLlCountdown.setOnClickListener(null);
    viewLlCountdown = null;
    viewClickJump.setOnClickListener(null);
    viewClickJump = null;
  }
}
