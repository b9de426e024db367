/*
 * Finds the RecyclerView with id manage_list and stores it in the fragment's recyclerView field,
 * then clears that field on unbind. Binding throws if the id is missing or holds another type, and
 * a second unbind throws IllegalStateException because target is already null.
 */
package tv.douyu.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RoomAdminFragment_ViewBinding implements Unbinder {
  private RoomAdminFragment target;

  @UiThread
  public RoomAdminFragment_ViewBinding(RoomAdminFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manage_list, "field 'manageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAdminFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
