/*
 * Binds the layout_search_action_bar layout and holds its LinearLayout root and six required
 * descendants as final fields of the types the code expects. Both inflate methods inflate the
 * layout without attaching it and hand the root to bind. bind looks up the six IDs in order and
 * either builds the object or, at the first absent ID, reports its resource name through
 * BindingErrors. The private constructor assigns every field once.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class LayoutSearchActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView iconSearch;

  /**
   * The view with the input_layout ID must be a LinearLayout or a subclass. findChildViewById's
   * generic result is cast on assignment, so a view of another type makes bind throw
   * ClassCastException instead of reporting a missing ID.
   */
  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final RelativeLayout rlSearchBarContent;

  @NonNull
  public final TextView tvSearchCancel;

  private LayoutSearchActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchContent, @NonNull ImageView iconSearch,
      @NonNull LinearLayout inputLayout, @NonNull AppCompatImageView ivSearchClear,
      @NonNull RelativeLayout rlSearchBarContent, @NonNull TextView tvSearchCancel) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.iconSearch = iconSearch;
    this.inputLayout = inputLayout;
    this.ivSearchClear = ivSearchClear;
    this.rlSearchBarContent = rlSearchBarContent;
    this.tvSearchCancel = tvSearchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is required whenever attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static LayoutSearchActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than parent, so bind always gets the
    // view it expects.
    View root = inflater.inflate(R.layout.layout_search_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing ID. If et_search_content is found but icon_search is not, id
   * still holds R.id.icon_search, and the four later IDs are never looked up.
   */
  @NonNull
  public static LayoutSearchActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      AppCompatImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.rl_search_bar_content;
      RelativeLayout rlSearchBarContent = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBarContent == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout rejects a root of any other type with ClassCastException,
      // and only after all six lookups have succeeded.
      return new LayoutSearchActionBarBinding((LinearLayout) rootView, etSearchContent, iconSearch,
          inputLayout, ivSearchClear, rlSearchBarContent, tvSearchCancel);
    }
    // Gives the full resource name of the first missing ID for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
