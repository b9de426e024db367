/*
 * Assigns ShareView's four view fields from views found by id in a given root, and clears them
 * again on unbind.
 */
package tv.douyu.features.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class ShareView_ViewBinding implements Unbinder {
  private ShareView target;

  @UiThread
  public ShareView_ViewBinding(ShareView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has the wrong type.
    target.mAchive = Utils.findRequiredViewAsType(source, R.id.mAchive, "field 'mAchive'", TextView.class);
    target.mApp = Utils.findRequiredViewAsType(source, R.id.mApp, "field 'mApp'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareView target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAchive = null;
    target.mApp = null;
    target.mRecyclerView = null;
    target.mAvatar = null;
  }
}
