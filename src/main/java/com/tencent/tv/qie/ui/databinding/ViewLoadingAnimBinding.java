/*
 * Binds the view_loading_anim layout, a LinearLayout holding a description text view and a
 * ProgressWheel from the materialish progress library, to typed fields. Both inflate overloads
 * build the tree and pass it to bind. bind resolves the two children by id and stores them with
 * the root. It reports the first id it cannot find.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

public final class ViewLoadingAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDes;

  /**
   * The view found under view_loading must be a ProgressWheel or a subclass of it. Otherwise the
   * assignment of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final ProgressWheel viewLoading;

  private ViewLoadingAnimBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDes,
      @NonNull ProgressWheel viewLoading) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached separately by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingAnimBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the one shared error
    // report, with id left on the lookup that failed.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressWheel viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // In this binding no child field aliases the root, so the root is cast once, here, as the
      // holder is built.
      return new ViewLoadingAnimBinding((LinearLayout) rootView, tvDes, viewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
