/*
 * Binds the 39 view fields of a CollectCardBaseDialogFragment from its inflated layout and clears
 * them again in unbind(). It attaches no listeners. Every lookup is required, so the constructor
 * throws if any id is missing under source or a view has the wrong type, and the failure shows up
 * at bind time. CollectCardDialogFragment_ViewBinding extends this class. It calls this
 * constructor first and this unbind() last, so the base fields are set before the subclass wires
 * its listeners and cleared after it detaches them.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import tv.douyu.portraitlive.customview.CountDownTimerView;

/**
 * Left non-final so that a subclass binding can add click handlers on top of these field
 * assignments.
 */
public class CollectCardBaseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Private and typed to the base fragment, so subclasses keep their own reference. unbind() sets
   * it to null to mark the bindings as cleared.
   */
  private CollectCardBaseDialogFragment target;

  @UiThread
  public CollectCardBaseDialogFragment_ViewBinding(CollectCardBaseDialogFragment target,
      View source) {
    this.target = target;

    // Lookups run in this order and stop at the first failure, so if several ids are absent, the
    // earliest one here is the one reported.
    target.etDanmuContent = Utils.findRequiredViewAsType(source, R.id.et_danmu_content, "field 'etDanmuContent'", EditText.class);
    target.etGiftNum = Utils.findRequiredViewAsType(source, R.id.et_gift_num, "field 'etGiftNum'", EditText.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.llGiftName = Utils.findRequiredViewAsType(source, R.id.ll_gift_name, "field 'llGiftName'", LinearLayout.class);
    target.ivCollectCardBack = Utils.findRequiredViewAsType(source, R.id.iv_collect_card_back, "field 'ivCollectCardBack'", ImageView.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardNowName = Utils.findRequiredViewAsType(source, R.id.tv_card_now_name, "field 'tvCardNowName'", TextView.class);
    target.sdvCollectCardNowend = Utils.findRequiredViewAsType(source, R.id.sdv_collect_card_nowend, "field 'sdvCollectCardNowend'", SimpleDraweeView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.rvCollectCardList = Utils.findRequiredViewAsType(source, R.id.rv_collect_card_list, "field 'rvCollectCardList'", RecyclerView.class);
    target.collectCardListNoDataLayout = Utils.findRequiredViewAsType(source, R.id.collect_card_list_no_data_layout, "field 'collectCardListNoDataLayout'", LinearLayout.class);
    target.llResidueCardNumber = Utils.findRequiredViewAsType(source, R.id.ll_residue_card_number, "field 'llResidueCardNumber'", LinearLayout.class);
    target.llNowHasPerson = Utils.findRequiredViewAsType(source, R.id.ll_now_has_person, "field 'llNowHasPerson'", LinearLayout.class);
    target.tvNowNoPerson = Utils.findRequiredViewAsType(source, R.id.tv_now_no_person, "field 'tvNowNoPerson'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvParticipationDankumu = Utils.findRequiredViewAsType(source, R.id.tv_participation_dankumu, "field 'tvParticipationDankumu'", TextView.class);
    target.tvParticipationSendgift = Utils.findRequiredViewAsType(source, R.id.tv_participation_sendgift, "field 'tvParticipationSendgift'", TextView.class);
    target.tvSensitiveWord = Utils.findRequiredViewAsType(source, R.id.tv_sensitive_word, "field 'tvSensitiveWord'", TextView.class);
    target.tvResultStartDate = Utils.findRequiredViewAsType(source, R.id.tv_result_start_date, "field 'tvResultStartDate'", TextView.class);
    target.tvResultEndDate = Utils.findRequiredViewAsType(source, R.id.tv_result_end_date, "field 'tvResultEndDate'", TextView.class);
    target.tvResultParticipationWay = Utils.findRequiredViewAsType(source, R.id.tv_result_participation_way, "field 'tvResultParticipationWay'", TextView.class);
    target.tvResultCardNum = Utils.findRequiredViewAsType(source, R.id.tv_result_card_num, "field 'tvResultCardNum'", TextView.class);
    target.tvResultUsername = Utils.findRequiredViewAsType(source, R.id.tv_result_username, "field 'tvResultUsername'", TextView.class);
    target.tvNowUsername = Utils.findRequiredViewAsType(source, R.id.tv_now_username, "field 'tvNowUsername'", TextView.class);
    target.tvCollectCardStart = Utils.findRequiredViewAsType(source, R.id.tv_collect_card_start, "field 'tvCollectCardStart'", TextView.class);
    target.llSendDanmuLayout = Utils.findRequiredViewAsType(source, R.id.ll_send_danmu_layout, "field 'llSendDanmuLayout'", LinearLayout.class);
    target.flSendGiftLayout = Utils.findRequiredViewAsType(source, R.id.fl_send_gift_layout, "field 'flSendGiftLayout'", FrameLayout.class);
    target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
    target.rlContentParent = Utils.findRequiredViewAsType(source, R.id.rl_content_parent, "field 'rlContentParent'", RelativeLayout.class);
    // These four ids are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
    target.mRecycleView = Utils.findRequiredView(source, R.id.collect_card_recycle_view, "field 'mRecycleView'");
    target.mSettingView = Utils.findRequiredView(source, R.id.collect_card_setting_view, "field 'mSettingView'");
    target.mEndView = Utils.findRequiredView(source, R.id.collect_card_end_view, "field 'mEndView'");
    target.mNowendView = Utils.findRequiredView(source, R.id.collect_card_nowend_view, "field 'mNowendView'");
    target.rlCountdownTime = Utils.findRequiredViewAsType(source, R.id.rl_countdown_time, "field 'rlCountdownTime'", RelativeLayout.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    target.tvCardTimeDes = Utils.findRequiredViewAsType(source, R.id.tv_card_time_des, "field 'tvCardTimeDes'", TextView.class);
    // CountDownTimerView is a custom view. The type check still requires the view at cdt_view to
    // be that class or a subclass of it.
    target.countDownTimerView = Utils.findRequiredViewAsType(source, R.id.cdt_view, "field 'countDownTimerView'", CountDownTimerView.class);
    target.collectCardCountdown = Utils.findRequiredViewAsType(source, R.id.collect_card_countdown, "field 'collectCardCountdown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCardBaseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the fragment's references to its views, so after unbinding the
    // views are no longer held through the fragment.
    target.etDanmuContent = null;
    target.etGiftNum = null;
    target.tvGiftName = null;
    target.llGiftName = null;
    target.ivCollectCardBack = null;
    target.ivSelectTime = null;
    target.tvCardName = null;
    target.tvCardNowName = null;
    target.sdvCollectCardNowend = null;
    target.tvCardNum = null;
    target.rvCollectCardList = null;
    target.collectCardListNoDataLayout = null;
    target.llResidueCardNumber = null;
    target.llNowHasPerson = null;
    target.tvNowNoPerson = null;
    target.tvCardNumber = null;
    target.tvParticipationDankumu = null;
    target.tvParticipationSendgift = null;
    target.tvSensitiveWord = null;
    target.tvResultStartDate = null;
    target.tvResultEndDate = null;
    target.tvResultParticipationWay = null;
    target.tvResultCardNum = null;
    target.tvResultUsername = null;
    target.tvNowUsername = null;
    target.tvCollectCardStart = null;
    target.llSendDanmuLayout = null;
    target.flSendGiftLayout = null;
    target.tvCollectTitle = null;
    target.rlContentParent = null;
    target.mRecycleView = null;
    target.mSettingView = null;
    target.mEndView = null;
    target.mNowendView = null;
    target.rlCountdownTime = null;
    target.tvCardTime = null;
    target.tvCardTimeDes = null;
    target.countDownTimerView = null;
    target.collectCardCountdown = null;
  }
}
