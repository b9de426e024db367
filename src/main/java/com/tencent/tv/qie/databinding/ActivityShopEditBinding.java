/*
 * Binds the activity_shop_edit layout, whose root is a ConstraintLayout, to typed fields for its
 * nine child views. Both inflate overloads hand the inflated root to bind. bind resolves the ids
 * from cb_item to sdv_pic in declaration order and constructs the binding only when each one is
 * found. Otherwise it sends the resource name of the first missing id to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityShopEditBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbItem;

  @NonNull
  public final TextView commit;

  @NonNull
  public final CardView giftInput;

  @NonNull
  public final EditText giftName;

  @NonNull
  public final EditText giftPrice;

  @NonNull
  public final EditText goodLink;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView photoHint;

  @NonNull
  public final ImageView sdvPic;

  /**
   * Private, so each instance comes from bind after all nine lookups have returned non-null views.
   */
  private ActivityShopEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cbItem,
      @NonNull TextView commit, @NonNull CardView giftInput, @NonNull EditText giftName,
      @NonNull EditText giftPrice, @NonNull EditText goodLink, @NonNull TextView hint,
      @NonNull TextView photoHint, @NonNull ImageView sdvPic) {
    this.rootView = rootView;
    this.cbItem = cbItem;
    this.commit = commit;
    this.giftInput = giftInput;
    this.giftName = giftName;
    this.giftPrice = giftPrice;
    this.goodLink = goodLink;
    this.hint = hint;
    this.photoHint = photoHint;
    this.sdvPic = sdvPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no container layout params and is left for the caller
   * to attach.
   */
  @NonNull
  public static ActivityShopEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root joins parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_shop_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an activity_shop_edit tree whose top element is a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityShopEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id naming the missing view. The return inside the block
    // runs only when all nine views were found.
    missingId: {
      id = R.id.cb_item;
      ImageView cbItem = ViewBindings.findChildViewById(rootView, id);
      if (cbItem == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // The ids giftInput, giftName, giftPrice, goodLink and photoHint are camelCase in the
      // layout, so their R.id names match them exactly.
      id = R.id.giftInput;
      CardView giftInput = ViewBindings.findChildViewById(rootView, id);
      if (giftInput == null) {
        break missingId;
      }

      id = R.id.giftName;
      EditText giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.giftPrice;
      EditText giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.goodLink;
      EditText goodLink = ViewBindings.findChildViewById(rootView, id);
      if (goodLink == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.photoHint;
      TextView photoHint = ViewBindings.findChildViewById(rootView, id);
      if (photoHint == null) {
        break missingId;
      }

      id = R.id.sdv_pic;
      ImageView sdvPic = ViewBindings.findChildViewById(rootView, id);
      if (sdvPic == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root element. Any other root type throws
      // ClassCastException here.
      return new ActivityShopEditBinding((ConstraintLayout) rootView, cbItem, commit, giftInput,
          giftName, giftPrice, goodLink, hint, photoHint, sdvPic);
    }
    // Converts the numeric id to its package:id/name form. For example, a missing hint view is
    // reported as package:id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
