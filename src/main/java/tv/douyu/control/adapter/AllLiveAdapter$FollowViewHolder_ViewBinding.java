/*
 * Fills the five view fields of an AllLiveAdapter.FollowViewHolder, which are a follow label, a
 * container and three avatar images, and clears them on unbind. Each lookup requires the id to
 * exist and the view to match the field's type; otherwise the constructor throws.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class AllLiveAdapter$FollowViewHolder_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind; once it is null, a later unbind throws.
   */
  private AllLiveAdapter.FollowViewHolder target;
  
  @UiThread
  public AllLiveAdapter$FollowViewHolder_ViewBinding(AllLiveAdapter.FollowViewHolder target, View source)
  {
    this.target = target;
    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mIvAvatar03 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_03, "field 'mIvAvatar03'", SimpleDraweeView.class);
    target.mIvAvatar02 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_02, "field 'mIvAvatar02'", SimpleDraweeView.class);
    target.mIvAvatar01 = Utils.findRequiredViewAsType(source, R.id.iv_avatar_01, "field 'mIvAvatar01'", SimpleDraweeView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    AllLiveAdapter.FollowViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mTvFollow = null;
    target.mLlContainer = null;
    target.mIvAvatar03 = null;
    target.mIvAvatar02 = null;
    target.mIvAvatar01 = null;
  }
}
