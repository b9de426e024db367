/*
 * Binds the views of an EditView by id: a text input, several icons, and nested FaceWidget,
 * HotWordWidget and DanmuWidget views. Five of them (the close, send, outer gift, recharge and
 * gift icons) get debouncing click listeners that all call target.onClick. The binding keeps its
 * own reference to each of these five so that unbind can detach the listeners after clearing the
 * target's fields. The constructor throws IllegalStateException on a missing id or a mismatched
 * view class, and unbind throws if called twice.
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
import com.tencent.tv.qie.player.ui.FaceWidget;

public class EditView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private EditView target;

  /**
   * Kept so unbind can still reach the clickable views after the target's fields are nulled.
   */
  private View mChooseCloseView;

  private View sendSmsView;

  private View ivOuterGiftView;

  private View rechargeIvView;

  private View giftIvView;

  @UiThread
  public EditView_ViewBinding(EditView target) {
    this(target, target);
  }

  /**
   * The anonymous listeners below capture this final target, so the EditView stays reachable from
   * those views until unbind removes the listeners.
   */
  @UiThread
  public EditView_ViewBinding(final EditView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mChooseClose, "field 'mChooseClose' and method 'onClick'");
    target.mChooseClose = Utils.castView(view, R.id.mChooseClose, "field 'mChooseClose'", ImageView.class);
    mChooseCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all five clickable views, so onClick must branch on the view passed
        // in.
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
    target.blackmaskTv = Utils.findRequiredViewAsType(source, R.id.blackmask_tv, "field 'blackmaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_outer_gift, "field 'ivOuterGift' and method 'onClick'");
    // The outer gift icon is a Fresco SimpleDraweeView; the cast fails if the layout places a
    // plain ImageView under this id.
    target.ivOuterGift = Utils.castView(view, R.id.iv_outer_gift, "field 'ivOuterGift'", SimpleDraweeView.class);
    ivOuterGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.faceWidget = Utils.findRequiredViewAsType(source, R.id.face_widget, "field 'faceWidget'", FaceWidget.class);
    target.hotWidget = Utils.findRequiredViewAsType(source, R.id.hot_widget, "field 'hotWidget'", HotWordWidget.class);
    // Only the outer DanmuWidget is fetched; its inner views are filled in by
    // DanmuWidget_ViewBinding.
    target.danmuWidget = Utils.findRequiredViewAsType(source, R.id.danmu_widget, "field 'danmuWidget'", DanmuWidget.class);
    // No class check here: the field receives whatever View carries this id, and no listener is
    // set on it.
    target.dismissEditDialog = Utils.findRequiredView(source, R.id.dismiss_edit_dialog, "field 'dismissEditDialog'");
    target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
    target.llEditContainer = Utils.findRequiredViewAsType(source, R.id.ll_edit_container, "field 'llEditContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditView target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled listener
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseClose = null;
    target.inputSms = null;
    target.sendSms = null;
    target.inputLayout = null;
    target.blackmaskTv = null;
    target.ivOuterGift = null;
    target.rechargeIv = null;
    target.giftIv = null;
    target.faceEditContainer = null;
    target.faceWidget = null;
    target.hotWidget = null;
    target.danmuWidget = null;
    target.dismissEditDialog = null;
    target.flInput = null;
    target.llEditContainer = null;

    // Listeners are removed after the fields are nulled, using the copies held here, which is why
    // those copies exist.
    mChooseCloseView.setOnClickListener(null);
    mChooseCloseView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    ivOuterGiftView.setOnClickListener(null);
    ivOuterGiftView = null;
    rechargeIvView.setOnClickListener(null);
    rechargeIvView = null;
    giftIvView.setOnClickListener(null);
    giftIvView = null;
  }
}
