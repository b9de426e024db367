/*
 * Binds the six view fields of an AnchorAdapter.AnchorViewHolder to children of its row layout,
 * and unbind clears them again. The constructor looks up each view by resource ID and casts it to
 * the field's type. unbind may run only once, and after it every field is null.
 */
package tv.douyu.competition.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class AnchorAdapter$AnchorViewHolder_ViewBinding implements Unbinder {
  private AnchorAdapter.AnchorViewHolder target;

  @UiThread
  public AnchorAdapter$AnchorViewHolder_ViewBinding(AnchorAdapter.AnchorViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the source has no child with this ID or the child is of another type;
    // the quoted field name only labels that error message.
    target.mIvAnchor = Utils.findRequiredViewAsType(source, R.id.iv_anchor, "field 'mIvAnchor'", SimpleDraweeView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'mTvPersonNum'", TextView.class);
    target.mTvAnchorIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_anchor_introduce, "field 'mTvAnchorIntroduce'", TextView.class);
    target.mIvLiving = Utils.findRequiredViewAsType(source, R.id.iv_living, "field 'mIvLiving'", ImageView.class);
    target.iv_passv = Utils.findRequiredViewAsType(source, R.id.iv_passv, "field 'iv_passv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorAdapter.AnchorViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAnchor = null;
    target.mTvAnchorName = null;
    target.mTvPersonNum = null;
    target.mTvAnchorIntroduce = null;
    target.mIvLiving = null;
    target.iv_passv = null;
  }
}
