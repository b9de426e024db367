/*
 * Links the icon and name views of a category row to the fields of its GameClassTypeAdapter
 * holder, and clears those links again. The constructor finds iv_type and tx_type_name inside the
 * row view and stores them on the holder. unbind nulls both fields and then drops the held holder.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class GameClassTypeAdapter$GameClassTypeViewHolder_ViewBinding implements Unbinder {
  private GameClassTypeAdapter.GameClassTypeViewHolder target;

  @UiThread
  public GameClassTypeAdapter$GameClassTypeViewHolder_ViewBinding(GameClassTypeAdapter.GameClassTypeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // row layout must hold both views.
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", SimpleDraweeView.class);
    target.mTxTypeName = Utils.findRequiredViewAsType(source, R.id.tx_type_name, "field 'mTxTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameClassTypeAdapter.GameClassTypeViewHolder target = this.target;
    // The first unbind sets target to null, so a second call always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvType = null;
    target.mTxTypeName = null;

    this.target = null;
  }
}
