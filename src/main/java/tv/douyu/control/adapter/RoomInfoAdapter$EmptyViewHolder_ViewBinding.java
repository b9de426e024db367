/*
 * Connects an EmptyViewHolder to the two views of its item layout: the constructor looks up the
 * similar-list message text and the empty-state image by id and stores them on the holder, and
 * unbind clears both fields again.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.tencent.tv.qie.R;

public class RoomInfoAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private RoomInfoAdapter.EmptyViewHolder target;

  @UiThread
  public RoomInfoAdapter$EmptyViewHolder_ViewBinding(RoomInfoAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.empty_silimar = Utils.findRequiredViewAsType(source, R.id.empty_silimar, "field 'empty_silimar'", TextView.class);
    target.iv_empty_image = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'iv_empty_image'", TintImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInfoAdapter.EmptyViewHolder target = this.target;
    // A second unbind is rejected with an exception, because the first call has already nulled the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_silimar = null;
    target.iv_empty_image = null;
  }
}
