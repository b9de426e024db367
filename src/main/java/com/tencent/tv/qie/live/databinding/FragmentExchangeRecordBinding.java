/*
 * Binds fragment_exchange_record, whose SwipeRefreshLayout root wraps a RecyclerView and a
 * RelativeLayout. bind looks the two children up by ID, reuses the cast root as swipeContainer and
 * builds the holder. A missing child is reported through BindingErrors by its resource name.
 * Callers reach the refresh container through either getRoot or swipeContainer, since both hold
 * the same object.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FragmentExchangeRecordBinding binding for R.layout.fragment_exchange_record
 *
 */
public final class FragmentExchangeRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvGuessRecord;

  /**
   * Same instance as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentExchangeRecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout rlNoData, @NonNull RecyclerView rvGuessRecord,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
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
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeRecordBinding bind(@NonNull View rootView) {
    int id;
    // rl_no_data is checked before rv_guess_record, and id is reassigned before each lookup, so
    // when both are absent the error names rl_no_data.
    missingId: {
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

      // The root is cast only after both children are found; a root of another type fails here
      // with ClassCastException.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      return new FragmentExchangeRecordBinding((SwipeRefreshLayout) rootView, rlNoData, rvGuessRecord, swipeContainer);
    }
    // Maps the id left by the break to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
