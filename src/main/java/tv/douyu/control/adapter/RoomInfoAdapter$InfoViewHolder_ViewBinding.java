/*
 * Fills the view fields of an InfoViewHolder from its inflated layout, and later releases them.
 * The constructor resolves twenty-two views by id, casting each to the type its field declares.
 * unbind sets the same twenty-two fields back to null, so the holder no longer refers to the view
 * tree. The adapter keeps the most recent such object and calls unbind on it from its onDestroy. A
 * second call throws.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.view.view.TintExpandTextView;

public class RoomInfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, which uses the null to
   * detect a repeated call.
   */
  private RoomInfoAdapter.InfoViewHolder target;

  /**
   * Must run on the UI thread because it touches views. Every lookup is required: if an id is
   * missing from source, or the view has another type, the lookup throws and names the field from
   * the description string. The layout ids and the holder's fields therefore have to stay in step.
   */
  @UiThread
  public RoomInfoAdapter$InfoViewHolder_ViewBinding(RoomInfoAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", RelativeLayout.class);
    target.anchor_room_info_notice = Utils.findRequiredViewAsType(source, R.id.anchor_room_info_notice, "field 'anchor_room_info_notice'", LinearLayout.class);
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatar_iv'", SimpleDraweeView.class);
    // Field names do not always match the ids: mFollowCount is bound to follow_count and
    // mImageFollow to iv_follow. The description string carries the field name, so error messages
    // name the holder field.
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'mFollowCount'", TintTextView.class);
    target.tv_anchor_notice = Utils.findRequiredViewAsType(source, R.id.tv_anchor_notice, "field 'tv_anchor_notice'", TextView.class);
    target.mIvPassv = Utils.findRequiredViewAsType(source, R.id.iv_passv, "field 'mIvPassv'", ImageView.class);
    target.mWighttxt = Utils.findRequiredViewAsType(source, R.id.wight_txt, "field 'mWighttxt'", TintTextView.class);
    target.nickname_txt = Utils.findRequiredViewAsType(source, R.id.nickname_txt, "field 'nickname_txt'", TextView.class);
    target.detail_tv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detail_tv'", TintExpandTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mImageFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mImageFollow'", TintTextView.class);
    target.rlStarRank = Utils.findRequiredViewAsType(source, R.id.rl_star_rank, "field 'rlStarRank'", RelativeLayout.class);
    target.tvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'tvRankNum'", TextView.class);
    target.avatarTop01 = Utils.findRequiredViewAsType(source, R.id.avatar_top01, "field 'avatarTop01'", SimpleDraweeView.class);
    target.avatarTop02 = Utils.findRequiredViewAsType(source, R.id.avatar_top02, "field 'avatarTop02'", SimpleDraweeView.class);
    target.avatarTop03 = Utils.findRequiredViewAsType(source, R.id.avatar_top03, "field 'avatarTop03'", SimpleDraweeView.class);
    target.mIvMonthRank = Utils.findRequiredViewAsType(source, R.id.iv_month_rank, "field 'mIvMonthRank'", SimpleDraweeView.class);
    target.mIvWeekRank = Utils.findRequiredViewAsType(source, R.id.iv_week_rank, "field 'mIvWeekRank'", SimpleDraweeView.class);
    target.ivGold = Utils.findRequiredViewAsType(source, R.id.iv_gold, "field 'ivGold'", ImageView.class);
    target.ivAnchorAvatarFrament = Utils.findRequiredViewAsType(source, R.id.iv_anchor_avatar_frament, "field 'ivAnchorAvatarFrament'", SimpleDraweeView.class);
    target.ivWightTip = Utils.findRequiredViewAsType(source, R.id.iv_wight_tip, "field 'ivWightTip'", TintImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", TintImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the holder's fields can
    // still be nulled after this.target has been reset.
    RoomInfoAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the detached views, even though the
    // holder object itself may live on.
    target.user_layout = null;
    target.anchor_room_info_notice = null;
    target.avatar_iv = null;
    target.mFollowCount = null;
    target.tv_anchor_notice = null;
    target.mIvPassv = null;
    target.mWighttxt = null;
    target.nickname_txt = null;
    target.detail_tv = null;
    target.tvMore = null;
    target.mImageFollow = null;
    target.rlStarRank = null;
    target.tvRankNum = null;
    target.avatarTop01 = null;
    target.avatarTop02 = null;
    target.avatarTop03 = null;
    target.mIvMonthRank = null;
    target.mIvWeekRank = null;
    target.ivGold = null;
    target.ivAnchorAvatarFrament = null;
    target.ivWightTip = null;
    target.iv_arrow = null;
  }
}
