/*
 * Binds the anchor's avatar, name and follow button of a player follow widget to fields on
 * UIPlayerFollowWidget, checking each view's class on lookup. unbind nulls the three fields and
 * works only once.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class UIPlayerFollowWidget_ViewBinding implements Unbinder {
  private UIPlayerFollowWidget target;

  /**
   * The self-binding form uses the widget as the search root, so its own layout must already be
   * inflated.
   */
  @UiThread
  public UIPlayerFollowWidget_ViewBinding(UIPlayerFollowWidget target) {
    this(target, target);
  }

  @UiThread
  public UIPlayerFollowWidget_ViewBinding(UIPlayerFollowWidget target, View source) {
    this.target = target;

    // The avatar must be a SimpleDraweeView. Any other class under iv_anchor_pic throws during
    // construction.
    target.ivAnchorPic =
        Utils.findRequiredViewAsType(source, R.id.iv_anchor_pic, "field 'ivAnchorPic'", SimpleDraweeView.class);
    target.tvAnchorName =
        Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.mTvFollow =
        Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPlayerFollowWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws instead of clearing again.
    this.target = null;

    target.ivAnchorPic = null;
    target.tvAnchorName = null;
    target.mTvFollow = null;
  }
}
