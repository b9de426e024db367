/*
 * Binds the medal layout to typed references for an Epoxy list and the empty-state views shown
 * when there is no data. inflate builds the tree from the layout resource and hands it to bind.
 * bind finds the four children under the root in field order and passes them, with the FrameLayout
 * root, to the private constructor. The first missing ID ends the search and is reported by name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentMedalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final EpoxyRecyclerView mEpoxy;

  @NonNull
  public final NestedScrollView mNoData;

  private FragmentMedalBinding(@NonNull FrameLayout rootView, @NonNull ImageView emptyImg,
      @NonNull LinearLayout llEmpty, @NonNull EpoxyRecyclerView mEpoxy,
      @NonNull NestedScrollView mNoData) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.llEmpty = llEmpty;
    this.mEpoxy = mEpoxy;
    this.mNoData = mNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout parameters; the separate
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_img;
      // findChildViewById searches below rootView and returns a generic type, so a view with this
      // ID but of another class fails with ClassCastException at this assignment.
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.mEpoxy;
      EpoxyRecyclerView mEpoxy = ViewBindings.findChildViewById(rootView, id);
      if (mEpoxy == null) {
        break missingId;
      }

      id = R.id.mNoData;
      NestedScrollView mNoData = ViewBindings.findChildViewById(rootView, id);
      if (mNoData == null) {
        break missingId;
      }

      return new FragmentMedalBinding((FrameLayout) rootView, emptyImg, llEmpty, mEpoxy, mNoData);
    }
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
