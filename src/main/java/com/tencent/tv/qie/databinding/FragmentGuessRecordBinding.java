/*
 * Holds typed references to the views of the fragment_guess_record layout: a swipe-refresh root
 * that wraps a record list and a no-data panel with its image. Callers either inflate the layout
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id and stops at the first id it cannot find, so a
 * returned binding never holds a null child view.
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

import n4.BindingErrors;

public final class FragmentGuessRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as swipeContainer.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvGuessRecord;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private so that every instance comes from bind, after each view has been found.
   */
  private FragmentGuessRecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView ivNoData, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvGuessRecord, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvGuessRecord = rvGuessRecord;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent; the parent, when given, only supplies layout params, and attaching happens on the
    // next line instead.
    View root = inflater.inflate(R.layout.fragment_guess_record, parent, false);
    // A true flag with a null parent fails here, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so after a break id names the first missing
    // view; for example, if rl_no_data is absent, id still holds R.id.rl_no_data when control
    // leaves the block.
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

      id = R.id.rv_guess_record;
      RecyclerView rvGuessRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessRecord == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the child lookup searches only below the
      // root; a root of any other type throws ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentGuessRecordBinding((SwipeRefreshLayout) rootView, ivNoData, rlNoData,
          rvGuessRecord, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the reporting call above returns instead of throwing.
    return null;
  }
}
