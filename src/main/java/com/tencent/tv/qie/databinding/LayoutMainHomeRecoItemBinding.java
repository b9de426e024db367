/*
 * Binds one home recommendation list item: a FrameLayout root with a SimpleDraweeView, mIcon, and
 * three TextViews, mName, mDes and mEnter. Callers inflate the layout, optionally attaching it to
 * a parent, and bind resolves the four children by id before constructing the holder. If any child
 * is absent, no binding is built and the missing id is reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mDes;

  @NonNull
  public final TextView mEnter;

  @NonNull
  public final SimpleDraweeView mIcon;

  @NonNull
  public final TextView mName;

  /**
   * Private, so holders come only from bind, after all four lookups have returned views.
   */
  private LayoutMainHomeRecoItemBinding(@NonNull FrameLayout rootView, @NonNull TextView mDes,
      @NonNull TextView mEnter, @NonNull SimpleDraweeView mIcon, @NonNull TextView mName) {
    this.rootView = rootView;
    this.mDes = mDes;
    this.mEnter = mEnter;
    this.mIcon = mIcon;
    this.mName = mName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build matching layout params. The view is added to
    // it by hand below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoItemBinding bind(@NonNull View rootView) {
    int id;
    // Looks up mDes, mEnter, mIcon and mName in that order. The first null leaves the block with
    // id set to that view's id; for example, a missing mIcon reports R.id.mIcon, and mName is
    // never searched.
    missingId: {
      id = R.id.mDes;
      TextView mDes = ViewBindings.findChildViewById(rootView, id);
      if (mDes == null) {
        break missingId;
      }

      id = R.id.mEnter;
      TextView mEnter = ViewBindings.findChildViewById(rootView, id);
      if (mEnter == null) {
        break missingId;
      }

      id = R.id.mIcon;
      SimpleDraweeView mIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIcon == null) {
        break missingId;
      }

      id = R.id.mName;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutMainHomeRecoItemBinding((FrameLayout) rootView, mDes, mEnter, mIcon, mName);
    }
    // Resolves the numeric id to its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
