/*
 * Holds typed references to the views of the layout_main_home_reco_special_item_big layout: a
 * SimpleDraweeView, two TextViews and a nested RecyclerView inside a RelativeLayout root. inflate
 * builds the tree and hands its root to bind, which finds the four children below the root in
 * order and passes them to the private constructor. No public field refers to the root; it is
 * reachable only through getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutMainHomeRecoSpecialItemBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView commonImageView;

  @NonNull
  public final TextView mCompetitionName;

  @NonNull
  public final RecyclerView mHeadList;

  @NonNull
  public final TextView mMatchNumber;

  private LayoutMainHomeRecoSpecialItemBigBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView commonImageView, @NonNull TextView mCompetitionName,
      @NonNull RecyclerView mHeadList, @NonNull TextView mMatchNumber) {
    this.rootView = rootView;
    this.commonImageView = commonImageView;
    this.mCompetitionName = mCompetitionName;
    this.mHeadList = mHeadList;
    this.mMatchNumber = mMatchNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below, so parent only shapes layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_special_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoSpecialItemBigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order commonImageView, mCompetitionName, mHeadList, mMatchNumber, each
    // setting id before its search, so a break leaves id naming the first absent view. Example: if
    // mHeadList is missing, the block exits with id = R.id.mHeadList after two successful lookups,
    // and mMatchNumber is never searched.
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

      id = R.id.mHeadList;
      RecyclerView mHeadList = ViewBindings.findChildViewById(rootView, id);
      if (mHeadList == null) {
        break missingId;
      }

      id = R.id.mMatchNumber;
      TextView mMatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (mMatchNumber == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a missing child is reported
      // before a root that is not a RelativeLayout would throw ClassCastException.
      return new LayoutMainHomeRecoSpecialItemBigBinding((RelativeLayout) rootView, commonImageView,
          mCompetitionName, mHeadList, mMatchNumber);
    }
    // Converts the saved ID into its package:id/name form for the message reported through
    // BindingErrors.fail; the null return below is reached only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
