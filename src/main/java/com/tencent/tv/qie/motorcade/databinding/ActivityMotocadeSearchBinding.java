/*
 * Binds the search screen layout: a LinearLayout root holding an included search bar and a
 * RecyclerView list. inflate creates the view tree and defers to bind. bind looks up each required
 * child by id, wraps the search bar in its own LayoutSearchActionBarBinding, and either returns
 * the full binding or reports the first id it could not find.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

public final class ActivityMotocadeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutSearchActionBarBinding layoutSearchBar;

  @NonNull
  public final RecyclerView rvList;

  private ActivityMotocadeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchActionBarBinding layoutSearchBar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.layoutSearchBar = layoutSearchBar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotocadeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotocadeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motocade_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotocadeSearchBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being searched for, so when the labeled block is
    // left the error message names the missing view. For example, if the search bar exists but
    // rv_list does not, id holds rv_list when the failure is reported.
    int id;
    missingId: {
      id = R.id.layout_search_bar;
      View layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchBar != null) {
        LayoutSearchActionBarBinding binding_layoutSearchBar = LayoutSearchActionBarBinding.bind(layoutSearchBar);
        id = R.id.rv_list;
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
        if (rvList != null) {
          // The cast assumes the layout root is a LinearLayout.
          return new ActivityMotocadeSearchBinding((LinearLayout) rootView, binding_layoutSearchBar, rvList);
        }
      }
      break missingId;
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
