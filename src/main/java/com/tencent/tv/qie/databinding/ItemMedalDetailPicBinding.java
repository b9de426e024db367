/*
 * Binds the medal detail picture layout, whose root is itself the SimpleDraweeView, so no children
 * are looked up. getRoot and mMedalPic refer to the same view object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ItemMedalDetailPicBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView mMedalPic;

  private ItemMedalDetailPicBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView mMedalPic) {
    this.rootView = rootView;
    this.mMedalPic = mMedalPic;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_detail_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalDetailPicBinding bind(@NonNull View rootView) {
    // A null root is checked explicitly because no ID lookup here would catch it. The failure
    // message names the parameter rather than a view ID.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The root serves as the picture, so a layout whose root is another type fails this cast with
    // ClassCastException.
    SimpleDraweeView mMedalPic = (SimpleDraweeView) rootView;

    return new ItemMedalDetailPicBinding((SimpleDraweeView) rootView, mMedalPic);
  }
}
