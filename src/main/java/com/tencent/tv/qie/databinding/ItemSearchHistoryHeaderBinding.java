/*
 * Exposes the six views of the item_search_history_header layout under its LinearLayout root, so
 * callers can fill them directly. Among them are a RecyclerView, a TagFlowLayout and a plain View.
 * Either inflate overload creates the view tree and defers to bind. bind resolves each child by id
 * in a fixed sequence and calls the private constructor only when all six are found. A missing
 * child ends the sequence, and its id name goes to BindingErrors.fail. The binding only holds
 * references and does no work on the views.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

import util.BindingErrors;

public final class ItemSearchHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearchContentHeader;

  @NonNull
  public final RecyclerView rvSearchPremium;

  @NonNull
  public final TagFlowLayout tflSearchHistory;

  @NonNull
  public final TextView tvSearchClearHistory;

  @NonNull
  public final TextView tvSearchPremiumHeader;

  /**
   * Typed as a plain View, so bind accepts any view class under view_hide_soft.
   */
  @NonNull
  public final View viewHideSoft;

  private ItemSearchHistoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchContentHeader, @NonNull RecyclerView rvSearchPremium,
      @NonNull TagFlowLayout tflSearchHistory, @NonNull TextView tvSearchClearHistory,
      @NonNull TextView tvSearchPremiumHeader, @NonNull View viewHideSoft) {
    this.rootView = rootView;
    this.llSearchContentHeader = llSearchContentHeader;
    this.rvSearchPremium = rvSearchPremium;
    this.tflSearchHistory = tflSearchHistory;
    this.tvSearchClearHistory = tvSearchClearHistory;
    this.tvSearchPremiumHeader = tvSearchPremiumHeader;
    this.viewHideSoft = viewHideSoft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets bind work on the new root; the parent only supplies layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.item_search_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The six lookups run in this order and the first null wins: if rv_search_premium is present
      // but tfl_search_history and view_hide_soft are missing, id holds R.id.tfl_search_history
      // after the break, and that is the name reported.
      id = R.id.ll_search_content_header;
      LinearLayout llSearchContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContentHeader == null) {
        break missingId;
      }

      id = R.id.rv_search_premium;
      RecyclerView rvSearchPremium = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchPremium == null) {
        break missingId;
      }

      id = R.id.tfl_search_history;
      // The generic lookup is cast to the variable's type, so a view of another class under this
      // id throws ClassCastException at this assignment instead of being reported as missing.
      TagFlowLayout tflSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (tflSearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_clear_history;
      TextView tvSearchClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_search_premium_header;
      TextView tvSearchPremiumHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPremiumHeader == null) {
        break missingId;
      }

      id = R.id.view_hide_soft;
      View viewHideSoft = ViewBindings.findChildViewById(rootView, id);
      if (viewHideSoft == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new ItemSearchHistoryHeaderBinding((LinearLayout) rootView, llSearchContentHeader,
          rvSearchPremium, tflSearchHistory, tvSearchClearHistory, tvSearchPremiumHeader,
          viewHideSoft);
    }
    // This line is reached only through a break, so id is always one of the six ids assigned
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
