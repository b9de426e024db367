/*
 * ButterKnife binding for ChatFragment. It resolves every chat-room view under the given root view
 * into the fragment's fields. Only the bottom ad image and its close icon get click listeners, and
 * both forward to onViewClicked. unbind nulls all fields, removes the two listeners and may run
 * only once.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import tv.douyu.guess.mvc.customview.BetWindow;
import tv.douyu.portraitlive.customview.ChestView;
import tv.douyu.portraitlive.customview.GiftView;
import tv.douyu.view.DanmukuListView;
import tv.douyu.view.view.GetEggView;
import tv.douyu.view.view.RoomFloadAdView;
import tv.douyu.view.view.TeamPKView;
import tv.douyu.view.view.faceinput.FaceEditWidget;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View bottomAdView;

  private View adCloseView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    target.mImageGetEgg = Utils.findRequiredViewAsType(source, R.id.chat_getegg, "field 'mImageGetEgg'", GetEggView.class);
    target.view_chat_layout = Utils.findRequiredViewAsType(source, R.id.view_chat_layout, "field 'view_chat_layout'", RelativeLayout.class);
    target.giftBroadcastLayout = Utils.findRequiredViewAsType(source, R.id.gift_broadcast, "field 'giftBroadcastLayout'", FrameLayout.class);
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.tv_bottom_news, "field 'mTvAd'", TextView.class);
    target.mRlBottomAd = Utils.findRequiredViewAsType(source, R.id.rl_bottom_ad, "field 'mRlBottomAd'", RelativeLayout.class);
    View view;
    // The ad image and the close icon both call the same onViewClicked and pass the clicked view.
    // Any handling that differs between them has to be chosen from that view.
    view = Utils.findRequiredView(source, R.id.bottom_ad_sv, "field 'mRlBottomBg' and method 'onViewClicked'");
    target.mRlBottomBg = Utils.castView(view, R.id.bottom_ad_sv, "field 'mRlBottomBg'", SimpleDraweeView.class);
    // The view is kept so unbind can remove the listener after mRlBottomBg is nulled.
    bottomAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the second clickable view. It is bound like the ad image and stored in adCloseView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_ad_close, "field 'mIvAdClose' and method 'onViewClicked'");
    target.mIvAdClose = Utils.castView(view, R.id.iv_ad_close, "field 'mIvAdClose'", ImageView.class);
    adCloseView = view;
    // The debouncing listener lets a quick double tap on the close icon reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are only assigned to fields and get no listeners.
    target.mBetWindow = Utils.findRequiredViewAsType(source, R.id.bet_window, "field 'mBetWindow'", BetWindow.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", DanmukuListView.class);
    target.mViewChestBow = Utils.findRequiredViewAsType(source, R.id.view_chest_bow, "field 'mViewChestBow'", ChestView.class);
    target.mViewGift = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'mViewGift'", GiftView.class);
    target.mViewTeamPk = Utils.findRequiredViewAsType(source, R.id.view_team_pk, "field 'mViewTeamPk'", TeamPKView.class);
    target.mChestPlaceHolderFL = Utils.findRequiredViewAsType(source, R.id.fl_chest_place_holder, "field 'mChestPlaceHolderFL'", SimpleDraweeView.class);
    target.viewFloatAd = Utils.findRequiredViewAsType(source, R.id.view_float_ad, "field 'viewFloatAd'", RoomFloadAdView.class);
    target.mRafHolder = Utils.findRequiredViewAsType(source, R.id.raf_holder, "field 'mRafHolder'", FrameLayout.class);
    target.mSchemeHolder = Utils.findRequiredViewAsType(source, R.id.recommend_scheme_holder, "field 'mSchemeHolder'", FrameLayout.class);
    target.mHolderCardCollection = Utils.findRequiredViewAsType(source, R.id.mHolderCardCollection, "field 'mHolderCardCollection'", FrameLayout.class);
    target.mGift2018Holder = Utils.findRequiredViewAsType(source, R.id.gift_chest_2018_holder, "field 'mGift2018Holder'", FrameLayout.class);
    target.mAdvanceGiftViewPlayer = Utils.findRequiredViewAsType(source, R.id.advance_gift_view_player, "field 'mAdvanceGiftViewPlayer'", GiftViewPlayer.class);
    target.faceEditWidget = Utils.findRequiredViewAsType(source, R.id.face_edit_widget, "field 'faceEditWidget'", FaceEditWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Throws on a second unbind, because target is cleared immediately after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to the destroyed view hierarchy.
    target.mImageGetEgg = null;
    target.view_chat_layout = null;
    target.giftBroadcastLayout = null;
    target.mTvAd = null;
    target.mRlBottomAd = null;
    target.mRlBottomBg = null;
    target.mIvAdClose = null;
    target.mBetWindow = null;
    target.chatList = null;
    target.mViewChestBow = null;
    target.mViewGift = null;
    target.mViewTeamPk = null;
    target.mChestPlaceHolderFL = null;
    target.viewFloatAd = null;
    target.mRafHolder = null;
    target.mSchemeHolder = null;
    target.mHolderCardCollection = null;
    target.mGift2018Holder = null;
    target.mAdvanceGiftViewPlayer = null;
    target.faceEditWidget = null;

    // Listeners are removed through the saved views, since the fields that held them were already
    // nulled.
    bottomAdView.setOnClickListener(null);
    bottomAdView = null;
    adCloseView.setOnClickListener(null);
    adCloseView = null;
  }
}
