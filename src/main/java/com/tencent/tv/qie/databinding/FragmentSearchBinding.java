/*
 * Binds the fragment_search layout, a constraint layout with an error layout, an included gray
 * loading view and a RecyclerView, to typed fields. The included view is exposed as its own
 * ViewLoadingGrayBinding rather than as a plain view, so callers reach its children through that
 * nested binding. Both inflate overloads end in bind, which checks errot_Layout, load_layout and
 * search_list in that order.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.search.view.ErrorLayout;

import errors.BindingErrors;

import tv.douyu.base.databinding.ViewLoadingGrayBinding;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorLayout errotLayout;

  /**
   * Nested binding created by bind from the view with ID load_layout.
   */
  @NonNull
  public final ViewLoadingGrayBinding loadLayout;

  @NonNull
  public final RecyclerView searchList;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorLayout errotLayout, @NonNull ViewLoadingGrayBinding loadLayout,
      @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.errotLayout = errotLayout;
    this.loadLayout = loadLayout;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; with attachToParent true the
    // view is added by hand and the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.errot_Layout;
      ErrorLayout errotLayout = ViewBindings.findChildViewById(rootView, id);
      if (errotLayout == null) {
        break missingId;
      }

      id = R.id.load_layout;
      // The included layout is looked up as a plain View and null-checked here, so
      // ViewLoadingGrayBinding.bind only ever receives a found view.
      View loadLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadLayout == null) {
        break missingId;
      }
      // Runs before search_list is checked, so the nested binding is created even when the later
      // search_list lookup fails and its result is discarded.
      ViewLoadingGrayBinding binding_loadLayout = ViewLoadingGrayBinding.bind(loadLayout);

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, errotLayout, binding_loadLayout,
          searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
