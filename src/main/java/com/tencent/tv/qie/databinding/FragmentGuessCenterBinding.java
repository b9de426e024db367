/*
 * Binds the guess-center layout, a RelativeLayout root with a RecyclerView and a
 * SwipeRefreshLayout. inflate creates the views and passes the root to bind, which resolves both
 * children by id, list first, and either constructs the binding or reports the first missing id by
 * resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentGuessCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGuessList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentGuessCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGuessList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.rvGuessList = rvGuessList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added to it below when attachToParent
    // is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_guess_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessCenterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view; if both views are
    // absent, only rv_guess_list is reported because it is checked first.
    missingId: {
      id = R.id.rv_guess_list;
      RecyclerView rvGuessList = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentGuessCenterBinding((RelativeLayout) rootView, rvGuessList, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
