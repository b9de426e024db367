/*
 * Holds typed references to the views of the layout_main_home_reco_match_process layout: a top
 * LinearLayout, four TextViews, a live ImageView and the RelativeLayout root. Both inflate
 * overloads build the tree from that layout and hand its root to bind. bind finds six children
 * below the root and uses the root as rlContainer, then passes all of them to the private
 * constructor. The fields are final, and getRoot returns the same view that bind received.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutMainHomeRecoMatchProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView mCompetitionName;

  @NonNull
  public final ImageView mLiveIcon;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTimeFront;

  @NonNull
  public final TextView mTitle;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private LayoutMainHomeRecoMatchProcessBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTop, @NonNull TextView mCompetitionName,
      @NonNull ImageView mLiveIcon, @NonNull TextView mTime, @NonNull TextView mTimeFront,
      @NonNull TextView mTitle, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.mCompetitionName = mCompetitionName;
    this.mLiveIcon = mLiveIcon;
    this.mTime = mTime;
    this.mTimeFront = mTimeFront;
    this.mTitle = mTitle;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoMatchProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below rather than by the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_match_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchProcessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order llTop, mCompetitionName, mLiveIcon, mTime, mTimeFront, mTitle, and
    // id is set before each search, so a break leaves it naming the first absent view. Example:
    // with mTime missing, the block exits after three successful lookups with id = R.id.mTime, and
    // mTimeFront and mTitle are never searched.
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mCompetitionName;
      TextView mCompetitionName = ViewBindings.findChildViewById(rootView, id);
      if (mCompetitionName == null) {
        break missingId;
      }

      id = R.id.mLiveIcon;
      ImageView mLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (mLiveIcon == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mTimeFront;
      TextView mTimeFront = ViewBindings.findChildViewById(rootView, id);
      if (mTimeFront == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // The root is used as rlContainer by cast because findChildViewById looks only below the
      // root; a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new LayoutMainHomeRecoMatchProcessBinding((RelativeLayout) rootView, llTop,
          mCompetitionName, mLiveIcon, mTime, mTimeFront, mTitle, rlContainer);
    }
    // Turns the saved ID into its package:id/name form for the failure message reported through
    // BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
