/*
 * Binds the props mall debug screen layout, a LinearLayout root holding five AppCompatButtons that
 * are looked up by id once and kept as final fields. Either inflate overload inflates the layout
 * and passes the root to bind, and a view that is already inflated can go straight to bind. bind
 * checks every required button before it builds the object. If any button is missing, bind reports
 * the missing resource name and returns null instead of a binding.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class AcitivityPropsMallDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnDetail;

  @NonNull
  public final AppCompatButton btnExchangeDialog;

  @NonNull
  public final AppCompatButton btnExchangeHistory;

  @NonNull
  public final AppCompatButton btnList;

  @NonNull
  public final AppCompatButton btnSendDialog;

  /**
   * The constructor is private, so instances come only from bind, after every button has been
   * found.
   */
  private AcitivityPropsMallDebugBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnDetail, @NonNull AppCompatButton btnExchangeDialog,
      @NonNull AppCompatButton btnExchangeHistory, @NonNull AppCompatButton btnList,
      @NonNull AppCompatButton btnSendDialog) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnExchangeDialog = btnExchangeDialog;
    this.btnExchangeHistory = btnExchangeHistory;
    this.btnList = btnList;
    this.btnSendDialog = btnSendDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityPropsMallDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityPropsMallDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies the root's layout
    // params. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.acitivity_props_mall_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityPropsMallDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_detail;
      AppCompatButton btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_exchange_dialog;
      AppCompatButton btnExchangeDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeDialog == null) {
        break missingId;
      }

      id = R.id.btn_exchange_history;
      AppCompatButton btnExchangeHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeHistory == null) {
        break missingId;
      }

      id = R.id.btn_list;
      AppCompatButton btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_send_dialog;
      AppCompatButton btnSendDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnSendDialog == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new AcitivityPropsMallDebugBinding((LinearLayout) rootView, btnDetail,
          btnExchangeDialog, btnExchangeHistory, btnList, btnSendDialog);
    }
    // For example, if btn_list is absent, id still holds R.id.btn_list, so the report names that
    // resource even when later buttons are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
