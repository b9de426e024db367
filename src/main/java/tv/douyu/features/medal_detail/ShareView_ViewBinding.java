/*
 * Looks up the six views ShareView needs in a given root and assigns them, then clears them again
 * on unbind. Unlike the fragment binding, it attaches no listeners.
 */
package tv.douyu.features.medal_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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


    target.mMedalPic = Utils.findRequiredViewAsType(source, R.id.mMedalPic, "field 'mMedalPic'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.mDes, "field 'mDes'", TextView.class);
    target.mAchive = Utils.findRequiredViewAsType(source, R.id.mAchive, "field 'mAchive'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.lianmai.R.id.iv_avatar, "field 'iv_avatar'", SimpleDraweeView.class);
    target.mUname = Utils.findRequiredViewAsType(source, R.id.mUname, "field 'mUname'", TextView.class);

  }

  /**
   * A second call throws because target was already cleared. Only the view fields are nulled,
   * since there are no listeners to remove.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
 
    target.mMedalPic = null;
    target.mName = null;
    target.mDes = null;
    target.mAchive = null;
    target.iv_avatar = null;
    target.mUname = null;

  }
}
