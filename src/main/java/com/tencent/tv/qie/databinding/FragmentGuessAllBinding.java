/*
 * Binds the guess-all layout, a RelativeLayout root with an empty-state image and container, a
 * RecyclerView and a SwipeRefreshLayout. Both inflate overloads hand the root to bind, which looks
 * up the four children by id in field order; all must exist, and the first absent one is reported
 * by resource name instead of building a binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentGuessAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvGuessList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentGuessAllBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivNoData,
      @NonNull RelativeLayout rlNoData, @NonNull RecyclerView rvGuessList,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvGuessList = rvGuessList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only yields layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_guess_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessAllBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the missing view; for instance a layout
    // lacking swipe_container reaches the report with id set to R.id.swipe_container after the
    // three earlier lookups succeed.
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.rl_no_data;
      RelativeLayout rlNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlNoData == null) {
        break missingId;
      }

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

      // The root is cast, not looked up, so it must be a RelativeLayout or the cast throws.
      return new FragmentGuessAllBinding((RelativeLayout) rootView, ivNoData, rlNoData, rvGuessList,
          swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
