/*
 * Binds a RelativeLayout item with one required AppCompatImageView child. Both inflate overloads
 * end in bind, which looks up that single child and either wraps it together with the root or
 * reports its missing ID by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRecoAnchorSeeMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView mSeeMore;

  private ItemRecoAnchorSeeMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView mSeeMore) {
    this.rootView = rootView;
    this.mSeeMore = mSeeMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoAnchorSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoAnchorSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under attachToParent's control while parent still supplies
    // layout params; attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reco_anchor_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoAnchorSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    // With only one child, id can only hold R.id.mSeeMore when the break path runs, so a failure
    // always names that ID.
    missingId: {
      id = R.id.mSeeMore;
      AppCompatImageView mSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (mSeeMore == null) {
        break missingId;
      }

      return new ItemRecoAnchorSeeMoreBinding((RelativeLayout) rootView, mSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
