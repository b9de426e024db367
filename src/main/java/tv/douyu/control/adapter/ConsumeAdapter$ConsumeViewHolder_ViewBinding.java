/*
 * Fills a ConsumeAdapter.ConsumeViewHolder's six view fields from its item view when constructed,
 * and nulls them again in unbind. A single instance supports one unbind only.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class ConsumeAdapter$ConsumeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the bindings as cleared.
   */
  private ConsumeAdapter.ConsumeViewHolder target;

  @UiThread
  public ConsumeAdapter$ConsumeViewHolder_ViewBinding(ConsumeAdapter.ConsumeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, naming the field in the
    // message. tv_date comes from com.torvevia.task.R and the rest from com.tencent.tv.qie.R, matching
    // the holder's annotations.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvAnchorId = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor_id, "field 'mTvAnchorId'", TextView.class);
    target.mTvGift = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_gift, "field 'mTvGift'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConsumeAdapter.ConsumeViewHolder target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mTvDate = null;
    target.mTvAnchorName = null;
    target.mTvAnchorId = null;
    target.mTvGift = null;
    target.mTvLimit = null;
    target.mLlItem = null;
  }
}
