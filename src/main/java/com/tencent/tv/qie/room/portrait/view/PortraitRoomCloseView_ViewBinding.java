/*
 * Binds nine child views of a PortraitRoomCloseView to its fields, looking each up by id and
 * casting it to the field's type. The one-argument constructor uses the view itself as the root to
 * search, and the two-argument one accepts any root. unbind nulls all nine fields, and it can run
 * only once.
 */
package com.tencent.tv.qie.room.portrait.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvevia.task.R;

/**
 * Ids come from two R classes: the avatar's from com.torvevia.task.R and the rest from
 * com.tencent.tv.qie.R. Moving a resource between them means updating the class named in its
 * lookup.
 */
public class PortraitRoomCloseView_ViewBinding implements Unbinder {
  private PortraitRoomCloseView target;

  @UiThread
  public PortraitRoomCloseView_ViewBinding(PortraitRoomCloseView target) {
    // Searches the view's own hierarchy, so this form suits a custom view that has already
    // inflated its children before it binds them.
    this(target, target);
  }

  @UiThread
  public PortraitRoomCloseView_ViewBinding(PortraitRoomCloseView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the message names the quoted field.
    // No binding is left half done on the target without an exception.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.btn_follow, "field 'mBtnFollow'", Button.class);
    target.mTvAnchorInfo = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor_info, "field 'mTvAnchorInfo'", TextView.class);
    target.mTvContribute = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_contribute, "field 'mTvContribute'", TextView.class);
    target.mLlLiveRecommend = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_live_recommend, "field 'mLlLiveRecommend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitRoomCloseView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind throws instead of nulling the fields again.
    this.target = null;

    // No click listeners were set in the constructor, so nulling these fields is the whole
    // cleanup.
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvRoomId = null;
    target.mTvFollowNum = null;
    target.mTvWeight = null;
    target.mBtnFollow = null;
    target.mTvAnchorInfo = null;
    target.mTvContribute = null;
    target.mLlLiveRecommend = null;
  }
}
