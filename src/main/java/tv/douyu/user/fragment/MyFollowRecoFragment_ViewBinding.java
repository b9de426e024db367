/*
 * Binds MyFollowRecoFragment's mPtrRecyclerView from the inflated view by the id rv_live, and
 * clears that field again in unbind.
 */
package tv.douyu.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class MyFollowRecoFragment_ViewBinding implements Unbinder {
  private MyFollowRecoFragment target;

  @UiThread
  public MyFollowRecoFragment_ViewBinding(MyFollowRecoFragment target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowRecoFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
  }
}
