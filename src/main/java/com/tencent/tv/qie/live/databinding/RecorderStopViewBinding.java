/*
 * Wraps a view tree of the recorder_stop_view layout, exposing its RelativeLayout root and eight
 * descendants: a SimpleDraweeView, an ImageView, a LinearLayout and five TextViews. The inflate
 * overloads inflate the layout and pass it to bind. bind looks up the eight ids in a fixed order
 * and constructs the binding only when all are present. The first id that findChildViewById cannot
 * resolve stops the lookups, and its resource name is reported through
 * BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class RecorderStopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView giftTv;

  @NonNull
  public final ImageView ivAnchorLevel;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView peopleTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private constructor; bind is the only caller, so every field is set from a view that was
   * actually found.
   */
  private RecorderStopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView avatarIv, @NonNull TextView confirmTv, @NonNull TextView giftTv,
      @NonNull ImageView ivAnchorLevel, @NonNull LinearLayout llName, @NonNull TextView nameTv,
      @NonNull TextView peopleTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.confirmTv = confirmTv;
    this.giftTv = giftTv;
    this.ivAnchorLevel = ivAnchorLevel;
    this.llName = llName;
    this.nameTv = nameTv;
    this.peopleTv = peopleTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderStopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorderStopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes the layout params. addView below runs
    // only when attachToParent is true, and then parent must be non-null.
    View view = inflater.inflate(R.layout.recorder_stop_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RecorderStopViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // The lookup is generic and typed by the assignment, so a view with this id but of another
      // type fails with ClassCastException here.
      SimpleDraweeView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.gift_tv;
      TextView giftTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.iv_anchor_level;
      ImageView ivAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorLevel == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.people_tv;
      TextView peopleTv = ViewBindings.findChildViewById(rootView, id);
      if (peopleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new RecorderStopViewBinding((RelativeLayout) rootView, avatarIv, confirmTv, giftTv,
          ivAnchorLevel, llName, nameTv, peopleTv, timeTv);
    }
    // If people_tv is missing, id holds R.id.people_tv and only that name is reported. time_tv is
    // never checked, so a second missing view surfaces only on a later bind.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
