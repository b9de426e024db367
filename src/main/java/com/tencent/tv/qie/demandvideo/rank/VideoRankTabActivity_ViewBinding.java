/*
 * Connects the rank tab screen's indicator, pager and back button to the activity, searching the
 * window's decor view unless a root view is passed in. All three views are required. unbind nulls
 * them and can succeed only once per binding.
 */
package com.tencent.tv.qie.demandvideo.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoRankTabActivity_ViewBinding implements Unbinder {
  private VideoRankTabActivity target;

  @UiThread
  public VideoRankTabActivity_ViewBinding(VideoRankTabActivity target) {
    // Delegates with the decor view as the search root, so both constructors share one lookup
    // path.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRankTabActivity_ViewBinding(VideoRankTabActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // The field name is used exactly as it appears in the description string, which is also the
    // text an exception reports if the pager is missing.
    target.history_main_vp = Utils.findRequiredViewAsType(source, R.id.history_main_vp, "field 'history_main_vp'", ViewPager.class);
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRankTabActivity target = this.target;
    // A second call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.history_main_vp = null;
    target.mBtnBack = null;
  }
}
