/*
 * Binds the item_welfare_award layout: bind finds a SimpleDraweeView and two TextViews by id under
 * a ConstraintLayout root and stores them in final fields. inflate always ends by calling bind on
 * the freshly inflated root. A caller that already holds the view can call bind directly and get
 * the same checks.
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

import util.BindingErrors;

public final class ItemWelfareAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView icAward;

  @NonNull
  public final TextView tagAward;

  @NonNull
  public final TextView tvName;

  private ItemWelfareAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView icAward, @NonNull TextView tagAward, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icAward = icAward;
    this.tagAward = tagAward;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are dropped, since no container exists to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_welfare_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareAwardBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order ic_award, tag_award, tv_name. If tag_award is missing, id
    // holds R.id.tag_award at the break and tv_name is never searched.
    missingId: {
      id = R.id.ic_award;
      SimpleDraweeView icAward = ViewBindings.findChildViewById(rootView, id);
      if (icAward == null) {
        break missingId;
      }

      id = R.id.tag_award;
      TextView tagAward = ViewBindings.findChildViewById(rootView, id);
      if (tagAward == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException.
      return new ItemWelfareAwardBinding((ConstraintLayout) rootView, icAward, tagAward, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
