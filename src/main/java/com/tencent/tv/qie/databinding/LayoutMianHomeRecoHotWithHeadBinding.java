/*
 * Gives typed access to seven child views under a RelativeLayout root: four SimpleDraweeView image
 * views and three TextViews. inflate creates the tree without attaching it, adds it to the parent
 * only on request, and hands it to bind. bind resolves every id in a fixed order and calls the
 * private constructor only when all seven are found, so no field of a built instance is null.
 * Callers fill the public fields and use getRoot to place the whole row in a container.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public final class LayoutMianHomeRecoHotWithHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView mAnchor1;

  @NonNull
  public final SimpleDraweeView mAnchor2;

  @NonNull
  public final SimpleDraweeView mAnchor3;

  @NonNull
  public final TextView mLiveName;

  @NonNull
  public final TextView mLiveNumber;

  @NonNull
  public final SimpleDraweeView mLivePic;

  @NonNull
  public final TextView mTag;

  private LayoutMianHomeRecoHotWithHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView mAnchor1, @NonNull SimpleDraweeView mAnchor2,
      @NonNull SimpleDraweeView mAnchor3, @NonNull TextView mLiveName,
      @NonNull TextView mLiveNumber, @NonNull SimpleDraweeView mLivePic, @NonNull TextView mTag) {
    this.rootView = rootView;
    this.mAnchor1 = mAnchor1;
    this.mAnchor2 = mAnchor2;
    this.mAnchor3 = mAnchor3;
    this.mLiveName = mLiveName;
    this.mLiveNumber = mLiveNumber;
    this.mLivePic = mLivePic;
    this.mTag = mTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMianHomeRecoHotWithHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have no container to build params
    // from, so the caller must attach or size the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianHomeRecoHotWithHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when a parent is given it only supplies layout params, and
    // the conditional addView below does the attaching exactly once.
    View root = inflater.inflate(R.layout.layout_mian_home_reco_hot_with_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianHomeRecoHotWithHeadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. If
    // mAnchor1 and mAnchor2 resolve but mAnchor3 does not, the exception names mAnchor3's
    // resource, and the later lookups are never tried.
    missingId: {
      id = R.id.mAnchor1;
      SimpleDraweeView mAnchor1 = rootView.findViewById(id);
      if (mAnchor1 == null) {
        break missingId;
      }

      id = R.id.mAnchor2;
      SimpleDraweeView mAnchor2 = rootView.findViewById(id);
      if (mAnchor2 == null) {
        break missingId;
      }

      id = R.id.mAnchor3;
      SimpleDraweeView mAnchor3 = rootView.findViewById(id);
      if (mAnchor3 == null) {
        break missingId;
      }

      id = R.id.mLiveName;
      TextView mLiveName = rootView.findViewById(id);
      if (mLiveName == null) {
        break missingId;
      }

      id = R.id.mLiveNumber;
      TextView mLiveNumber = rootView.findViewById(id);
      if (mLiveNumber == null) {
        break missingId;
      }

      id = R.id.mLivePic;
      SimpleDraweeView mLivePic = rootView.findViewById(id);
      if (mLivePic == null) {
        break missingId;
      }

      id = R.id.mTag;
      TextView mTag = rootView.findViewById(id);
      if (mTag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new LayoutMianHomeRecoHotWithHeadBinding((RelativeLayout) rootView, mAnchor1, mAnchor2,
          mAnchor3, mLiveName, mLiveNumber, mLivePic, mTag);
    }
    // This is reached only through a break, so id is always set; getResourceName turns the int id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
