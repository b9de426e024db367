/*
 * ButterKnife binding for RoomInfoFragment. The constructor finds list_view in the source view as
 * a RecyclerView and stores it in mRecyclerView. unbind clears that field and the target, so a
 * second unbind throws IllegalStateException.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class RoomInfoFragment_ViewBinding implements Unbinder {
  private RoomInfoFragment target;

  @UiThread
  public RoomInfoFragment_ViewBinding(RoomInfoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
