/*
 * Connects ten views of the player activity's layout to its fields: the player, its surface frame,
 * the pager, a progress bar, the danmaku input and send button, the loading views and the tab
 * indicator. The constructor assigns them in a fixed order. unbind clears the same ten fields. It
 * must be called exactly once, after which this object no longer refers to the activity.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DemandPlayerActivity_ViewBinding implements Unbinder {
  private DemandPlayerActivity target;

  @UiThread
  public DemandPlayerActivity_ViewBinding(DemandPlayerActivity target) {
    // The decor view is the root the views are searched in, so the activity's content must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemandPlayerActivity_ViewBinding(DemandPlayerActivity target, View source) {
    this.target = target;

    // The lookups run in order, and the first id that is missing or has the wrong class stops
    // construction. Every field assigned before that point stays set.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", DemandPlayer.class);
    target.mUPlaySurfaceFrame = Utils.findRequiredViewAsType(source, R.id.uplayer_surface_frame, "field 'mUPlaySurfaceFrame'", FrameLayout.class);
    target.mDemandPager = Utils.findRequiredViewAsType(source, R.id.demand_pager, "field 'mDemandPager'", ViewPager.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", ProgressBar.class);
    target.sendDanmu = Utils.findRequiredViewAsType(source, R.id.send_danmu, "field 'sendDanmu'", EditText.class);
    target.demandLayout = Utils.findRequiredViewAsType(source, R.id.demand_layout, "field 'demandLayout'", RelativeLayout.class);
    // The class check applies to custom views too: the view found under load_view must be a
    // LoadingView, and a plain view with that id throws.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadingView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mDanmakuSendBtn = Utils.findRequiredViewAsType(source, R.id.danmaku_send, "field 'mDanmakuSendBtn'", ImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means that, if any later step fails, a retry is rejected
    // rather than run again.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no reference
    // to views from its old layout.
    target.mVideoView = null;
    target.mUPlaySurfaceFrame = null;
    target.mDemandPager = null;
    target.videoProgress = null;
    target.sendDanmu = null;
    target.demandLayout = null;
    target.mLoadView = null;
    target.mRlLoading = null;
    target.mDanmakuSendBtn = null;
    target.mMagicIndicator = null;
  }
}
