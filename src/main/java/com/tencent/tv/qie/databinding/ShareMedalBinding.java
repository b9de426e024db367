/*
 * Binds the medal sharing layout: a ScrollView holding an avatar drawee view, two text views, a
 * divider image, a RecyclerView and a LinearLayout of shared content. inflate builds the tree from
 * R.layout.share_medal, and bind looks up the six children by id, stopping at the first one
 * missing. The resulting fields let callers fill in the avatar, texts and list without further
 * lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ShareMedalBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView mAchive;

  @NonNull
  public final TextView mApp;

  @NonNull
  public final ImageView mLine;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final LinearLayout mShareContent;

  private ShareMedalBinding(@NonNull ScrollView rootView, @NonNull SimpleDraweeView ivAvatar,
      @NonNull TextView mAchive, @NonNull TextView mApp, @NonNull ImageView mLine,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout mShareContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mAchive = mAchive;
    this.mApp = mApp;
    this.mLine = mLine;
    this.mRecyclerView = mRecyclerView;
    this.mShareContent = mShareContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching; it is added to parent only when attachToParent is
    // true, so in that case parent must be non-null.
    View root = inflater.inflate(R.layout.share_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMedalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. For example, with iv_avatar and
    // mAchive present but mApp absent, id is left at R.id.mApp and the failure message names mApp.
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

      id = R.id.mLine;
      ImageView mLine = ViewBindings.findChildViewById(rootView, id);
      if (mLine == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mShareContent;
      LinearLayout mShareContent = ViewBindings.findChildViewById(rootView, id);
      if (mShareContent == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type fails this cast even though all six children
      // were found.
      return new ShareMedalBinding((ScrollView) rootView, ivAvatar, mAchive, mApp, mLine,
          mRecyclerView, mShareContent);
    }
    // If fail returns, null comes back despite the NonNull annotation.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
