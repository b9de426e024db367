/*
 * Binds the views of the anchor info dialog and clears them again. The constructor finds each view
 * by id under source and stores it in a field of the dialog. findRequiredViewAsType throws when an
 * id is missing or the view has another type, and the quoted string names the field in that error.
 * unbind nulls every bound field and may run only once, because a second call throws
 * IllegalStateException.
 */
package tv.douyu.portraitlive.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

public class AnchorInfoDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog between binding and unbind; it is null once unbind has run.
   */
  private AnchorInfoDialog target;

  /**
   * Runs on the UI thread. The caller passes the root view of the dialog's layout as source,
   * because no shorter constructor exists here.
   */
  @UiThread
  public AnchorInfoDialog_ViewBinding(AnchorInfoDialog target, View source) {
    this.target = target;

    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.ivAnchorLevel = Utils.findRequiredViewAsType(source, R.id.iv_anchor_level, "field 'ivAnchorLevel'", ImageView.class);
    // This view is bound as a plain View with no type check, unlike the other fields.
    target.anchorLevelDetailView = Utils.findRequiredView(source, R.id.view_anchor_level_detail, "field 'anchorLevelDetailView'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mIvPassv = Utils.findRequiredViewAsType(source, R.id.iv_passv, "field 'mIvPassv'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
    // The follow button is bound as an AppCompatImageView, so the layout's view must be that type
    // or a subclass of it.
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", AppCompatImageView.class);
    target.mTvAnchorInfo = Utils.findRequiredViewAsType(source, R.id.tv_anchor_info, "field 'mTvAnchorInfo'", TextView.class);
    target.mIvTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'mIvTemp'", ImageView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so any later call finds null and
    // throws.
    AnchorInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding on to its views after unbind.
    target.mIvClose = null;
    target.ivAnchorLevel = null;
    target.anchorLevelDetailView = null;
    target.mIvAvatar = null;
    target.mIvPassv = null;
    target.mTvNickName = null;
    target.mTvRoomId = null;
    target.mTvFollowNum = null;
    target.mBtnFollow = null;
    target.mTvAnchorInfo = null;
    target.mIvTemp = null;
    target.mRlContent = null;
    target.mTvReport = null;
  }
}
