/*
 * Binds the view_motorcade_summon_success_anim layout, a ConstraintLayout root with two TextViews
 * for a name and its postfix. Both inflate overloads end in bind, which looks up the two text
 * views in turn. It builds the binding only when both are found; otherwise it reports the first id
 * whose lookup failed.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class ViewMotorcadeSummonSuccessAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMotorcadeAnimName;

  @NonNull
  public final TextView tvMotorcadeAnimNamePostfix;

  private ViewMotorcadeSummonSuccessAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMotorcadeAnimName, @NonNull TextView tvMotorcadeAnimNamePostfix) {
    this.rootView = rootView;
    this.tvMotorcadeAnimName = tvMotorcadeAnimName;
    this.tvMotorcadeAnimNamePostfix = tvMotorcadeAnimNamePostfix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMotorcadeSummonSuccessAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMotorcadeSummonSuccessAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_motorcade_summon_success_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMotorcadeSummonSuccessAnimBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, for the error message
    int id = R.id.tv_motorcade_anim_name;
    TextView tvMotorcadeAnimName = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvMotorcadeAnimName != null) {
      // Reassigning id means the message below names the postfix view when only it is missing. If
      // the first lookup fails, id still holds the name view's id.
      id = R.id.tv_motorcade_anim_name_postfix;
      TextView tvMotorcadeAnimNamePostfix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeAnimNamePostfix != null) {
        // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
        return new ViewMotorcadeSummonSuccessAnimBinding((ConstraintLayout) rootView,
            tvMotorcadeAnimName, tvMotorcadeAnimNamePostfix);
      }
    }
    // Report the id of the missing view; the caller gets null
    BindingErrors.reportMissingView("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
