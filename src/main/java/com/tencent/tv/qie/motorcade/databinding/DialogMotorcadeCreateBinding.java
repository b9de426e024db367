/*
 * Binds the views of the dialog_motorcade_create layout to typed fields. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up each required child by id and
 * wraps the layout_content child in its own nested binding. It then hands every reference to the
 * private constructor, and getRoot returns the layout root afterwards.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class DialogMotorcadeCreateBinding implements ViewBinding {
  /**
   * The same object as clRoot, because bind casts the one root view for both fields; getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  /**
   * A nested binding over the layout_content child rather than a raw view, so that child's own
   * views are reached through this object.
   */
  @NonNull
  public final LayoutMotorcadeCreateContentBinding layoutContent;

  @NonNull
  public final ScrollView svMotorcadeCreate;

  @NonNull
  public final TextView tvMotorcadeCreate;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View viewTitleBg;

  private DialogMotorcadeCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivTitleBack,
      @NonNull LayoutMotorcadeCreateContentBinding layoutContent,
      @NonNull ScrollView svMotorcadeCreate, @NonNull TextView tvMotorcadeCreate,
      @NonNull TextView tvTitleName, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivTitleBack = ivTitleBack;
    this.layoutContent = layoutContent;
    this.svMotorcadeCreate = svMotorcadeCreate;
    this.tvMotorcadeCreate = tvMotorcadeCreate;
    this.tvTitleName = tvTitleName;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotorcadeCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotorcadeCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. Attaching is done by hand below, which keeps bind receiving the root it casts.
    View root = inflater.inflate(R.layout.dialog_motorcade_create, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotorcadeCreateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a break leaves the block, id still names the
    // view that was not found.
    int id;
    missingId: {
      // The root doubles as clRoot; a root that is not a ConstraintLayout fails here with a
      // ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_title_back;
      // findChildViewById searches the views under rootView and yields null when none has the id,
      // which sends control to the error path below.
      AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding is never handed a missing view.
      LayoutMotorcadeCreateContentBinding binding_layoutContent = LayoutMotorcadeCreateContentBinding.bind(layoutContent);

      id = R.id.sv_motorcade_create;
      ScrollView svMotorcadeCreate = ViewBindings.findChildViewById(rootView, id);
      if (svMotorcadeCreate == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_create;
      TextView tvMotorcadeCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeCreate == null) {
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

      return new DialogMotorcadeCreateBinding((ConstraintLayout) rootView, clRoot, ivTitleBack,
          binding_layoutContent, svMotorcadeCreate, tvMotorcadeCreate, tvTitleName, viewTitleBg);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name for the message; for example, a missing sv_motorcade_create is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.missingRequiredView returns normally.
    return null;
  }
}
