/*
 * Copies the views of one row layout into a list row holder's fields and clears them on unbind.
 * There is no decor-view constructor here. The caller passes the row's item view as the search
 * root. Each required lookup throws if the id is absent from that row or the view has an
 * unexpected type.
 */
package tv.douyu.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ConsumeEquipAdapter$ConsumeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound row holder until unbind sets it to null.
   */
  private ConsumeEquipAdapter.ConsumeViewHolder target;

  @UiThread
  public ConsumeEquipAdapter$ConsumeViewHolder_ViewBinding(ConsumeEquipAdapter.ConsumeViewHolder target,
      View source) {
    // The source is the row's own view, so the ids are searched only inside that one row and not
    // across the screen.
    this.target = target;

    target.mTvDateUp = Utils.findRequiredViewAsType(source, R.id.tv_date_up, "field 'mTvDateUp'", TextView.class);
    target.mTvDateDown = Utils.findRequiredViewAsType(source, R.id.tv_date_down, "field 'mTvDateDown'", TextView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvAnchorId = Utils.findRequiredViewAsType(source, R.id.tv_anchor_id, "field 'mTvAnchorId'", TextView.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeEquipAdapter.ConsumeViewHolder target = this.target;
    // A second unbind finds the field already null and throws, because the field is cleared before
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDateUp = null;
    target.mTvDateDown = null;
    target.mTvAnchorName = null;
    target.mTvAnchorId = null;
    target.mTvLimit = null;
    target.mLlItem = null;
  }
}
