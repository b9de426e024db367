/*
 * Binds one medal sharing list item: a LinearLayout root with an avatar drawee view and two text
 * views. inflate builds it from R.layout.share_medal_item and passes it to bind. bind resolves the
 * three children by id and either returns a binding holding all of them or reports the first one
 * missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ShareMedalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView mApp;

  @NonNull
  public final TextView mUnlock;

  /**
   * Private, so each instance comes from bind with all three children already found.
   */
  private ShareMedalItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView mApp, @NonNull TextView mUnlock) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.mApp = mApp;
    this.mUnlock = mUnlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView call below, and only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.share_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareMedalItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order iv_avatar, mApp, mUnlock. For example, with the avatar and mApp
    // present but mUnlock absent, id ends at R.id.mUnlock and the message names mUnlock.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mApp;
      TextView mApp = ViewBindings.findChildViewById(rootView, id);
      if (mApp == null) {
        break missingId;
      }

      id = R.id.mUnlock;
      TextView mUnlock = ViewBindings.findChildViewById(rootView, id);
      if (mUnlock == null) {
        break missingId;
      }

      // The cast requires the item's top view to be a LinearLayout.
      return new ShareMedalItemBinding((LinearLayout) rootView, ivAvatar, mApp, mUnlock);
    }
    // If fail returns, null comes back despite the NonNull annotation.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
