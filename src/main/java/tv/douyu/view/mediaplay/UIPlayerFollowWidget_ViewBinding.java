/*
 * Binds the three views of the follow widget's layout to its fields and clears them again on
 * unbind.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class UIPlayerFollowWidget_ViewBinding implements Unbinder {
  private UIPlayerFollowWidget target;

  @UiThread
  public UIPlayerFollowWidget_ViewBinding(UIPlayerFollowWidget target) {
    this(target, target);
  }

  @UiThread
  public UIPlayerFollowWidget_ViewBinding(UIPlayerFollowWidget target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has another
    // type, so the layout must hold all three views.
    target.ivAnchorPic =
        Utils.findRequiredViewAsType(source, R.id.iv_anchor_pic, "field 'ivAnchorPic'", SimpleDraweeView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'",
        TextView.class);
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPlayerFollowWidget target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAnchorPic = null;
    target.tvAnchorName = null;
    target.mTvFollow = null;
  }
}
