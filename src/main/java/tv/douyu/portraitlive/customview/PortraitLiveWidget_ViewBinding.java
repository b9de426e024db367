/*
 * Fills the widget's view fields and later clears them. The two-argument constructor looks up each
 * required child of source by id, checks it against the field's type and assigns it. unbind then
 * nulls the same fields in the same order. The target reference doubles as the bound state: unbind
 * clears it first, and a second call throws.
 */
package tv.douyu.portraitlive.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.lianmai.R;

import tv.douyu.view.view.RoomFloadAdView;

public class PortraitLiveWidget_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PortraitLiveWidget target;

  @UiThread
  public PortraitLiveWidget_ViewBinding(PortraitLiveWidget target) {
    // Uses the widget itself as the lookup root, since the widget's layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public PortraitLiveWidget_ViewBinding(PortraitLiveWidget target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is not found under source or the view is
    // not of the given class; the quoted field name appears in that message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    // Ids here come from several R classes, and each must resolve to the same view that the
    // widget's @BindView annotation names.
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvPeopleNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
    target.mBtFollow = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bt_follow, "field 'mBtFollow'", TextView.class);
    target.mRlFollow = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.nbpk.R.id.rl_follow, "field 'mRlFollow'", RelativeLayout.class);
    target.mBtnRank = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.btn_rank, "field 'mBtnRank'", TextView.class);
    target.mBtnChat = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.btn_chat, "field 'mBtnChat'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.btn_share, "field 'mBtnShare'", ImageView.class);
    target.mBtnGift = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.btn_gift, "field 'mBtnGift'", ImageView.class);
    target.mRlBottomWidget = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_bottom_widget, "field 'mRlBottomWidget'", RelativeLayout.class);
    target.mViewGetEgg = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.view_get_egg, "field 'mViewGetEgg'", PGetEggView.class);
    target.mViewChest = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.view_chest, "field 'mViewChest'", ChestView.class);
    target.mFlGift = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
    target.mIvGift = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_gift, "field 'mIvGift'", SimpleDraweeView.class);
    target.mRlTop = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mFLPlaceHolder = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.place_holer_layout, "field 'mFLPlaceHolder'", FrameLayout.class);
    target.viewFloatAd = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.view_float_ad, "field 'viewFloatAd'", RoomFloadAdView.class);
    target.mRafHolder = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.raf_place_holder, "field 'mRafHolder'", FrameLayout.class);
    target.mCollectionCard = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.mCollectionCard, "field 'mCollectionCard'", FrameLayout.class);
    target.mSdvRushHot = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.sdv_rush_hot, "field 'mSdvRushHot'", SimpleDraweeView.class);
    target.mGiftBox = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.mGiftBox, "field 'mGiftBox'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is set to
    // null.
    PortraitLiveWidget target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the widget's references to its child views, so any later widget code that uses
    // them throws NullPointerException.
    target.mIvAvatar = null;
    target.mTvAnchorName = null;
    target.mTvPeopleNum = null;
    target.mBtFollow = null;
    target.mRlFollow = null;
    target.mBtnRank = null;
    target.mBtnChat = null;
    target.mBtnShare = null;
    target.mBtnGift = null;
    target.mRlBottomWidget = null;
    target.mViewGetEgg = null;
    target.mViewChest = null;
    target.mFlGift = null;
    target.mIvGift = null;
    target.mRlTop = null;
    target.mFLPlaceHolder = null;
    target.viewFloatAd = null;
    target.mRafHolder = null;
    target.mCollectionCard = null;
    target.mSdvRushHot = null;
    target.mGiftBox = null;
  }
}
