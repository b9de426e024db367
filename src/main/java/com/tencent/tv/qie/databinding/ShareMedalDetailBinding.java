/*
 * Binds the detailed medal sharing layout: a ScrollView root with ten child views. These are two
 * drawee views for the avatar and medal picture, five text views, two plain images and the
 * LinearLayout of shared contents. inflate builds the tree from R.layout.share_medal_detail, and
 * bind resolves each child by id in a fixed order and reports the first one missing. Each child is
 * then exposed as a final field, so callers fill the card without searching the tree again.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ShareMedalDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView mAchive;

  @NonNull
  public final TextView mApp;

  @NonNull
  public final TextView mDes;

  @NonNull
  public final ImageView mIcon;

  @NonNull
  public final ImageView mLine;

  @NonNull
  public final SimpleDraweeView mMedalPic;

  @NonNull
  public final TextView mName;

  @NonNull
  public final LinearLayout mShareContents;

  @NonNull
  public final TextView mUname;

  /**
   * Private, so instances come only from bind, which passes a view it has found for every
   * argument.
   */
  private ShareMedalDetailBinding(@NonNull ScrollView rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView mAchive, @NonNull TextView mApp,
      @NonNull TextView mDes, @NonNull ImageView mIcon, @NonNull ImageView mLine,
      @NonNull SimpleDraweeView mMedalPic, @NonNull TextView mName,
      @NonNull LinearLayout mShareContents, @NonNull TextView mUname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mAchive = mAchive;
    this.mApp = mApp;
    this.mDes = mDes;
    this.mIcon = mIcon;
    this.mLine = mLine;
    this.mMedalPic = mMedalPic;
    this.mName = mName;
    this.mShareContents = mShareContents;
    this.mUname = mUname;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMedalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView below does it when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.share_medal_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMedalDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and the block is left at the first null, so the message
    // names the earliest missing view. For example, if all views up to mLine are present but
    // mMedalPic is absent, the message names mMedalPic and the last three views are never
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mAchive;
      TextView mAchive = ViewBindings.findChildViewById(rootView, id);
      if (mAchive == null) {
        break missingId;
      }

      id = R.id.mApp;
      TextView mApp = ViewBindings.findChildViewById(rootView, id);
      if (mApp == null) {
        break missingId;
      }

      id = R.id.mDes;
      TextView mDes = ViewBindings.findChildViewById(rootView, id);
      if (mDes == null) {
        break missingId;
      }

      id = R.id.mIcon;
      ImageView mIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIcon == null) {
        break missingId;
      }

      id = R.id.mLine;
      ImageView mLine = ViewBindings.findChildViewById(rootView, id);
      if (mLine == null) {
        break missingId;
      }

      // mMedalPic has the same type as ivAvatar, so the two are told apart only by their ids.
      id = R.id.mMedalPic;
      SimpleDraweeView mMedalPic = ViewBindings.findChildViewById(rootView, id);
      if (mMedalPic == null) {
        break missingId;
      }

      id = R.id.mName;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mShareContents;
      LinearLayout mShareContents = ViewBindings.findChildViewById(rootView, id);
      if (mShareContents == null) {
        break missingId;
      }

      id = R.id.mUname;
      TextView mUname = ViewBindings.findChildViewById(rootView, id);
      if (mUname == null) {
        break missingId;
      }

      // All ten children were found; the root must still be a ScrollView or this cast throws.
      return new ShareMedalDetailBinding((ScrollView) rootView, ivAvatar, mAchive, mApp, mDes,
          mIcon, mLine, mMedalPic, mName, mShareContents, mUname);
    }
    // If fail returns, null is returned despite the NonNull annotation.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
