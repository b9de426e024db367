/*
 * Binds view_empty_my_lottery and its required tv_no_data TextView. The RelativeLayout root is
 * exposed both by getRoot and as the public lotteryNoData field, and both hold the same object.
 * Both inflate overloads end in bind, which reports the missing ID and returns null when
 * tv_no_data cannot be found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class ViewEmptyMyLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself rather than a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final RelativeLayout lotteryNoData;

  @NonNull
  public final TextView tvNoData;

  private ViewEmptyMyLotteryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lotteryNoData, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.lotteryNoData = lotteryNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMyLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMyLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back rather than parent. A true
    // attachToParent then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_my_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMyLotteryBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The cast runs before the lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException even when tv_no_data exists.
      RelativeLayout lotteryNoData = (RelativeLayout) rootView;

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      return new ViewEmptyMyLotteryBinding((RelativeLayout) rootView, lotteryNoData, tvNoData);
    }
    // id can only be R.id.tv_no_data here, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
