/*
 * Looks up channelList by id in the inflated view and assigns it to the fragment. unbind clears
 * that field and the stored target, so the fragment no longer points at the view.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.R;

@SuppressWarnings("ALL")
public class SportsChannalFragment_ViewBinding implements Unbinder {
  private SportsChannalFragment target;

  @UiThread
  public SportsChannalFragment_ViewBinding(SportsChannalFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not an EmptyRecyclerView.
    target.channelList = Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelList'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsChannalFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelList = null;
  }
}
