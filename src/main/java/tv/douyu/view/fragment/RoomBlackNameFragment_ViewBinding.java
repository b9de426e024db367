/*
 * Puts the manage_list RecyclerView from the inflated layout into the fragment's recyclerView
 * field, and nulls it on unbind. A missing or wrongly typed view throws during construction, and
 * unbind can succeed only once before it starts throwing IllegalStateException.
 */
package tv.douyu.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class RoomBlackNameFragment_ViewBinding implements Unbinder {
  private RoomBlackNameFragment target;

  @UiThread
  public RoomBlackNameFragment_ViewBinding(RoomBlackNameFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.manage_list, "field 'manageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBlackNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
