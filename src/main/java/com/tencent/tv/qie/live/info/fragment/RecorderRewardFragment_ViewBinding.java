/*
 * Wires twenty-five views of RecorderRewardFragment from its root view into the fragment's fields.
 * These include the reward figures and card details, a rules checkbox with an extract button, an
 * agreement row, and three state panels for loading, empty and error, each with its own message
 * text and buttons. Unbind reverses this by nulling every field after dropping its reference to
 * the fragment, and it may be called only once.
 */
package com.tencent.tv.qie.live.info.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class RecorderRewardFragment_ViewBinding implements Unbinder {
  private RecorderRewardFragment target;

  @UiThread
  public RecorderRewardFragment_ViewBinding(RecorderRewardFragment target, View source) {
    this.target = target;

    target.mTvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'mTvRewardTitle'", TextView.class);
    target.mTvRewardTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_time_tip, "field 'mTvRewardTimeTip'", TextView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mCbRules = Utils.findRequiredViewAsType(source, R.id.cb_rules, "field 'mCbRules'", CheckBox.class);
    // This Button is net.qiujuer.genius.ui.widget.Button, not android.widget.Button, so the layout
    // element at bt_extract must be of that class.
    target.mBtExtract = Utils.findRequiredViewAsType(source, R.id.bt_extract, "field 'mBtExtract'", Button.class);
    target.mTvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'mTvCardInfo'", TextView.class);
    target.mLlRewardInfo = Utils.findRequiredViewAsType(source, R.id.ll_reward_info, "field 'mLlRewardInfo'", LinearLayout.class);
    target.mLlLookRules = Utils.findRequiredViewAsType(source, R.id.ll_look_rules, "field 'mLlLookRules'", LinearLayout.class);
    // The loading, empty and error panels are all required, so the layout must contain every one
    // of their ids at the same time, each on a view of the declared class.
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.imageViewLoading, "field 'mImageViewLoading'", ImageView.class);
    target.mTextViewMessageLoading = Utils.findRequiredViewAsType(source, R.id.textViewMessage_loading, "field 'mTextViewMessageLoading'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'mLoadLayout'", RelativeLayout.class);
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", ImageView.class);
    target.mTextViewMessage = Utils.findRequiredViewAsType(source, R.id.textViewMessage, "field 'mTextViewMessage'", TextView.class);
    // buttonEmpty, buttonMore, buttonError and buttonFix are typed as TextView, so any TextView
    // subclass, a Button included, passes the type check.
    target.mButtonEmpty = Utils.findRequiredViewAsType(source, R.id.buttonEmpty, "field 'mButtonEmpty'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", RelativeLayout.class);
    target.mTextViewMessageError = Utils.findRequiredViewAsType(source, R.id.textViewMessage_error, "field 'mTextViewMessageError'", TextView.class);
    target.mButtonMore = Utils.findRequiredViewAsType(source, R.id.buttonMore, "field 'mButtonMore'", TextView.class);
    target.mButtonError = Utils.findRequiredViewAsType(source, R.id.buttonError, "field 'mButtonError'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvEdanTip = Utils.findRequiredViewAsType(source, R.id.tv_edan_tip, "field 'mTvEdanTip'", TextView.class);
    target.mLlRewardIncome = Utils.findRequiredViewAsType(source, R.id.ll_reward_income, "field 'mLlRewardIncome'", LinearLayout.class);
    target.mLlRewardExchange = Utils.findRequiredViewAsType(source, R.id.ll_reward_exchange, "field 'mLlRewardExchange'", LinearLayout.class);
    target.mButtonFix = Utils.findRequiredViewAsType(source, R.id.buttonFix, "field 'mButtonFix'", TextView.class);
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderRewardFragment target = this.target;
    // Throws when the bindings were already cleared, because the first call sets the reference to
    // null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all twenty-five fields, matching the constructor's lookups one for one. A field added
    // there needs a matching line here, or the fragment keeps that view referenced after
    // unbinding.
    target.mTvRewardTitle = null;
    target.mTvRewardTimeTip = null;
    target.mTvRmb = null;
    target.mCbRules = null;
    target.mBtExtract = null;
    target.mTvCardInfo = null;
    target.mLlRewardInfo = null;
    target.mLlLookRules = null;
    target.mImageViewLoading = null;
    target.mTextViewMessageLoading = null;
    target.mLoadLayout = null;
    target.mEmptyIcon = null;
    target.mTextViewMessage = null;
    target.mButtonEmpty = null;
    target.mEmptyLayout = null;
    target.mTextViewMessageError = null;
    target.mButtonMore = null;
    target.mButtonError = null;
    target.mErrorLayout = null;
    target.mTvUnit = null;
    target.mTvEdanTip = null;
    target.mLlRewardIncome = null;
    target.mLlRewardExchange = null;
    target.mButtonFix = null;
    target.mLlAgreement = null;
  }
}
