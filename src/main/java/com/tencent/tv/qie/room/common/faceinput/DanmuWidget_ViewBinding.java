/*
 * Looks up twenty views inside a DanmuWidget by id, checks each one's class and assigns it to the
 * widget's matching field; unbind later nulls them all. No click listeners are set, so the binding
 * keeps no view references of its own and only the target's fields need clearing. Lookup fails
 * with IllegalStateException naming the field when an id is absent or its view has another class.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class DanmuWidget_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards marks the binding as spent.
   */
  private DanmuWidget target;

  /**
   * The widget is its own search root, so all twenty ids must lie inside its own view tree.
   */
  @UiThread
  public DanmuWidget_ViewBinding(DanmuWidget target) {
    this(target, target);
  }

  /**
   * Source is the view whose subtree is searched; the constructor lets it differ from the target
   * that receives the fields.
   */
  @UiThread
  public DanmuWidget_ViewBinding(DanmuWidget target, View source) {
    this.target = target;

    // Each line finds and type-checks its view in one call and none depends on another, so their
    // order carries no meaning.
    target.cbGift = Utils.findRequiredViewAsType(source, R.id.cb_gift, "field 'cbGift'", CheckBox.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.cbBroadcast = Utils.findRequiredViewAsType(source, R.id.cb_broadcast, "field 'cbBroadcast'", CheckBox.class);
    target.tvBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tvBroadcast'", TextView.class);
    target.tvLabelDanmu = Utils.findRequiredViewAsType(source, R.id.tv_label_danmu, "field 'tvLabelDanmu'", TextView.class);
    target.ivDanmuStyleTip = Utils.findRequiredViewAsType(source, R.id.iv_danmu_style_tip, "field 'ivDanmuStyleTip'", ImageView.class);
    target.btnCaise = Utils.findRequiredViewAsType(source, R.id.btn_caise, "field 'btnCaise'", TextView.class);
    target.btnQipao = Utils.findRequiredViewAsType(source, R.id.btn_qipao, "field 'btnQipao'", TextView.class);
    // The nested ColorDanmuWidget is only fetched here; its own buttons and click handling are
    // filled in by ColorDanmuWidget_ViewBinding, not by this constructor.
    target.colorDanmuWidget = Utils.findRequiredViewAsType(source, R.id.color_danmu_widget, "field 'colorDanmuWidget'", ColorDanmuWidget.class);
    target.tvLabelSuper = Utils.findRequiredViewAsType(source, R.id.tv_label_super, "field 'tvLabelSuper'", TextView.class);
    target.ivSuperDanmuTip = Utils.findRequiredViewAsType(source, R.id.iv_super_danmu_tip, "field 'ivSuperDanmuTip'", ImageView.class);
    target.btnWu = Utils.findRequiredViewAsType(source, R.id.btn_wu, "field 'btnWu'", TextView.class);
    target.btnGaoneng = Utils.findRequiredViewAsType(source, R.id.btn_gaoneng, "field 'btnGaoneng'", TextView.class);
    target.btnPindao = Utils.findRequiredViewAsType(source, R.id.btn_pindao, "field 'btnPindao'", TextView.class);
    target.btnShijie = Utils.findRequiredViewAsType(source, R.id.btn_shijie, "field 'btnShijie'", TextView.class);
    target.superDanmuSelectTip = Utils.findRequiredViewAsType(source, R.id.super_danmu_select_tip, "field 'superDanmuSelectTip'", TextView.class);
    target.nobleWidget = Utils.findRequiredViewAsType(source, R.id.noble_widget, "field 'nobleWidget'", LinearLayout.class);
    // Only the RecyclerView reference is set; no adapter or layout manager is attached here.
    target.nobleList = Utils.findRequiredViewAsType(source, R.id.noble_list, "field 'nobleList'", RecyclerView.class);
    target.nobleHint = Utils.findRequiredViewAsType(source, R.id.noble_hint, "field 'nobleHint'", TextView.class);
    target.nobleNone = Utils.findRequiredViewAsType(source, R.id.noble_none, "field 'nobleNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanmuWidget target = this.target;
    // Thrown on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the widget that touches these fields sees null.
    target.cbGift = null;
    target.tvGift = null;
    target.cbBroadcast = null;
    target.tvBroadcast = null;
    target.tvLabelDanmu = null;
    target.ivDanmuStyleTip = null;
    target.btnCaise = null;
    target.btnQipao = null;
    target.colorDanmuWidget = null;
    target.tvLabelSuper = null;
    target.ivSuperDanmuTip = null;
    target.btnWu = null;
    target.btnGaoneng = null;
    target.btnPindao = null;
    target.btnShijie = null;
    target.superDanmuSelectTip = null;
    target.nobleWidget = null;
    target.nobleList = null;
    target.nobleHint = null;
    target.nobleNone = null;
  }
}
