/*
 * Binds the views of the dialog_motorcade_management layout to typed fields. inflate creates that
 * layout and passes its root to bind. bind casts the root to ConstraintLayout for clRoot, then
 * finds five required children by id. Any absent child sends control to a single error path that
 * reports which id was missing.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class DialogMotorcadeManagementBinding implements ViewBinding {
  /**
   * The same object as clRoot; bind uses the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  @NonNull
  public final AppCompatImageView ivTitleMore;

  /**
   * The list view of this layout, bound by id; nothing here sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvMotorcadeManagement;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewTitleBg;

  private DialogMotorcadeManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivTitleBack,
      @NonNull AppCompatImageView ivTitleMore, @NonNull RecyclerView rvMotorcadeManagement,
      @NonNull TextView tvTitleName, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleMore = ivTitleMore;
    this.rvMotorcadeManagement = rvMotorcadeManagement;
    this.tvTitleName = tvTitleName;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotorcadeManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotorcadeManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind then casts. Attaching
    // is done separately below, so the root passed to bind is the same either way.
    View root = inflater.inflate(R.layout.dialog_motorcade_management, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotorcadeManagementBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it still holds the failing id for the message.
    int id;
    missingId: {
      // rootView must be a ConstraintLayout, or this cast throws before any lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookups are ordered back, more, list, title, background; the first absent one in that
      // order is the one reported.
      id = R.id.iv_title_back;
      // findChildViewById gives null when no view under rootView carries the id, and the null
      // check then breaks out.
      AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_title_more;
      AppCompatImageView ivTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMore == null) {
        break missingId;
      }

      id = R.id.rv_motorcade_management;
      RecyclerView rvMotorcadeManagement = ViewBindings.findChildViewById(rootView, id);
      if (rvMotorcadeManagement == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // Arguments are positional, and ivTitleBack and ivTitleMore share a type, so their order
      // must match the constructor or the two fields would swap.
      return new DialogMotorcadeManagementBinding((ConstraintLayout) rootView, clRoot, ivTitleBack,
          ivTitleMore, rvMotorcadeManagement, tvTitleName, viewTitleBg);
    }
    // Converts the stored id to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    // Only reached if missingRequiredView returns rather than ending the call.
    return null;
  }
}
