/*
 * Wires each view field of a LiveRvlistAdapter.LiveViewHolder to its view in a row layout, and
 * later clears those fields again. The constructor fills all six fields from the given source
 * view. unbind empties them and can run only once per instance.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class LiveRvlistAdapter$LiveViewHolder_ViewBinding implements Unbinder {
  private LiveRvlistAdapter.LiveViewHolder holder;

  @UiThread
  public LiveRvlistAdapter$LiveViewHolder_ViewBinding(LiveRvlistAdapter.LiveViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from source or the view is not of the named class;
    // the quoted string names the field in that error message.
    holder.mPreviewIv = Utils.findRequiredViewAsType(source, R.id.preview_iv, "field 'mPreviewIv'", SimpleDraweeView.class);
    holder.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    holder.mOnline = Utils.findRequiredViewAsType(source, R.id.online, "field 'mOnline'", TextView.class);
    holder.mRoomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'mRoomName'", TextView.class);
    holder.mIconFlag = Utils.findRequiredViewAsType(source, R.id.icon_flag, "field 'mIconFlag'", TextView.class);
    holder.mIvTagPhone = Utils.findRequiredViewAsType(source, R.id.iv_tag_phone, "field 'mIvTagPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRvlistAdapter.LiveViewHolder holder = this.holder;
    // A null holder means unbind already ran, so a second call fails here instead of quietly doing
    // nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.holder = null;

    holder.mPreviewIv = null;
    holder.mAuthor = null;
    holder.mOnline = null;
    holder.mRoomName = null;
    holder.mIconFlag = null;
    holder.mIvTagPhone = null;
  }
}
