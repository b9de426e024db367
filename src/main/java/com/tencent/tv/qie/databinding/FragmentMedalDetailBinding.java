/*
 * Binds the medal-detail layout, rooted in a LoadingLayout, to typed references for its picture
 * pager with left and right arrows, several text fields, and the adornment and share containers.
 * inflate creates the view tree from the layout resource and hands it to bind. bind resolves each
 * child by ID in field order and stops at the first absent one. The loading-layout field is the
 * root itself, so it needs no lookup and can never be the view reported missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.LoadingLayout;

public final class FragmentMedalDetailBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final TextView mAchive;

  @NonNull
  public final TextView mAdorn;

  @NonNull
  public final FrameLayout mAdornContent;

  @NonNull
  public final TextView mData;

  @NonNull
  public final ImageView mLeft;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final ViewPager mPics;

  @NonNull
  public final ImageView mRight;

  @NonNull
  public final TextView mScore;

  @NonNull
  public final TextView mSeeAction;

  @NonNull
  public final FrameLayout mShareParent;

  private FragmentMedalDetailBinding(@NonNull LoadingLayout rootView, @NonNull TextView mAchive,
      @NonNull TextView mAdorn, @NonNull FrameLayout mAdornContent, @NonNull TextView mData,
      @NonNull ImageView mLeft, @NonNull LoadingLayout mLoadingLayout, @NonNull ViewPager mPics,
      @NonNull ImageView mRight, @NonNull TextView mScore, @NonNull TextView mSeeAction,
      @NonNull FrameLayout mShareParent) {
    this.rootView = rootView;
    this.mAchive = mAchive;
    this.mAdorn = mAdorn;
    this.mAdornContent = mAdornContent;
    this.mData = mData;
    this.mLeft = mLeft;
    this.mLoadingLayout = mLoadingLayout;
    this.mPics = mPics;
    this.mRight = mRight;
    this.mScore = mScore;
    this.mSeeAction = mSeeAction;
    this.mShareParent = mShareParent;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout parameters from the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_medal_detail, parent, false);
    // The view is added after inflation rather than by the inflater; with attachToParent true,
    // parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order, covering every view except the loading layout, which is the root.
    // Each writes id first, so breaking out leaves id set to the first ID that was not found.
    missingId: {
      id = R.id.mAchive;
      TextView mAchive = ViewBindings.findChildViewById(rootView, id);
      if (mAchive == null) {
        break missingId;
      }

      id = R.id.mAdorn;
      TextView mAdorn = ViewBindings.findChildViewById(rootView, id);
      if (mAdorn == null) {
        break missingId;
      }

      id = R.id.mAdornContent;
      FrameLayout mAdornContent = ViewBindings.findChildViewById(rootView, id);
      if (mAdornContent == null) {
        break missingId;
      }

      id = R.id.mData;
      TextView mData = ViewBindings.findChildViewById(rootView, id);
      if (mData == null) {
        break missingId;
      }

      id = R.id.mLeft;
      ImageView mLeft = ViewBindings.findChildViewById(rootView, id);
      if (mLeft == null) {
        break missingId;
      }

      // Taken from the root by cast instead of searched for; findChildViewById looks only among
      // the root's children, so the root could not be found by its own ID.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

      id = R.id.mPics;
      ViewPager mPics = ViewBindings.findChildViewById(rootView, id);
      if (mPics == null) {
        break missingId;
      }

      id = R.id.mRight;
      ImageView mRight = ViewBindings.findChildViewById(rootView, id);
      if (mRight == null) {
        break missingId;
      }

      id = R.id.mScore;
      TextView mScore = ViewBindings.findChildViewById(rootView, id);
      if (mScore == null) {
        break missingId;
      }

      id = R.id.mSeeAction;
      TextView mSeeAction = ViewBindings.findChildViewById(rootView, id);
      if (mSeeAction == null) {
        break missingId;
      }

      id = R.id.mShareParent;
      FrameLayout mShareParent = ViewBindings.findChildViewById(rootView, id);
      if (mShareParent == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mLoadingLayout.
      return new FragmentMedalDetailBinding((LoadingLayout) rootView, mAchive, mAdorn, mAdornContent,
          mData, mLeft, mLoadingLayout, mPics, mRight, mScore, mSeeAction, mShareParent);
    }
    // Runs only after a break, turning the stored numeric ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
