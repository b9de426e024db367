/*
 * Butter Knife view binding for NBAPlayerRankAdpter.RankViewHolder. The constructor looks up five
 * views by id in the inflated row and stores them in the holder's fields. unbind clears those
 * fields and can run once per binding.
 */
package tv.douyu.competition.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class NBAPlayerRankAdpter$RankViewHolder_ViewBinding implements Unbinder {
  private NBAPlayerRankAdpter.RankViewHolder target;

  @UiThread
  public NBAPlayerRankAdpter$RankViewHolder_ViewBinding(NBAPlayerRankAdpter.RankViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NBAPlayerRankAdpter.RankViewHolder target = this.target;
    // A second unbind throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
    target.ivAvatar = null;
    target.tvTeam = null;
    target.tvValue = null;
  }
}
