/*
 * Binds the extract-cash-detail layout, whose RelativeLayout root must contain a RecyclerView with
 * ID rv_detail. inflate builds the tree and hands it to bind. If that one child is missing, bind
 * passes its resource name to BindingErrors.reportMissingView instead of constructing the binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ActivityExtractCashDetailBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvDetail;

  private ActivityExtractCashDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvDetail) {
    this.rootView = rootView;
    this.rvDetail = rvDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtractCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_extract_cash_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractCashDetailBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the break path can only ever report rv_detail.
    missingId: {
      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      // Reached only when rv_detail was found under the root.
      return new ActivityExtractCashDetailBinding((RelativeLayout) rootView, rvDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
