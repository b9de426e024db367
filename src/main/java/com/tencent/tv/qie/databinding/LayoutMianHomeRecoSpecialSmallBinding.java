/*
 * Binds a RelativeLayout layout holding one SimpleDraweeView and two TextViews, so callers can
 * fill them directly. The flow matches the other bindings: inflate creates the tree detached, adds
 * it to the parent only when asked, and bind resolves the three ids in order. bind builds the
 * instance only when all three exist, and otherwise it throws.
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

public final class LayoutMianHomeRecoSpecialSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView commonImageView;

  @NonNull
  public final TextView mCompetitionName;

  @NonNull
  public final TextView mMatchNumber;

  private LayoutMianHomeRecoSpecialSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView commonImageView, @NonNull TextView mCompetitionName,
      @NonNull TextView mMatchNumber) {
    this.rootView = rootView;
    this.commonImageView = commonImageView;
    this.mCompetitionName = mCompetitionName;
    this.mMatchNumber = mMatchNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMianHomeRecoSpecialSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianHomeRecoSpecialSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; a non-null parent only shapes the
    // root's layout params, and the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.layout_mian_home_reco_special_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianHomeRecoSpecialSmallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order commonImageView, mCompetitionName, mMatchNumber. A null result
    // breaks out with id still holding that view's id, so only the first missing view is reported
    // and the rest are skipped.
    missingId: {
      id = R.id.commonImageView;
      SimpleDraweeView commonImageView = rootView.findViewById(id);
      if (commonImageView == null) {
        break missingId;
      }

      id = R.id.mCompetitionName;
      TextView mCompetitionName = rootView.findViewById(id);
      if (mCompetitionName == null) {
        break missingId;
      }

      id = R.id.mMatchNumber;
      TextView mMatchNumber = rootView.findViewById(id);
      if (mMatchNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutMianHomeRecoSpecialSmallBinding((RelativeLayout) rootView,
          commonImageView, mCompetitionName, mMatchNumber);
    }
    // The message joins the fixed text with the full resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
