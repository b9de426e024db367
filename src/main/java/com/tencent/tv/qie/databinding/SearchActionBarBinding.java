/*
 * Wraps the search action bar layout. inflate builds the view tree from R.layout.search_action_bar
 * and hands it to bind. bind finds six child views by id and keeps them, with the LinearLayout
 * root, in final fields. Callers then reach the edit box, search icon, clear icon, cancel text and
 * their containers through these fields instead of searching the tree again.
 */
package com.tencent.tv.qie.databinding;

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

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class SearchActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatImageView ivSearchClear;

  @NonNull
  public final RelativeLayout rlSearchBarContent;

  @NonNull
  public final TextView tvSearchCancel;

  private SearchActionBarBinding(@NonNull LinearLayout rootView,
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
  public static SearchActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.search_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, and any null result breaks out of
    // this block, so on exit id names the first missing view in check order. For example, if
    // et_search_content is found but icon_search is not, the message names icon_search.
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

      // Reached only when all six lookups succeeded; the cast needs the layout's top view to be a
      // LinearLayout.
      return new SearchActionBarBinding((LinearLayout) rootView, etSearchContent, iconSearch,
          inputLayout, ivSearchClear, rlSearchBarContent, tvSearchCancel);
    }
    // getResourceName turns the numeric id into its package:type/entry name; if fail returns, the
    // method gives back null despite its NonNull annotation.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
