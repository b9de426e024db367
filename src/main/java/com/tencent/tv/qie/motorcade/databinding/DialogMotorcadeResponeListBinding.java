/*
 * Binds the views of the dialog_motorcade_respone_list layout, a list and a title under a
 * RoundLayout root, to typed fields. inflate builds the layout and passes its root to bind. bind
 * finds both children by id, then casts the root to RoundLayout for the constructor.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

import tv.douyu.view.view.RoundLayout;

public final class DialogMotorcadeResponeListBinding implements ViewBinding {
  /**
   * The layout root typed as RoundLayout; getRoot returns it with that type.
   */
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogMotorcadeResponeListBinding(@NonNull RoundLayout rootView,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotorcadeResponeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotorcadeResponeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by inflate, so the layout root is what bind receives; attaching happens below
    // when asked.
    View root = inflater.inflate(R.layout.dialog_motorcade_respone_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotorcadeResponeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_list is checked before tv_title, so if both are absent only rv_list is reported.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type then fails with a
      // ClassCastException.
      return new DialogMotorcadeResponeListBinding((RoundLayout) rootView, rvList, tvTitle);
    }
    // Turns the id that failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.missingRequiredView returns normally.
    return null;
  }
}
