/*
 * Gives typed access to the item_game_classify layout: a RelativeLayout root, exposed both as
 * getRoot and as rlCate, holding a SimpleDraweeView and a TextView. bind looks up the two children
 * by id and casts the root for rlCate, building the binding only when both children exist. inflate
 * always ends in bind.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemGameClassifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivClassify;

  @NonNull
  public final RelativeLayout rlCate;

  @NonNull
  public final TextView tvClassifyName;

  private ItemGameClassifyBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivClassify, @NonNull RelativeLayout rlCate,
      @NonNull TextView tvClassifyName) {
    this.rootView = rootView;
    this.ivClassify = ivClassify;
    this.rlCate = rlCate;
    this.tvClassifyName = tvClassifyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but left unattached until the addView
    // below.
    View root = inflater.inflate(R.layout.item_game_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameClassifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_classify;
      SimpleDraweeView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      // rlCate is the root, not a child, so no lookup is done. The cast comes after the
      // iv_classify check, so a missing iv_classify is reported before a wrong root type would
      // throw ClassCastException.
      RelativeLayout rlCate = (RelativeLayout) rootView;

      id = R.id.tv_classify_name;
      TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassifyName == null) {
        break missingId;
      }

      // rlCate and the root argument are the same object, so later changes to rlCate also affect
      // getRoot().
      return new ItemGameClassifyBinding((RelativeLayout) rootView, ivClassify, rlCate,
          tvClassifyName);
    }
    // id is iv_classify or tv_classify_name, whichever lookup failed; rlCate never sets id, since
    // it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
