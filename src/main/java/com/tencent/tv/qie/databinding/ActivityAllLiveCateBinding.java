/*
 * Binds activity_all_live_cate, whose root is a LinearLayout, to a back image, a RecyclerView and
 * a status view. Both inflate overloads funnel into bind. bind looks up mIvBack, mRvCate and
 * mStatusView in that order and builds the binding only if all three are found. The first ID not
 * found is reported by resource name through BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ActivityAllLiveCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView mIvBack;

  @NonNull
  public final RecyclerView mRvCate;

  /**
   * Typed as plain View, so whatever view class carries the mStatusView ID is accepted without a
   * cast failure.
   */
  @NonNull
  public final View mStatusView;

  private ActivityAllLiveCateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView mIvBack, @NonNull RecyclerView mRvCate,
      @NonNull View mStatusView) {
    this.rootView = rootView;
    this.mIvBack = mIvBack;
    this.mRvCate = mRvCate;
    this.mStatusView = mStatusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllLiveCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllLiveCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the explicit addView when
    // requested.
    View root = inflater.inflate(R.layout.activity_all_live_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllLiveCateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for reporting: a missing mIvBack is named even if the later IDs are also
      // absent.
      id = R.id.mIvBack;
      AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mRvCate;
      RecyclerView mRvCate = ViewBindings.findChildViewById(rootView, id);
      if (mRvCate == null) {
        break missingId;
      }

      id = R.id.mStatusView;
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root class throws ClassCastException
      // instead of reaching the missing-view report.
      return new ActivityAllLiveCateBinding((LinearLayout) rootView, mIvBack, mRvCate,
          mStatusView);
    }
    // For example, a layout with mIvBack and mRvCate but no mStatusView leaves id at
    // R.id.mStatusView, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
