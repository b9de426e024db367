/*
 * Binds an item with a LinearLayout root and five children (three TextViews, an ImageView and a
 * SimpleDraweeView), and also exposes the root a second time as llMain. bind resolves the children
 * in the order clickcd, icon_flag, preview_iv, room_name, time and stops at the first one that is
 * absent. llMain needs no lookup, so it can never be the missing one. Both inflate overloads end
 * in that same bind call.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRecoRoomVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickcd;

  @NonNull
  public final ImageView iconFlag;

  /**
   * Same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView time;

  private ItemRecoRoomVideoBinding(@NonNull LinearLayout rootView, @NonNull TextView clickcd,
      @NonNull ImageView iconFlag, @NonNull LinearLayout llMain,
      @NonNull SimpleDraweeView previewIv, @NonNull TextView roomName, @NonNull TextView time) {
    this.rootView = rootView;
    this.clickcd = clickcd;
    this.iconFlag = iconFlag;
    this.llMain = llMain;
    this.previewIv = previewIv;
    this.roomName = roomName;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoRoomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoRoomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attachment to attachToParent while still letting parent shape the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_reco_room_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoRoomVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the failure text names whichever child broke the
    // chain; e.g. with clickcd and icon_flag present but preview_iv absent, the message carries
    // preview_iv's resource name.
    missingId: {
      id = R.id.clickcd;
      TextView clickcd = ViewBindings.findChildViewById(rootView, id);
      if (clickcd == null) {
        break missingId;
      }

      id = R.id.icon_flag;
      ImageView iconFlag = ViewBindings.findChildViewById(rootView, id);
      if (iconFlag == null) {
        break missingId;
      }

      // The root layout itself is the llMain view.
      LinearLayout llMain = (LinearLayout) rootView;

      // id still holds R.id.icon_flag across the llMain step, but no break can happen there, so
      // that value is never reported.
      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The same cast already ran for llMain, so a root that is not a LinearLayout fails with
      // ClassCastException there, before this line is reached.
      return new ItemRecoRoomVideoBinding((LinearLayout) rootView, clickcd, iconFlag, llMain,
          previewIv, roomName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
