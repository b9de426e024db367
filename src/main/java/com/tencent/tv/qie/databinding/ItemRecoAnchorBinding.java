/*
 * Binds an item whose RelativeLayout root holds a Lottie animation view, two TextViews and a
 * Fresco SimpleDraweeView, and exposes each as a final field. Both inflate overloads build the
 * root and hand it to bind. bind looks up the four children in a fixed order and creates the
 * instance only when all are found; otherwise it reports the first missing ID by its resource
 * name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRecoAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lvIcon;

  @NonNull
  public final TextView mAnchorName;

  @NonNull
  public final SimpleDraweeView mHead;

  @NonNull
  public final TextView mTag;

  private ItemRecoAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lvIcon, @NonNull TextView mAnchorName,
      @NonNull SimpleDraweeView mHead, @NonNull TextView mTag) {
    this.rootView = rootView;
    this.lvIcon = lvIcon;
    this.mAnchorName = mAnchorName;
    this.mHead = mHead;
    this.mTag = mTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: there is no parent, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below, and only when asked for; in that case parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_reco_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoAnchorBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names the first absent child; e.g. with
    // lv_icon and mAnchorName found but mHead missing, the block exits with id equal to R.id.mHead
    // and the message ends in mHead's resource name.
    int id;
    missingId: {
      id = R.id.lv_icon;
      LottieAnimationView lvIcon = ViewBindings.findChildViewById(rootView, id);
      if (lvIcon == null) {
        break missingId;
      }

      id = R.id.mAnchorName;
      TextView mAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (mAnchorName == null) {
        break missingId;
      }

      id = R.id.mHead;
      SimpleDraweeView mHead = ViewBindings.findChildViewById(rootView, id);
      if (mHead == null) {
        break missingId;
      }

      id = R.id.mTag;
      TextView mTag = ViewBindings.findChildViewById(rootView, id);
      if (mTag == null) {
        break missingId;
      }

      return new ItemRecoAnchorBinding((RelativeLayout) rootView, lvIcon, mAnchorName, mHead, mTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
