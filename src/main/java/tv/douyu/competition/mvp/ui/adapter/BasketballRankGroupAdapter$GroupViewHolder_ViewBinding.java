/*
 * Looks up the group row's name text view in an inflated item view and stores it on the view
 * holder, then clears that reference on unbind; a missing or wrongly typed view makes the lookup
 * fail.
 */
package tv.douyu.competition.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class BasketballRankGroupAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private BasketballRankGroupAdapter.GroupViewHolder target;

  @UiThread
  public BasketballRankGroupAdapter$GroupViewHolder_ViewBinding(
      BasketballRankGroupAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketballRankGroupAdapter.GroupViewHolder target = this.target;
    // A second unbind fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupName = null;
  }
}
