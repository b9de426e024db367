/*
 * Binds a RecoViewHolder's seven view fields to the child views of its row layout, and clears them
 * again on unbind. The constructor looks up each view by id inside the given source view and casts
 * it to the field's type. unbind nulls every field and the stored target, so the holder no longer
 * holds references to those views.
 */
package tv.douyu.user.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.lianmai.R;

public class FollowRecoAdapter$RecoViewHolder_ViewBinding implements Unbinder {
  private FollowRecoAdapter.RecoViewHolder target;

  @UiThread
  public FollowRecoAdapter$RecoViewHolder_ViewBinding(FollowRecoAdapter.RecoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under source, or if the view is
    // of another type; the quoted text names the field in that error. The avatar id comes from the
    // lianmai R class and the others from the qie R class, matching the holder's own BindView
    // annotations.
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImage'", SimpleDraweeView.class);
    target.nickName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.nickname, "field 'nickName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvLive = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_live, "field 'tvLive'", TextView.class);
    target.rl_play = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowRecoAdapter.RecoViewHolder target = this.target;
    // The first unbind clears target, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImage = null;
    target.nickName = null;
    target.tvFans = null;
    target.tvDesc = null;
    target.tvFollow = null;
    target.tvLive = null;
    target.rl_play = null;
  }
}
