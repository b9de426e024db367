/*
 * Binds a FaceEditWidget's views by id, type-checks them and stores them on its fields. Five of
 * them (the close, send, recharge, gift and fan-card entry views) get debouncing listeners that
 * call target.onClick. Own references to those five let unbind detach the listeners after it has
 * nulled the widget's fields. A missing id or a wrong view class aborts construction with
 * IllegalStateException, and a second unbind does the same.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class FaceEditWidget_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what the double-unbind check reads.
   */
  private FaceEditWidget target;

  /**
   * Copies of the clickable views, needed because the target's own fields are cleared before the
   * listeners are.
   */
  private View mChooseCloseView;

  private View sendSmsView;

  private View rechargeIvView;

  private View giftIvView;

  private View fancardEntryView;

  @UiThread
  public FaceEditWidget_ViewBinding(FaceEditWidget target) {
    this(target, target);
  }

  /**
   * Search starts at source; the single-argument constructor passes the widget itself, so in that
   * case its own view tree must hold every id.
   */
  @UiThread
  public FaceEditWidget_ViewBinding(final FaceEditWidget target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChooseClose, "field 'mChooseClose' and method 'onClick'");
    target.mChooseClose = Utils.castView(view, R.id.mChooseClose, "field 'mChooseClose'", ImageView.class);
    mChooseCloseView = view;
    // The debouncing listener shares an enabled flag with other ButterKnife debouncing listeners,
    // so taps closer together than one main-thread pass are dropped after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputSms = Utils.findRequiredViewAsType(source, R.id.input_sms, "field 'inputSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onClick'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", ImageView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    // The field name blackMaskTv differs in case from the id blackmask_tv; the quoted string only
    // feeds error messages, so binding still works.
    target.blackMaskTv = Utils.findRequiredViewAsType(source, R.id.blackmask_tv, "field 'blackMaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_iv, "field 'rechargeIv' and method 'onClick'");
    target.rechargeIv = Utils.castView(view, R.id.recharge_iv, "field 'rechargeIv'", ImageView.class);
    rechargeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'onClick'");
    target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    giftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceEditContainer = Utils.findRequiredViewAsType(source, R.id.face_edit_container, "field 'faceEditContainer'", LinearLayout.class);
    target.editBg = Utils.findRequiredViewAsType(source, R.id.edit_bg, "field 'editBg'", SimpleDraweeView.class);
    target.defaultEditBg = Utils.findRequiredViewAsType(source, R.id.default_edit_bg, "field 'defaultEditBg'", FrameLayout.class);
    // Cast to TextView, so the fan-card entry is a text view that still receives clicks through
    // the shared onClick.
    view = Utils.findRequiredView(source, R.id.fancard_entry, "field 'fancardEntry' and method 'onClick'");
    target.fancardEntry = Utils.castView(view, R.id.fancard_entry, "field 'fancardEntry'", TextView.class);
    fancardEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceEditWidget target = this.target;
    // A second unbind throws here instead of failing on the null listener copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseClose = null;
    target.inputSms = null;
    target.sendSms = null;
    target.inputLayout = null;
    target.blackMaskTv = null;
    target.rechargeIv = null;
    target.giftIv = null;
    target.faceEditContainer = null;
    target.editBg = null;
    target.defaultEditBg = null;
    target.fancardEntry = null;
    target.flInput = null;

    // Removing the listeners drops each view's hold on the widget, which the listeners captured.
    mChooseCloseView.setOnClickListener(null);
    mChooseCloseView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    rechargeIvView.setOnClickListener(null);
    rechargeIvView = null;
    giftIvView.setOnClickListener(null);
    giftIvView = null;
    fancardEntryView.setOnClickListener(null);
    fancardEntryView = null;
  }
}
