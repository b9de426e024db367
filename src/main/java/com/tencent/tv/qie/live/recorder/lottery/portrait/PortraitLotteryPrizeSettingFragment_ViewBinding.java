/*
 * Binds the views of a portrait lottery prize-setting layout to fields of the given fragment, and
 * sends clicks on seven of them to fragment methods. One of those seven is the outer container,
 * whose clicks dismiss the fragment. The constructor finds each view by id inside the source view,
 * casts it, and writes it to the fragment. Clickable views are also retained here so unbind can
 * detach their listeners. unbind nulls the fragment fields and those retained views, and it
 * refuses to run a second time.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

public class PortraitLotteryPrizeSettingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. A null value marks this binding as already unbound, and the check in
   * unbind relies on it.
   */
  private PortraitLotteryPrizeSettingFragment target;

  private View ivBackClickView;

  private View etGiftNameClickView;

  private View tvAgreementClickView;

  private View tvSubmitClickView;

  /**
   * Holds the container that dismisses the fragment on click. Like the other click fields, it
   * outlives the fragment's field reset in unbind so its listener can still be removed.
   */
  private View rlContainerClickView;

  private View tvResetClickView;

  private View lotterySelectorClickView;

  /**
   * Runs on the UI thread. Every view is required: an absent id throws with the quoted text naming
   * the field and method, and a class mismatch throws during the cast. Either failure surfaces
   * while the binding is being created.
   */
  @UiThread
  public PortraitLotteryPrizeSettingFragment_ViewBinding(
      final PortraitLotteryPrizeSettingFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View and then cast. The untyped reference is what gets stored
    // for unbinding, while the typed one goes to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Debouncing means a click arriving before the posted re-enable has run is dropped, so goBack
    // fires once per rapid double tap. The listener keeps target alive until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.etPrize = Utils.findRequiredViewAsType(source, R.id.et_prize, "field 'etPrize'", EditText.class);
    target.etPrizeNum = Utils.findRequiredViewAsType(source, R.id.et_prize_num, "field 'etPrizeNum'", EditText.class);
    target.lotteryTab = Utils.findRequiredViewAsType(source, R.id.lottery_tab, "field 'lotteryTab'", SegmentControl.class);
    target.etDanmu = Utils.findRequiredViewAsType(source, R.id.et_danmu, "field 'etDanmu'", EditText.class);
    target.llDanmuLottery = Utils.findRequiredViewAsType(source, R.id.ll_danmu_lottery, "field 'llDanmuLottery'", LinearLayout.class);
    target.etGiftNum = Utils.findRequiredViewAsType(source, R.id.et_gift_num, "field 'etGiftNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_gift_name, "field 'etGiftName' and method 'selectGift'");
    target.etGiftName = Utils.castView(view, R.id.et_gift_name, "field 'etGiftName'", EditText.class);
    etGiftNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGift();
      }
    });
    target.llGiftLottery = Utils.findRequiredViewAsType(source, R.id.ll_gift_lottery, "field 'llGiftLottery'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'showAgreement'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // The container is both stored as a field and clickable. Tapping it calls dismissFragment, and
    // it gets the same debounce as the other buttons.
    view = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer' and method 'dismissFragment'");
    target.rlContainer = Utils.castView(view, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    rlContainerClickView = view;
    // The debounce also guards dismissFragment, so repeated taps on the container before
    // re-enabling call it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissFragment();
      }
    });
    target.tvRedBtn = Utils.findRequiredViewAsType(source, R.id.tv_red_btn, "field 'tvRedBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'reset'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.rlReset = Utils.findRequiredViewAsType(source, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ProgressWheel.class);
    target.lotteryTime = Utils.findRequiredViewAsType(source, R.id.lottery_time, "field 'lotteryTime'", TextView.class);
    target.lotterySelectorTag = Utils.findRequiredViewAsType(source, R.id.lottery_selector_tag, "field 'lotterySelectorTag'", ImageView.class);
    // slectTime is invoked under that exact name, so the fragment must keep declaring it with this
    // spelling and no parameters for this class to compile.
    view = Utils.findRequiredView(source, R.id.lottery_selector, "field 'lotterySelector' and method 'slectTime'");
    target.lotterySelector = Utils.castView(view, R.id.lottery_selector, "field 'lotterySelector'", RelativeLayout.class);
    lotterySelectorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.slectTime();
      }
    });
  }

  /**
   * Subclasses overriding this must call it, as CallSuper requires. Clearing target first means a
   * repeat call throws IllegalStateException before touching any field.
   */
  @Override
  @CallSuper
  public void unbind() {
    PortraitLotteryPrizeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every bound fragment field, including rlContainer, so the fragment no longer
    // references views from the unbound layout. Reads of these fields afterwards return null.
    target.ivBack = null;
    target.etPrize = null;
    target.etPrizeNum = null;
    target.lotteryTab = null;
    target.etDanmu = null;
    target.llDanmuLottery = null;
    target.etGiftNum = null;
    target.etGiftName = null;
    target.llGiftLottery = null;
    target.tvTip = null;
    target.tvAgreement = null;
    target.tvSubmit = null;
    target.llContainer = null;
    target.rlContainer = null;
    target.tvRedBtn = null;
    target.tvReset = null;
    target.rlReset = null;
    target.llSetting = null;
    target.viewLoading = null;
    target.lotteryTime = null;
    target.lotterySelectorTag = null;
    target.lotterySelector = null;

    // Detaching each listener uses the references kept in this object, since the fragment's copies
    // were just nulled. This cuts the path from each view back to the fragment through the
    // captured target.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etGiftNameClickView.setOnClickListener(null);
    etGiftNameClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    // The dismiss-on-click container is cleared the same way as the buttons. Skipping it would
    // leave that view holding the fragment through its listener.
    rlContainerClickView.setOnClickListener(null);
    rlContainerClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    lotterySelectorClickView.setOnClickListener(null);
    lotterySelectorClickView = null;
  }
}
