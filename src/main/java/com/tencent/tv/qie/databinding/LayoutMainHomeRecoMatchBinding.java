/*
 * Holds typed references to the views of the layout_main_home_reco_match layout: two
 * SimpleDraweeView icons, eight TextViews, a live ImageView, a top LinearLayout and the
 * RelativeLayout root. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind finds every required child once and hands them, with the root, to the private
 * constructor. All fields are final, so callers read the views straight from the binding. getRoot
 * returns the same RelativeLayout that bind received.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutMainHomeRecoMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView mCompetitionName;

  @NonNull
  public final SimpleDraweeView mIcon1;

  @NonNull
  public final SimpleDraweeView mIcon2;

  @NonNull
  public final ImageView mLiveIcon;

  @NonNull
  public final TextView mTeam1Name;

  @NonNull
  public final TextView mTeam1Score;

  @NonNull
  public final TextView mTeam2Name;

  @NonNull
  public final TextView mTeam2Score;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTimeFront;

  /**
   * rlContainer is the root view itself, so it refers to the same object as rootView and the value
   * returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  private LayoutMainHomeRecoMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTop, @NonNull TextView mCompetitionName,
      @NonNull SimpleDraweeView mIcon1, @NonNull SimpleDraweeView mIcon2,
      @NonNull ImageView mLiveIcon, @NonNull TextView mTeam1Name, @NonNull TextView mTeam1Score,
      @NonNull TextView mTeam2Name, @NonNull TextView mTeam2Score, @NonNull TextView mTime,
      @NonNull TextView mTimeFront, @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.mCompetitionName = mCompetitionName;
    this.mIcon1 = mIcon1;
    this.mIcon2 = mIcon2;
    this.mLiveIcon = mLiveIcon;
    this.mTeam1Name = mTeam1Name;
    this.mTeam1Score = mTeam1Score;
    this.mTeam2Name = mTeam2Name;
    this.mTeam2Score = mTeam2Score;
    this.mTime = mTime;
    this.mTimeFront = mTimeFront;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to addView below, so parent is used here only to build layout
    // params; parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_main_home_reco_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoMatchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so a break out of this block
    // leaves id naming the first missing view, and later views are not checked. Example: if llTop
    // through mIcon2 are found but mLiveIcon is absent, the block exits with id = R.id.mLiveIcon,
    // and the team, score and time views are never searched.
    missingId: {
      id = R.id.ll_top;
      // ViewBindings.findChildViewById searches only below rootView, so a view whose ID sits on
      // the root itself is not found this way.
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mCompetitionName;
      TextView mCompetitionName = ViewBindings.findChildViewById(rootView, id);
      if (mCompetitionName == null) {
        break missingId;
      }

      id = R.id.mIcon1;
      SimpleDraweeView mIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (mIcon1 == null) {
        break missingId;
      }

      id = R.id.mIcon2;
      SimpleDraweeView mIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (mIcon2 == null) {
        break missingId;
      }

      id = R.id.mLiveIcon;
      ImageView mLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (mLiveIcon == null) {
        break missingId;
      }

      id = R.id.mTeam1Name;
      TextView mTeam1Name = ViewBindings.findChildViewById(rootView, id);
      if (mTeam1Name == null) {
        break missingId;
      }

      id = R.id.mTeam1Score;
      TextView mTeam1Score = ViewBindings.findChildViewById(rootView, id);
      if (mTeam1Score == null) {
        break missingId;
      }

      id = R.id.mTeam2Name;
      TextView mTeam2Name = ViewBindings.findChildViewById(rootView, id);
      if (mTeam2Name == null) {
        break missingId;
      }

      id = R.id.mTeam2Score;
      TextView mTeam2Score = ViewBindings.findChildViewById(rootView, id);
      if (mTeam2Score == null) {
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

      // The root serves as rlContainer, so it is taken by cast rather than lookup; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new LayoutMainHomeRecoMatchBinding((RelativeLayout) rootView, llTop,
          mCompetitionName, mIcon1, mIcon2, mLiveIcon, mTeam1Name, mTeam1Score, mTeam2Name,
          mTeam2Score, mTime, mTimeFront, rlContainer);
    }
    // Converts the saved ID into its full resource name, of the form package:id/name (for example
    // ...:id/mLiveIcon), so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported through BindingErrors.fail; the null return below is reached only if
    // that call returns.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
