/*
 * Gives typed access to the two required children of the dialog_welfare_award layout, a TextView
 * and a RecyclerView under a ConstraintLayout root. inflate loads the layout and defers to bind,
 * which returns a holder only if both btn_confirm and rv_award_list are found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class DialogWelfareAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RecyclerView rvAwardList;

  private DialogWelfareAwardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull RecyclerView rvAwardList) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rvAwardList = rvAwardList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout parameters here. When attachToParent is
    // true the root is then added to it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_welfare_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareAwardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_confirm is checked before rv_award_list, so when both are absent the error names
      // btn_confirm.
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rv_award_list;
      RecyclerView rvAwardList = ViewBindings.findChildViewById(rootView, id);
      if (rvAwardList == null) {
        break missingId;
      }

      return new DialogWelfareAwardBinding((ConstraintLayout) rootView, btnConfirm, rvAwardList);
    }
    // Runs only after a break, with id holding the resource id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
