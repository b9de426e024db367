/*
 * Binds the fragment's single RecyclerView, looked up by the manage_list id, to its recyclerView
 * field and releases it in unbind. Lookup fails with an exception if the view is absent or not a
 * RecyclerView, and calling unbind after it has already cleared the target throws.
 */
package tv.douyu.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RoomForbiddenInFragment_ViewBinding implements Unbinder {
  private RoomForbiddenInFragment target;

  @UiThread
  public RoomForbiddenInFragment_ViewBinding(RoomForbiddenInFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manage_list, "field 'manageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomForbiddenInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
