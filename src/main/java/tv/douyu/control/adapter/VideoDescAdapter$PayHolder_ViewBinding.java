/*
 * Binds the pay row holder's see-more text and horizontal pay list by id from the row view, and
 * nulls both on unbind. A second unbind throws because target is already null.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class VideoDescAdapter$PayHolder_ViewBinding implements Unbinder {
  private VideoDescAdapter.PayHolder target;

  @UiThread
  public VideoDescAdapter$PayHolder_ViewBinding(VideoDescAdapter.PayHolder target, View source) {
    this.target = target;

    // Both ids must be present in the pay row layout with these types, or the lookup throws.
    target.mSeeMore = Utils.findRequiredViewAsType(source, R.id.mSeeMore, "field 'mSeeMore'", TextView.class);
    target.mPayList = Utils.findRequiredViewAsType(source, R.id.mPayList, "field 'mPayList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDescAdapter.PayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeeMore = null;
    target.mPayList = null;
  }
}
