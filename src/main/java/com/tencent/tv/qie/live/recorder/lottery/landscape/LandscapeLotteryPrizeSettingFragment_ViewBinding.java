/*
 * Binds the views of a landscape lottery prize-setting layout to fields of the given fragment, and
 * sends clicks on six of them to fragment methods. The constructor looks up each view by resource
 * id inside the source view, casts it, and stores it on the fragment. The clickable views are also
 * kept in this object's own fields. unbind reverses all of this: it nulls every fragment field and
 * detaches every listener, and it can succeed only once per binding.
 */
package com.tencent.tv.qie.live.recorder.lottery.landscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

public class LandscapeLotteryPrizeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected and rejected.
   */
  private LandscapeLotteryPrizeSettingFragment target;

  /**
   * Each clickable view is held here as well as on the fragment, because unbind nulls the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  private View ivBackClickView;

  private View etGiftNameClickView;

  private View tvAgreementClickView;

  private View tvSubmitClickView;

  private View tvResetClickView;

  private View lotterySelectorClickView;

  /**
   * Must run on the UI thread. Each lookup searches only inside source. A missing id throws with
   * the quoted description, and a view of the wrong class makes the cast throw, so a layout
   * lacking any of these ids fails here rather than later through a null field.
   */
  @UiThread
  public LandscapeLotteryPrizeSettingFragment_ViewBinding(
      final LandscapeLotteryPrizeSettingFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first, so the same View can be cast into the fragment
    // field and also kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener ignores clicks until a re-enable posted to the main thread runs, so
    // a fast double tap calls goBack once. The anonymous listener captures target, which is why
    // unbind must detach it.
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
    // scrollView is bound only in this landscape binding; the portrait binding has no such field.
    target.rlReset = Utils.findRequiredViewAsType(source, R.id.rl_reset, "field 'rlReset'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", ProgressWheel.class);
    target.lotteryTime = Utils.findRequiredViewAsType(source, R.id.lottery_time, "field 'lotteryTime'", TextView.class);
    target.lotterySelectorTag = Utils.findRequiredViewAsType(source, R.id.lottery_selector_tag, "field 'lotterySelectorTag'", ImageView.class);
    // The click calls slectTime exactly as the fragment spells it. Renaming that method in the
    // fragment without changing this call stops the class compiling.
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
   * CallSuper obliges any overriding subclass to call this. target is read and cleared before any
   * other work, so a second call throws at once and leaves nothing half-reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    LandscapeLotteryPrizeSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding its views after unbinding. Fragment
    // code that reads them afterwards will get null.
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
    target.tvRedBtn = null;
    target.tvReset = null;
    target.rlReset = null;
    target.scrollView = null;
    target.llSetting = null;
    target.viewLoading = null;
    target.lotteryTime = null;
    target.lotterySelectorTag = null;
    target.lotterySelector = null;

    // Listeners are removed through this object's own fields, which are still set after the
    // fragment fields were nulled above. Removing them drops the view-to-fragment reference that
    // each captured listener holds.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    etGiftNameClickView.setOnClickListener(null);
    etGiftNameClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    tvSubmitClickView.setOnClickListener(null);
    tvSubmitClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    lotterySelectorClickView.setOnClickListener(null);
    lotterySelectorClickView = null;
  }
}
