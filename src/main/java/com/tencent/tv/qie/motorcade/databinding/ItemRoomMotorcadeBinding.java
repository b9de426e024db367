/*
 * Binds the item_room_motorcade layout: a ConstraintLayout root with five required children, a
 * SimpleDraweeView, a ProgressBar and three TextViews. inflate builds the tree and calls bind.
 * bind checks the children in field order and returns a holder only when all five are present. The
 * first absent child stops the checks, and its resource name is passed to BindingErrors.fail.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

public final class ItemRoomMotorcadeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivRoomMotorcadeEntrance;

  @NonNull
  public final ProgressBar pbRoomMotorcadeEntrance;

  @NonNull
  public final TextView tvRoomMotorcadeEntranceFlag;

  @NonNull
  public final TextView tvRoomMotorcadeEntranceStatus;

  @NonNull
  public final TextView tvRoomMotorcadeProgress;

  /**
   * Private; instances come only from bind once every child lookup has succeeded.
   */
  private ItemRoomMotorcadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivRoomMotorcadeEntrance, @NonNull ProgressBar pbRoomMotorcadeEntrance,
      @NonNull TextView tvRoomMotorcadeEntranceFlag,
      @NonNull TextView tvRoomMotorcadeEntranceStatus,
      @NonNull TextView tvRoomMotorcadeProgress) {
    this.rootView = rootView;
    this.ivRoomMotorcadeEntrance = ivRoomMotorcadeEntrance;
    this.pbRoomMotorcadeEntrance = pbRoomMotorcadeEntrance;
    this.tvRoomMotorcadeEntranceFlag = tvRoomMotorcadeEntranceFlag;
    this.tvRoomMotorcadeEntranceStatus = tvRoomMotorcadeEntranceStatus;
    this.tvRoomMotorcadeProgress = tvRoomMotorcadeProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMotorcadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMotorcadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only decides the root's layout params. Attaching is left to the
    // addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_room_motorcade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMotorcadeBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_room_motorcade_entrance;
      // The assignment casts the generic lookup result to SimpleDraweeView. A view with this id
      // but another class fails with ClassCastException rather than breaking out of the block.
      SimpleDraweeView ivRoomMotorcadeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMotorcadeEntrance == null) {
        break missingId;
      }

      id = R.id.pb_room_motorcade_entrance;
      ProgressBar pbRoomMotorcadeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (pbRoomMotorcadeEntrance == null) {
        break missingId;
      }

      // Declaring plain TextView lets any TextView subclass under this id pass the cast.
      id = R.id.tv_room_motorcade_entrance_flag;
      TextView tvRoomMotorcadeEntranceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMotorcadeEntranceFlag == null) {
        break missingId;
      }

      id = R.id.tv_room_motorcade_entrance_status;
      TextView tvRoomMotorcadeEntranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMotorcadeEntranceStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_motorcade_progress;
      TextView tvRoomMotorcadeProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomMotorcadeProgress == null) {
        break missingId;
      }

      // All five children are non-null here. The root cast requires a ConstraintLayout at the top
      // of the layout.
      return new ItemRoomMotorcadeBinding((ConstraintLayout) rootView, ivRoomMotorcadeEntrance,
          pbRoomMotorcadeEntrance, tvRoomMotorcadeEntranceFlag, tvRoomMotorcadeEntranceStatus,
          tvRoomMotorcadeProgress);
    }
    // Names the id that was current when the block was left, for example
    // tv_room_motorcade_progress if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
