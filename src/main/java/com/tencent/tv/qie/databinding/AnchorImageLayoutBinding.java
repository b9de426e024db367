/*
 * Binds the anchor_image_layout layout, a RelativeLayout root holding a SimpleDraweeView and an
 * ImageView. inflate loads the layout and passes its root to bind, which looks up both children by
 * id and builds the binding only when each is found; otherwise it reports the missing id's
 * resource name through BindingErrors and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class AnchorImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView anchorIc;

  @NonNull
  public final ImageView ivPass;

  private AnchorImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView anchorIc, @NonNull ImageView ivPass) {
    this.rootView = rootView;
    this.anchorIc = anchorIc;
    this.ivPass = ivPass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attachment happens below so the returned view is always
    // the layout root bind expects.
    View root = inflater.inflate(R.layout.anchor_image_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anchor_ic;
      SimpleDraweeView anchorIc = ViewBindings.findChildViewById(rootView, id);
      if (anchorIc == null) {
        break missingId;
      }

      id = R.id.iv_pass;
      ImageView ivPass = ViewBindings.findChildViewById(rootView, id);
      if (ivPass == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; binding a view of another type throws
      // ClassCastException.
      return new AnchorImageLayoutBinding((RelativeLayout) rootView, anchorIc, ivPass);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
