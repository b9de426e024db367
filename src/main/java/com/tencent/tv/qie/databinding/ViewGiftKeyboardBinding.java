/*
 * Binds R.layout.view_gift_keyboard, a LinearLayout root with 22 required descendants, to an
 * object with one public field per descendant. Both inflate overloads end in bind. bind searches
 * the ids one by one in field order and stops at the first one missing, reporting it by resource
 * name. One id, noble_open_for_gift_view_layout, marks a subtree with its own binding class, so
 * bind passes that view to NobleOpenForGiftViewLayoutBinding.bind and stores the returned binding
 * instead of the view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tencent.qie.voiceroom.view.VoiceRoomSendGiftHeaderView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.common.view.CustomerViewPage;
import com.tencent.tv.qie.room.common.view.MagicProgressCircle;
import com.tencent.tv.qie.room.common.view.SpringCardView;
import com.tencent.tv.qie.room.weekstar.WeekRankGiftBordView;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.WrapContentDraweeView;

public final class ViewGiftKeyboardBinding implements ViewBinding {
  /**
   * Returned by getRoot. No public field aliases the root, because every field comes from a search
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoiceRoomSendGiftHeaderView giftHeader;

  @NonNull
  public final ImageView ivHbEntry;

  @NonNull
  public final WrapContentDraweeView ivHeader;

  @NonNull
  public final ImageView ivWeekRank;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final RelativeLayout llUserProperty;

  @NonNull
  public final SpringCardView mCard;

  @NonNull
  public final TextView mEquipSend;

  @NonNull
  public final TextView mNumber;

  @NonNull
  public final MaterialSpinner mNumberSelect;

  @NonNull
  public final MagicProgressCircle mProgress;

  @NonNull
  public final TextView mSend;

  @NonNull
  public final RelativeLayout mSendContent;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the binding returned for the subtree found under noble_open_for_gift_view_layout, not
   * that view itself.
   */
  @NonNull
  public final NobleOpenForGiftViewLayoutBinding nobleOpenForGiftViewLayout;

  @NonNull
  public final RecyclerView rvEffects;

  @NonNull
  public final TextView tvEdan;

  @NonNull
  public final TextView tvEgan;

  @NonNull
  public final TextView tvPay;

  /**
   * Typed as plain View, so a view of any class under view_cancel satisfies the lookup.
   */
  @NonNull
  public final View viewCancel;

  @NonNull
  public final CustomerViewPage vpGift;

  @NonNull
  public final WeekRankGiftBordView weekRankGiftbordView;

  /**
   * Private, so only bind creates instances, and only after all 22 lookups have found their views.
   */
  private ViewGiftKeyboardBinding(@NonNull LinearLayout rootView,
      @NonNull VoiceRoomSendGiftHeaderView giftHeader, @NonNull ImageView ivHbEntry,
      @NonNull WrapContentDraweeView ivHeader, @NonNull ImageView ivWeekRank,
      @NonNull LinearLayout llGift, @NonNull RelativeLayout llUserProperty,
      @NonNull SpringCardView mCard, @NonNull TextView mEquipSend, @NonNull TextView mNumber,
      @NonNull MaterialSpinner mNumberSelect, @NonNull MagicProgressCircle mProgress,
      @NonNull TextView mSend, @NonNull RelativeLayout mSendContent,
      @NonNull MagicIndicator magicIndicator,
      @NonNull NobleOpenForGiftViewLayoutBinding nobleOpenForGiftViewLayout,
      @NonNull RecyclerView rvEffects, @NonNull TextView tvEdan, @NonNull TextView tvEgan,
      @NonNull TextView tvPay, @NonNull View viewCancel, @NonNull CustomerViewPage vpGift,
      @NonNull WeekRankGiftBordView weekRankGiftbordView) {
    this.rootView = rootView;
    this.giftHeader = giftHeader;
    this.ivHbEntry = ivHbEntry;
    this.ivHeader = ivHeader;
    this.ivWeekRank = ivWeekRank;
    this.llGift = llGift;
    this.llUserProperty = llUserProperty;
    this.mCard = mCard;
    this.mEquipSend = mEquipSend;
    this.mNumber = mNumber;
    this.mNumberSelect = mNumberSelect;
    this.mProgress = mProgress;
    this.mSend = mSend;
    this.mSendContent = mSendContent;
    this.magicIndicator = magicIndicator;
    this.nobleOpenForGiftViewLayout = nobleOpenForGiftViewLayout;
    this.rvEffects = rvEffects;
    this.tvEdan = tvEdan;
    this.tvEgan = tvEgan;
    this.tvPay = tvPay;
    this.viewCancel = viewCancel;
    this.vpGift = vpGift;
    this.weekRankGiftbordView = weekRankGiftbordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, so the root's XML layout params have no
   * container to be generated against.
   */
  @NonNull
  public static ViewGiftKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGiftKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because attaching there would return the
    // parent instead of the layout root. The root is added by hand so that bind always receives
    // it. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_gift_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGiftKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every step writes id before its search, so a break exits with id naming the view that
    // failed. Example: if the first 15 lookups succeed and rv_effects is absent, id holds
    // R.id.rv_effects, the six views after it are never searched, and the message names
    // rv_effects.
    missingId: {
      id = R.id.gift_header;
      // The target type is inferred from the variable, so a view found under this id but of a
      // different class throws ClassCastException at this assignment rather than breaking out.
      VoiceRoomSendGiftHeaderView giftHeader = ViewBindings.findChildViewById(rootView, id);
      if (giftHeader == null) {
        break missingId;
      }

      id = R.id.iv_hb_entry;
      ImageView ivHbEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivHbEntry == null) {
        break missingId;
      }

      id = R.id.iv_header;
      WrapContentDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_week_rank;
      ImageView ivWeekRank = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekRank == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_user_property;
      RelativeLayout llUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (llUserProperty == null) {
        break missingId;
      }

      id = R.id.mCard;
      SpringCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.mEquipSend;
      TextView mEquipSend = ViewBindings.findChildViewById(rootView, id);
      if (mEquipSend == null) {
        break missingId;
      }

      id = R.id.mNumber;
      TextView mNumber = ViewBindings.findChildViewById(rootView, id);
      if (mNumber == null) {
        break missingId;
      }

      id = R.id.mNumberSelect;
      MaterialSpinner mNumberSelect = ViewBindings.findChildViewById(rootView, id);
      if (mNumberSelect == null) {
        break missingId;
      }

      id = R.id.mProgress;
      MagicProgressCircle mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mSend;
      TextView mSend = ViewBindings.findChildViewById(rootView, id);
      if (mSend == null) {
        break missingId;
      }

      id = R.id.mSendContent;
      RelativeLayout mSendContent = ViewBindings.findChildViewById(rootView, id);
      if (mSendContent == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.noble_open_for_gift_view_layout;
      View nobleOpenForGiftViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleOpenForGiftViewLayout == null) {
        break missingId;
      }
      // The view found above goes to the nested binding class, and the constructor stores the
      // binding it returns, not the view. id is not changed for this call and still holds
      // noble_open_for_gift_view_layout while it runs.
      NobleOpenForGiftViewLayoutBinding binding_nobleOpenForGiftViewLayout = NobleOpenForGiftViewLayoutBinding.bind(nobleOpenForGiftViewLayout);

      id = R.id.rv_effects;
      RecyclerView rvEffects = ViewBindings.findChildViewById(rootView, id);
      if (rvEffects == null) {
        break missingId;
      }

      id = R.id.tv_edan;
      TextView tvEdan = ViewBindings.findChildViewById(rootView, id);
      if (tvEdan == null) {
        break missingId;
      }

      id = R.id.tv_egan;
      TextView tvEgan = ViewBindings.findChildViewById(rootView, id);
      if (tvEgan == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.view_cancel;
      // Kept as View to match the field; no narrower cast is applied to this lookup.
      View viewCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewCancel == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      CustomerViewPage vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      id = R.id.week_rank_giftbord_view;
      WeekRankGiftBordView weekRankGiftbordView = ViewBindings.findChildViewById(rootView, id);
      if (weekRankGiftbordView == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. tvEdan, tvEgan and tvPay are all
      // TextViews, so swapping any of them would compile but attach the wrong views to those
      // fields.
      return new ViewGiftKeyboardBinding((LinearLayout) rootView, giftHeader, ivHbEntry, ivHeader,
          ivWeekRank, llGift, llUserProperty, mCard, mEquipSend, mNumber, mNumberSelect, mProgress,
          mSend, mSendContent, magicIndicator, binding_nobleOpenForGiftViewLayout, rvEffects,
          tvEdan, tvEgan, tvPay, viewCancel, vpGift, weekRankGiftbordView);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the id
    // left by the failed step, and that text goes to BindingErrors.missingView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
