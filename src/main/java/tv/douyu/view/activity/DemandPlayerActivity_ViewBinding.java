/*
 * Wires a DemandPlayerActivity's view fields to views found by ID under a root view, and clears
 * them again afterwards. The constructor looks up each view and casts it to the field's type,
 * failing fast if any is absent. unbind sets every bound field back to null and may run only once
 * per binding, because a second call finds the stored target already cleared.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.view.mediaplay.DemandPlayer;
import tv.douyu.view.view.LoadingView;

public class DemandPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbinding; a non-null value is what marks this binding
   * as still live.
   */
  private DemandPlayerActivity target;

  @UiThread
  public DemandPlayerActivity_ViewBinding(DemandPlayerActivity target) {
    // Uses the window's decor view as the search root, so every ID must be present somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandPlayerActivity_ViewBinding(DemandPlayerActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the ID is missing or the view is
    // not of the given class, so a layout change that drops or retypes one of these views stops
    // the activity at bind time instead of leaving a null field.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", DemandPlayer.class);
    target.mUPlaySurfaceFrame = Utils.findRequiredViewAsType(source, R.id.uplayer_surface_frame, "field 'mUPlaySurfaceFrame'", FrameLayout.class);
    target.mDemandPager = Utils.findRequiredViewAsType(source, R.id.demand_pager, "field 'mDemandPager'", ViewPager.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, com.torvevia.tv.leguess.R.id.collapsing_toolbar, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mPauseTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mPauseTitle'", TextView.class);
    target.sendDanmu = Utils.findRequiredViewAsType(source, R.id.send_danmu, "field 'sendDanmu'", EditText.class);
    target.demandLayout = Utils.findRequiredViewAsType(source, R.id.demand_layout, "field 'demandLayout'", CoordinatorLayout.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadingView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mDanmakuSendBtn = Utils.findRequiredViewAsType(source, R.id.danmaku_send, "field 'mDanmakuSendBtn'", ImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.pay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandPlayerActivity target = this.target;
    // A second unbind call, or one made after the target was cleared, ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what lets the check above catch repeated
    // calls.
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity no longer holds these
    // views after unbinding; a field added above needs a matching line here.
    target.mVideoView = null;
    target.mUPlaySurfaceFrame = null;
    target.mDemandPager = null;
    target.videoProgress = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mToolbarLayout = null;
    target.mPauseTitle = null;
    target.sendDanmu = null;
    target.demandLayout = null;
    target.mLoadView = null;
    target.mRlLoading = null;
    target.mDanmakuSendBtn = null;
    target.mMagicIndicator = null;
  }
}
