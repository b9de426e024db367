/*
 * Wraps the community_video_cover layout, whose root is a single Fresco SimpleDraweeView, exposed
 * both through getRoot and as cover. bind does no child lookup: it checks for null and casts the
 * root.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class CommunityVideoCoverBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  @NonNull
  public final SimpleDraweeView cover;

  /**
   * rootView and cover receive the same instance from bind.
   */
  private CommunityVideoCoverBinding(@NonNull SimpleDraweeView rootView,
      @NonNull SimpleDraweeView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.community_video_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityVideoCoverBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail. The null return is reached only if that
    // call returns.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Casting the root itself means a layout whose root is not a SimpleDraweeView throws
    // ClassCastException rather than being reported as missing.
    SimpleDraweeView cover = (SimpleDraweeView) rootView;

    return new CommunityVideoCoverBinding((SimpleDraweeView) rootView, cover);
  }
}
