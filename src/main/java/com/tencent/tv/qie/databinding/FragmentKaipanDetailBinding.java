/*
 * Binds the fragment_kaipan_detail layout, rooted at a LinearLayout, to three children: an
 * ImageView, a RelativeLayout and a RecyclerView. inflate creates the layout and passes it to
 * bind. bind finds each child by ID in turn and constructs the binding only when all three exist.
 * A missing view stops the lookups, and its resource name is reported through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentKaipanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final RelativeLayout rlNoData;

  @NonNull
  public final RecyclerView rvDetail;

  /**
   * Only bind calls this, after all three lookups have succeeded, so none of the final fields is
   * ever null.
   */
  private FragmentKaipanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNoData, @NonNull RelativeLayout rlNoData,
      @NonNull RecyclerView rvDetail) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.rlNoData = rlNoData;
    this.rvDetail = rvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKaipanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKaipanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_kaipan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKaipanDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if rl_no_data is missing, iv_no_data has already
    // been found, rv_detail is skipped, and the error names rl_no_data.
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

      id = R.id.rv_detail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new FragmentKaipanDetailBinding((LinearLayout) rootView, ivNoData, rlNoData,
          rvDetail);
    }
    // Reached only by a break. null is returned only if BindingErrors.fail comes back.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
