/*
 * Fills the seven view fields of CompetitionAnchorAdapter.AnchorViewHolder from an inflated item
 * view and clears them again on unbind. The constructor looks up each view by ID with
 * Utils.findRequiredViewAsType, which fails with a message naming the field if the view is missing
 * or has the wrong type. unbind may run once per binding.
 */
package tv.douyu.competition.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class CompetitionAnchorAdapter$AnchorViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks this binding as already cleared.
   */
  private CompetitionAnchorAdapter.AnchorViewHolder target;

  @UiThread
  public CompetitionAnchorAdapter$AnchorViewHolder_ViewBinding(
      CompetitionAnchorAdapter.AnchorViewHolder target, View source) {
    this.target = target;

    // Each lookup is made against the passed root view. The IDs must exist in the item_anchor
    // layout that the adapter inflates.
    target.mIvAnchor = Utils.findRequiredViewAsType(source, R.id.iv_anchor, "field 'mIvAnchor'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'mTvLanguage'", TextView.class);
    target.mTvAnchorDetail = Utils.findRequiredViewAsType(source, R.id.tv_anchor_detail, "field 'mTvAnchorDetail'", TextView.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    target.mLvIsLiving = Utils.findRequiredViewAsType(source, R.id.lv_is_living, "field 'mLvIsLiving'", ImageView.class);
    target.mLlLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'mLlLive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionAnchorAdapter.AnchorViewHolder target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mIvAnchor = null;
    target.mTvName = null;
    target.mTvLanguage = null;
    target.mTvAnchorDetail = null;
    target.mIvPlay = null;
    target.mLvIsLiving = null;
    target.mLlLive = null;
  }
}
