/*
 * Binds the news_video_cover layout, whose root is itself a SimpleDraweeView, so no child lookup
 * is done. bind casts the root once and stores it both as the root and as cover; inflate builds
 * the tree and delegates to bind.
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

import util.BindingErrors;

public final class NewsVideoCoverBinding implements ViewBinding {
   @NonNull
   private final SimpleDraweeView rootView;

   @NonNull
   public final SimpleDraweeView cover;

   private NewsVideoCoverBinding(@NonNull SimpleDraweeView rootView,
         @NonNull SimpleDraweeView cover) {
      this.rootView = rootView;
      this.cover = cover;
   }

   @Override
   @NonNull
   public SimpleDraweeView getRoot() {
      return this.rootView;
   }

   @NonNull
   public static NewsVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static NewsVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Parent is only used for layout params; attachToParent then controls addView, which needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.news_video_cover, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static NewsVideoCoverBinding bind(@NonNull View rootView) {
      // A null root is reported through BindingErrors.fail with the text rootView, and null is
      // returned if that call returns.
      if (rootView == null) {
         BindingErrors.fail("rootView");
         return null;
      } else {
         // A root that is not a SimpleDraweeView throws ClassCastException here.
         SimpleDraweeView cover = (SimpleDraweeView)rootView;
         return new NewsVideoCoverBinding(cover, cover);
      }
   }
}
