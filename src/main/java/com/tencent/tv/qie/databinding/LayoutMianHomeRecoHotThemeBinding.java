/*
 * Holds typed references to the views of the layout_mian_home_reco_hot_theme tree, whose root is a
 * TintRelativeLayout and whose children include drawee image views, tint text views and a plain
 * text view. inflate builds the tree and defers to bind. bind looks up seven children by ID, takes
 * the root itself as rlContent, looks up one more child and then constructs the binding. If a
 * lookup fails, the sequence stops and the missing ID is reported instead of creating an object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.base.view.WrapContentDraweeView;

public final class LayoutMianHomeRecoHotThemeBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView mIvAnchorPk;

  @NonNull
  public final WrapContentDraweeView mIvRank;

  @NonNull
  public final TintTextView mLiveName;

  @NonNull
  public final TintTextView mLiveNumber;

  @NonNull
  public final SimpleDraweeView mLivePic;

  @NonNull
  public final TextView mTag;

  @NonNull
  public final TintTextView mTvPeopleNum;

  /**
   * This is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final TintRelativeLayout rlContent;

  @NonNull
  public final SimpleDraweeView sdvThemeBg;

  private LayoutMianHomeRecoHotThemeBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView mIvAnchorPk, @NonNull WrapContentDraweeView mIvRank,
      @NonNull TintTextView mLiveName, @NonNull TintTextView mLiveNumber,
      @NonNull SimpleDraweeView mLivePic, @NonNull TextView mTag, @NonNull TintTextView mTvPeopleNum,
      @NonNull TintRelativeLayout rlContent, @NonNull SimpleDraweeView sdvThemeBg) {
    this.rootView = rootView;
    this.mIvAnchorPk = mIvAnchorPk;
    this.mIvRank = mIvRank;
    this.mLiveName = mLiveName;
    this.mLiveNumber = mLiveNumber;
    this.mLivePic = mLivePic;
    this.mTag = mTag;
    this.mTvPeopleNum = mTvPeopleNum;
    this.rlContent = rlContent;
    this.sdvThemeBg = sdvThemeBg;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMianHomeRecoHotThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianHomeRecoHotThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.layout_mian_home_reco_hot_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianHomeRecoHotThemeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id before searching. When a lookup yields
    // null, the break leaves id naming that view, and views after it are never searched.
    missingId: {
      id = R.id.mIvAnchorPk;
      ImageView mIvAnchorPk = ViewBindings.findChildViewById(rootView, id);
      if (mIvAnchorPk == null) {
        break missingId;
      }

      id = R.id.mIvRank;
      // findChildViewById returns the type the local variable declares, so a view with this ID but
      // of another class throws ClassCastException here rather than being reported as missing.
      WrapContentDraweeView mIvRank = ViewBindings.findChildViewById(rootView, id);
      if (mIvRank == null) {
        break missingId;
      }

      id = R.id.mLiveName;
      TintTextView mLiveName = ViewBindings.findChildViewById(rootView, id);
      if (mLiveName == null) {
        break missingId;
      }

      id = R.id.mLiveNumber;
      TintTextView mLiveNumber = ViewBindings.findChildViewById(rootView, id);
      if (mLiveNumber == null) {
        break missingId;
      }

      id = R.id.mLivePic;
      SimpleDraweeView mLivePic = ViewBindings.findChildViewById(rootView, id);
      if (mLivePic == null) {
        break missingId;
      }

      id = R.id.mTag;
      TextView mTag = ViewBindings.findChildViewById(rootView, id);
      if (mTag == null) {
        break missingId;
      }

      id = R.id.mTvPeopleNum;
      TintTextView mTvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (mTvPeopleNum == null) {
        break missingId;
      }

      // rlContent is the root itself, not a child, because findChildViewById searches only below
      // rootView. id is not updated here, and a root of another class throws ClassCastException
      // instead of producing a report.
      TintRelativeLayout rlContent = (TintRelativeLayout) rootView;

      id = R.id.sdvThemeBg;
      SimpleDraweeView sdvThemeBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvThemeBg == null) {
        break missingId;
      }

      return new LayoutMianHomeRecoHotThemeBinding((TintRelativeLayout) rootView, mIvAnchorPk,
          mIvRank, mLiveName, mLiveNumber, mLivePic, mTag, mTvPeopleNum, rlContent, sdvThemeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
