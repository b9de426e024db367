/*
 * Binds the dialog_egan_recharge_input layout: a LinearLayout root with a TextView and an
 * EditText. Both inflate overloads funnel into bind, which looks up the two children. It either
 * builds the binding or reports the missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

public final class DialogEganRechargeInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView rather than a Button, so the layout entry under btn_confirm only needs to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etEganInput;

  private DialogEganRechargeInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etEganInput) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etEganInput = etEganInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEganRechargeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEganRechargeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_egan_recharge_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEganRechargeInputBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id holding
    // the missing view's id.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_egan_input;
      EditText etEganInput = ViewBindings.findChildViewById(rootView, id);
      if (etEganInput == null) {
        break missingId;
      }

      return new DialogEganRechargeInputBinding((LinearLayout) rootView, btnConfirm, etEganInput);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
