/*
 * Gives typed access to the views of the dialog_props_mall_exchange_notify layout: a confirm text,
 * a Fresco drawee image for the prop, and text views for content, exchange hint, number and prop
 * name. inflate creates the tree and delegates to bind, which resolves all six ids under the root
 * before the private constructor stores them as final fields. bind also works on a view inflated
 * elsewhere, provided its root is a ConstraintLayout.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class DialogPropsMallExchangeNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final SimpleDraweeView icProp;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExchangeHint;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPropName;

  /**
   * Only bind calls this, after every one of the six lookups returned a view.
   */
  private DialogPropsMallExchangeNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull SimpleDraweeView icProp, @NonNull TextView tvContent,
      @NonNull TextView tvExchangeHint, @NonNull TextView tvNum, @NonNull TextView tvPropName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icProp = icProp;
    this.tvContent = tvContent;
    this.tvExchangeHint = tvExchangeHint;
    this.tvNum = tvNum;
    this.tvPropName = tvPropName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropsMallExchangeNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropsMallExchangeNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root, which bind
    // needs; the parent, if given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_props_mall_exchange_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropsMallExchangeNotifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order and stop at the first null; if btn_confirm is found but ic_prop
    // is not, id still holds R.id.ic_prop when the break leaves the block, so that name is
    // reported and the other four ids are never looked up.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_prop;
      SimpleDraweeView icProp = ViewBindings.findChildViewById(rootView, id);
      if (icProp == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exchange_hint;
      TextView tvExchangeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeHint == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_prop_name;
      TextView tvPropName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new DialogPropsMallExchangeNotifyBinding((ConstraintLayout) rootView, btnConfirm,
          icProp, tvContent, tvExchangeHint, tvNum, tvPropName);
    }
    // Only the first missing id is named, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
