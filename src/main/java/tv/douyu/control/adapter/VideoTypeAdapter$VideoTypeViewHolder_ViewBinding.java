/*
 * Connects a video-type row holder to its icon and name views. The constructor looks both views up
 * in the row and stores them in the holder's fields, and unbind later sets those fields to null.
 * Unbinding works once per binding.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class VideoTypeAdapter$VideoTypeViewHolder_ViewBinding implements Unbinder {
  private VideoTypeAdapter.VideoTypeViewHolder target;

  @UiThread
  public VideoTypeAdapter$VideoTypeViewHolder_ViewBinding(VideoTypeAdapter.VideoTypeViewHolder target, View source) {
    this.target = target;

    // Fails here if the row layout lacks this id or the view has another type.
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", SimpleDraweeView.class);
    target.mTxTypeName = Utils.findRequiredViewAsType(source, R.id.tx_type_name, "field 'mTxTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTypeAdapter.VideoTypeViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvType = null;
    target.mTxTypeName = null;
  }
}
