/*
 * Wraps the layout_main_home_reco_special_item_small view tree in an object with typed fields for
 * its drawee image view and two text views. Both inflate overloads build the tree and pass its
 * root to bind, which finds each child by ID and builds the binding only when all of them are
 * found. bind can also be called on a tree that was inflated elsewhere.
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
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoSpecialItemSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView commonImageView;

  @NonNull
  public final TextView mCompetitionName;

  @NonNull
  public final TextView mMatchNumber;

  private LayoutMainHomeRecoSpecialItemSmallBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutMainHomeRecoSpecialItemSmallBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialItemSmallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // left to the next step, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_main_home_reco_special_item_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialItemSmallBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor. Each lookup
    // sets id first, so the error names the first view not found, checked in the order
    // commonImageView, mCompetitionName, mMatchNumber.
    missingId: {
      id = R.id.commonImageView;
      SimpleDraweeView commonImageView = ViewBindings.findChildViewById(rootView, id);
      if (commonImageView == null) {
        break missingId;
      }

      id = R.id.mCompetitionName;
      TextView mCompetitionName = ViewBindings.findChildViewById(rootView, id);
      if (mCompetitionName == null) {
        break missingId;
      }

      id = R.id.mMatchNumber;
      TextView mMatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mMatchNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new LayoutMainHomeRecoSpecialItemSmallBinding((RelativeLayout) rootView,
          commonImageView, mCompetitionName, mMatchNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
