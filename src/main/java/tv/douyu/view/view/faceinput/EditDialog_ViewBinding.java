/*
 * Binds the views of an EditDialog's layout to the dialog's fields, sends clicks on five of them
 * to the dialog's onClick, and undoes all of it in unbind. The constructor looks up each id in the
 * source view and casts it to the field's type. For each clickable view it also keeps the View in
 * a private field so that unbind can detach its listener later. unbind must run at most once,
 * after the constructor: it drops the target first, clears every field, then removes the five
 * listeners.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class EditDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private EditDialog target;

  /**
   * Kept only so unbind can remove the click listener; the other four View fields below do the
   * same for their views.
   */
  private View viewChooseClose;

  private View viewSendSms;

  private View viewOuterGift;

  private View viewRecharge;

  private View viewGift;

  @UiThread
  public EditDialog_ViewBinding(EditDialog target, View source) {
    this.target = target;

    View view;
    target.colorDanmuWidget = Utils.findRequiredViewAsType(source, R.id.color_danmu_widget, "field 'colorDanmuWidget'", ColorDanmuWidget.class);
    // One View variable is reused for each clickable view: it is found once, cast into the field,
    // stored for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.mChooseClose, "field 'mChooseClose' and method 'onClick'");
    target.mChooseClose = Utils.castView(view, R.id.mChooseClose, "field 'mChooseClose'", ImageView.class);
    viewChooseClose = view;
    // The debouncing listener drops clicks that arrive while another click is still being handled.
    // Every clickable view forwards to the same target.onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.inputSms = Utils.findRequiredViewAsType(source, R.id.input_sms, "field 'inputSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onClick'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", ImageView.class);
    viewSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
    target.blackmaskTv = Utils.findRequiredViewAsType(source, R.id.blackmask_tv, "field 'blackmaskTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_outer_gift, "field 'ivOuterGift' and method 'onClick'");
    target.ivOuterGift = Utils.castView(view, R.id.iv_outer_gift, "field 'ivOuterGift'", SimpleDraweeView.class);
    viewOuterGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_iv, "field 'rechargeIv' and method 'onClick'");
    target.rechargeIv = Utils.castView(view, R.id.recharge_iv, "field 'rechargeIv'", ImageView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'onClick'");
    target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.faceEditContainer = Utils.findRequiredViewAsType(source, R.id.face_edit_container, "field 'faceEditContainer'", LinearLayout.class);
    target.faceWidget = Utils.findRequiredViewAsType(source, R.id.face_widget, "field 'faceWidget'", FaceWidget.class);
    target.hotWidget = Utils.findRequiredViewAsType(source, R.id.hot_widget, "field 'hotWidget'", HotWordWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialog target = this.target;
    // A second call, or any call after the bindings are cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as released even if a later step throws.
    this.target = null;

    target.colorDanmuWidget = null;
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

    // Removing the listeners stops the views from holding references back to the target through
    // their anonymous listeners.
    viewChooseClose.setOnClickListener(null);
    viewChooseClose = null;
    viewSendSms.setOnClickListener(null);
    viewSendSms = null;
    viewOuterGift.setOnClickListener(null);
    viewOuterGift = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
  }
}
