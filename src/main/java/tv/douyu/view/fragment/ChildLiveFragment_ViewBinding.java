/*
 * Butter Knife binding for ChildLiveFragment. The constructor finds rv_live in the given view and
 * assigns it to mRvLive, failing if the view is missing or has another type. unbind clears the
 * field and may run only once.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class ChildLiveFragment_ViewBinding implements Unbinder {
  private ChildLiveFragment target;

  @UiThread
  public ChildLiveFragment_ViewBinding(ChildLiveFragment target, View source) {
    this.target = target;

    target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRvLive'", PtrRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildLiveFragment target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLive = null;
  }
}
