/*
 * Holds typed references to the pk_search_history_layout views: two LinearLayout children and a
 * TagFlowLayout under a LinearLayout root. An instance comes either from inflate or from bind on
 * an included view, as PkSearchFragmentBinding does for its header. bind checks the three children
 * in order and stops at the first one missing.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

import util.BindingErrors;

/**
 * pk搜索历史记录xml
 */
public final class PkSearchHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClearHistory;

  @NonNull
  public final LinearLayout llSearchContentHeader;

  @NonNull
  public final TagFlowLayout mHistoryFlowLayout;

  private PkSearchHistoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llClearHistory, @NonNull LinearLayout llSearchContentHeader,
      @NonNull TagFlowLayout mHistoryFlowLayout) {
    this.rootView = rootView;
    this.llClearHistory = llClearHistory;
    this.llSearchContentHeader = llSearchContentHeader;
    this.mHistoryFlowLayout = mHistoryFlowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSearchHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_search_history_layout, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here; the
    // inflater itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSearchHistoryLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before each lookup, so leaving the block through break keeps the ID of the
    // absent view for the error message; later lookups never run.
    missingId: {
      id = R.id.ll_clear_history;
      LinearLayout llClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (llClearHistory == null) {
        break missingId;
      }

      id = R.id.ll_search_content_header;
      LinearLayout llSearchContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContentHeader == null) {
        break missingId;
      }

      id = R.id.mHistoryFlowLayout;
      TagFlowLayout mHistoryFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (mHistoryFlowLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another type fails here with a ClassCastException.
      return new PkSearchHistoryLayoutBinding((LinearLayout) rootView, llClearHistory,
          llSearchContentHeader, mHistoryFlowLayout);
    }
    // Reached only by a break. The message names the first missing child, and if
    // BindingErrors.fail returns, the caller receives null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
