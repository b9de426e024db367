/*
 * Connects a GiftKeyboardView to the views under source. Twenty-four lookups fill its fields: the
 * gift pager and its tab indicator, the tv_egan, tv_edan and tv_pay labels, the send controls with
 * number spinner, card, progress circle and count, the equip send label, header image, noble
 * status and level, the noble gift board, week-rank board and icon, iv_hb_entry and the gift
 * header. No click listeners are set, so unbind() only nulls those same fields.
 */
package com.tencent.tv.qie.room.common.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tencent.qie.voiceroom.view.VoiceRoomSendGiftHeaderView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.weekstar.WeekRankGiftBordView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.WrapContentDraweeView;

public class GiftKeyboardView_ViewBinding implements Unbinder {
  private GiftKeyboardView target;

  @UiThread
  public GiftKeyboardView_ViewBinding(GiftKeyboardView target, View source) {
    this.target = target;

    // Bound as a plain View with no type check, so a view of any type with id view_cancel is
    // accepted.
    target.mViewCancel = Utils.findRequiredView(source, R.id.view_cancel, "field 'mViewCancel'");
    // This id comes from the com.tencent.tv.qie.hmspay R class rather than this module's R, but
    // the view must still be under source.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.hmspay.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpGift = Utils.findRequiredViewAsType(source, R.id.vp_gift, "field 'mVpGift'", ViewPager.class);
    target.mTvEgan = Utils.findRequiredViewAsType(source, R.id.tv_egan, "field 'mTvEgan'", TextView.class);
    target.mTvEdan = Utils.findRequiredViewAsType(source, R.id.tv_edan, "field 'mTvEdan'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLlUserProperty = Utils.findRequiredViewAsType(source, R.id.ll_user_property, "field 'mLlUserProperty'", RelativeLayout.class);
    target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
    target.mRvEffects = Utils.findRequiredViewAsType(source, R.id.rv_effects, "field 'mRvEffects'", RecyclerView.class);
    target.mSend = Utils.findRequiredViewAsType(source, R.id.mSend, "field 'mSend'", TextView.class);
    target.mNumberSelect = Utils.findRequiredViewAsType(source, R.id.mNumberSelect, "field 'mNumberSelect'", MaterialSpinner.class);
    // SpringCardView has no import, so it is a type in this package, like MagicProgressCircle
    // below.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.mCard, "field 'mCard'", SpringCardView.class);
    target.mSendContent = Utils.findRequiredViewAsType(source, R.id.mSendContent, "field 'mSendContent'", RelativeLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", MagicProgressCircle.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.mNumber, "field 'mNumber'", TextView.class);
    target.mEquipSend = Utils.findRequiredViewAsType(source, R.id.mEquipSend, "field 'mEquipSend'", TextView.class);
    // The header, week-rank and gift-header views use classes from other packages
    // (WrapContentDraweeView, WeekRankGiftBordView, VoiceRoomSendGiftHeaderView); each found view
    // must be an instance of the given class or a subclass, or binding throws.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", WrapContentDraweeView.class);
    target.tvNobleStatus = Utils.findRequiredViewAsType(source, R.id.tv_noble_status, "field 'tvNobleStatus'", TextView.class);
    target.ivNobleLevel = Utils.findRequiredViewAsType(source, R.id.iv_noble_level, "field 'ivNobleLevel'", ImageView.class);
    // The field name and id differ here: flNobleGiftBoard takes the view with id
    // noble_open_for_gift_view_layout.
    target.flNobleGiftBoard = Utils.findRequiredViewAsType(source, R.id.noble_open_for_gift_view_layout, "field 'flNobleGiftBoard'", FrameLayout.class);
    target.mWeekRankGiftbordView = Utils.findRequiredViewAsType(source, R.id.week_rank_giftbord_view, "field 'mWeekRankGiftbordView'", WeekRankGiftBordView.class);
    target.ivWeekRank = Utils.findRequiredViewAsType(source, R.id.iv_week_rank, "field 'ivWeekRank'", ImageView.class);
    target.ivHBEntry = Utils.findRequiredViewAsType(source, R.id.iv_hb_entry, "field 'ivHBEntry'", ImageView.class);
    // Each lookup throws when its id is missing or mistyped. For example, if mSend is absent, the
    // ten fields assigned before it stay set while mSend and every later field stay unset.
    target.giftHeaderView = Utils.findRequiredViewAsType(source, R.id.gift_header, "field 'giftHeaderView'", VoiceRoomSendGiftHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardView target = this.target;
    // Guards against a second unbind(): the first call sets this.target to null, so a later call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here; a field added there must also be cleared
    // here, or the view would keep holding it after unbinding.
    target.mViewCancel = null;
    target.mMagicIndicator = null;
    target.mVpGift = null;
    target.mTvEgan = null;
    target.mTvEdan = null;
    target.mTvPay = null;
    target.mLlUserProperty = null;
    target.mLlGift = null;
    target.mRvEffects = null;
    target.mSend = null;
    target.mNumberSelect = null;
    target.mCard = null;
    target.mSendContent = null;
    target.mProgress = null;
    target.mNumber = null;
    target.mEquipSend = null;
    target.mIvHeader = null;
    target.tvNobleStatus = null;
    target.ivNobleLevel = null;
    target.flNobleGiftBoard = null;
    target.mWeekRankGiftbordView = null;
    target.ivWeekRank = null;
    target.ivHBEntry = null;
    target.giftHeaderView = null;
  }
}
