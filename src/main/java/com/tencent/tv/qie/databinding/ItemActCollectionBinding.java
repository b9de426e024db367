/*
 * Gives typed access to a list item whose root is a ConstraintLayout holding an image
 * (SimpleDraweeView), a text label and an ActCollectionPoint. Both inflate overloads build the
 * tree from R.layout.item_act_collection and pass it to bind. bind finds the three children by
 * resource id, in a fixed order, and builds the binding only when all of them are present. Code
 * that already holds an inflated view can call bind directly, but that view must be a
 * ConstraintLayout or the final cast throws ClassCastException.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.lottery.ActCollectionPoint;

import util.BindingErrors;

public final class ItemActCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView actIc;

  @NonNull
  public final TextView actName;

  @NonNull
  public final ActCollectionPoint actRedPoint;

  private ItemActCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView actIc, @NonNull TextView actName,
      @NonNull ActCollectionPoint actRedPoint) {
    this.rootView = rootView;
    this.actIc = actIc;
    this.actName = actName;
    this.actRedPoint = actRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is never added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so parent here only supplies layout params for the
    // root. The addView below does any attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_act_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActCollectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.act_ic;
      SimpleDraweeView actIc = ViewBindings.findChildViewById(rootView, id);
      if (actIc == null) {
        break missingId;
      }

      id = R.id.act_name;
      TextView actName = ViewBindings.findChildViewById(rootView, id);
      if (actName == null) {
        break missingId;
      }

      id = R.id.act_red_point;
      ActCollectionPoint actRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (actRedPoint == null) {
        break missingId;
      }

      return new ItemActCollectionBinding((ConstraintLayout) rootView, actIc, actName, actRedPoint);
    }
    // getResourceName turns the id saved at the failed lookup into its full resource name for the
    // message. The message goes to BindingErrors.missingView, and null is returned only if that
    // call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
