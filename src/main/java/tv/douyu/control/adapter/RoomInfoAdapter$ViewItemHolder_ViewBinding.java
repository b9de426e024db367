/*
 * Binds the three views of a ViewItemHolder: the nested RecyclerView for recommended videos, the
 * production header layout and its title text. unbind nulls all three and refuses a second call.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class RoomInfoAdapter$ViewItemHolder_ViewBinding implements Unbinder {
  private RoomInfoAdapter.ViewItemHolder target;

  @UiThread
  public RoomInfoAdapter$ViewItemHolder_ViewBinding(RoomInfoAdapter.ViewItemHolder target,
      View source) {
    // The holder's constructor uses mRecyclerView right after binding, so these lookups must
    // succeed first. A missing id or a wrong view type throws with the named field.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.room_info_anchor_production = Utils.findRequiredViewAsType(source, R.id.room_info_anchor_production, "field 'room_info_anchor_production'", LinearLayout.class);
    target.tv_anchor_production = Utils.findRequiredViewAsType(source, R.id.tv_anchor_production, "field 'tv_anchor_production'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoAdapter.ViewItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.room_info_anchor_production = null;
    target.tv_anchor_production = null;
  }
}
