/*
 * Looks up the empty-state TextView in a VideoDescAdapter.EmptyViewHolder's item view with
 * ButterKnife and assigns it to the holder, then clears that field on unbind.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class VideoDescAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private VideoDescAdapter.EmptyViewHolder target;

  @UiThread
  public VideoDescAdapter$EmptyViewHolder_ViewBinding(VideoDescAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a layout without this id, or with a non-TextView there, fails at
    // bind time.
    target.empty_silimar = Utils.findRequiredViewAsType(source, R.id.empty_silimar, "field 'empty_silimar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDescAdapter.EmptyViewHolder target = this.target;
    // Nulling the target makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_silimar = null;
  }
}
