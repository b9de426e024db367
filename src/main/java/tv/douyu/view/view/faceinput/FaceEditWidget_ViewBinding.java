/*
 * Fills the widget's view fields from a source view and sends clicks on five of them (close, send,
 * outer gift, recharge, gift) to the widget's single onClick. The constructor must run before the
 * fields are used. unbind nulls every bound field and detaches the five listeners, and a binding
 * can be released only once.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

/**
 * Holds the target widget and the clickable views, so that unbind can undo exactly what the
 * constructor set up.
 */
public class FaceEditWidget_ViewBinding implements Unbinder {
  private FaceEditWidget target;

  /**
   * These five views are the ones with listeners. They are kept apart from the target's fields so
   * their listeners can be removed later.
   */
  private View chooseCloseView;
  private View sendSmsView;
  private View ivOuterGiftView;
  private View rechargeIvView;
  private View giftIvView;

  @UiThread
  public FaceEditWidget_ViewBinding(FaceEditWidget target) {
    // Uses the widget itself as the root for the id lookups, so every id must be inside the
    // widget's own inflated layout.
    this(target, target);
  }

  @UiThread
  public FaceEditWidget_ViewBinding(final FaceEditWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used to build
    // that error message. castView then checks the declared type.
    view = Utils.findRequiredView(source, R.id.mChooseClose, "field 'mChooseClose' and method 'onClick'");
    target.mChooseClose = Utils.castView(view, R.id.mChooseClose, "field 'mChooseClose'", ImageView.class);
    chooseCloseView = view;
    // The debouncing listener drops quick repeat clicks. Every clickable view forwards to the same
    // target.onClick, which must tell the views apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views only fill fields and get no click handling.
    target.inputSms = Utils.findRequiredViewAsType(source, R.id.input_sms, "field 'inputSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onClick'");
    target.sendSms = Utils.castView(view, R.id.send_sms, "field 'sendSms'", ImageView.class);
    sendSmsView = view;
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
    ivOuterGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_iv, "field 'rechargeIv' and method 'onClick'");
    target.rechargeIv = Utils.castView(view, R.id.recharge_iv, "field 'rechargeIv'", ImageView.class);
    rechargeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_iv, "field 'giftIv' and method 'onClick'");
    target.giftIv = Utils.castView(view, R.id.gift_iv, "field 'giftIv'", ImageView.class);
    giftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.faceEditContainer = Utils.findRequiredViewAsType(source, R.id.face_edit_container, "field 'faceEditContainer'", LinearLayout.class);
    target.editBg = Utils.findRequiredViewAsType(source, R.id.edit_bg, "field 'editBg'", SimpleDraweeView.class);
    target.defaultEditBg = Utils.findRequiredViewAsType(source, R.id.default_edit_bg, "field 'defaultEditBg'", FrameLayout.class);
    target.firstChargeIv = Utils.findRequiredViewAsType(source, R.id.first_charge_iv, "field 'firstChargeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceEditWidget target = this.target;
    // Clearing target first turns any second unbind call into an IllegalStateException rather than
    // a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the widget's references so the views can be released with the layout.
    target.mChooseClose = null;
    target.inputSms = null;
    target.sendSms = null;
    target.inputLayout = null;
    target.blackmaskTv = null;
    target.ivOuterGift = null;
    target.rechargeIv = null;
    target.giftIv = null;
    target.faceEditContainer = null;
    target.editBg = null;
    target.defaultEditBg = null;
    target.firstChargeIv = null;

    // Each listener holds the target through the anonymous class. Removing it breaks that link
    // before the view reference is dropped.
    chooseCloseView.setOnClickListener(null);
    chooseCloseView = null;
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
