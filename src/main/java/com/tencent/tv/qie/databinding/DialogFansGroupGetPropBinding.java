/*
 * Binds the views of the fans-group "get prop" dialog layout to typed fields: a background image,
 * a gift image, its name, and two close controls. inflate creates the layout and passes its root
 * to bind. bind looks up the five required children in order, and the first absent one is
 * reported, with null returned instead of a holder.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogFansGroupGetPropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Fresco SimpleDraweeView rather than a plain ImageView, so the gift picture is set through
   * the drawee API.
   */
  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvGiftName;

  /**
   * Private, so a binding exists only after bind has located every view.
   */
  private DialogFansGroupGetPropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivGift,
      @NonNull TextView tvClose, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.tvClose = tvClose;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansGroupGetPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupGetPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the call returns the layout root itself; parent, if
    // given, still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_fans_group_get_prop, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupGetPropBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so a break leaves it naming the child that failed. For
    // example, a missing iv_gift stops the search with id equal to R.id.iv_gift, and tv_close and
    // tv_gift_name are never looked up.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout's top-level element to be one.
      return new DialogFansGroupGetPropBinding((ConstraintLayout) rootView, ivBg, ivClose, ivGift,
          tvClose, tvGiftName);
    }
    // Converts the saved ID into a resource name for the missing-view message, then falls through
    // to return null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
