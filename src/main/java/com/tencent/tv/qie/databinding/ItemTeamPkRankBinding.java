/*
 * Inflates or wraps the item_team_pk_rank layout and exposes its RelativeLayout root and twelve
 * child views, six per side, as final fields. Both inflate overloads end in bind, which is the
 * only place views are looked up. bind either returns a fully populated binding or reports the
 * first id it could not find. Every field is assigned once in the private constructor, and only
 * bind calls it after checking each lookup, so an instance never holds a null view.
 */
package com.tencent.tv.qie.databinding;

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
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemTeamPkRankBinding implements ViewBinding {
  /**
   * Private, so outside code reaches the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivLeftAvatar;

  @NonNull
  public final ImageView ivLeftCrown;

  @NonNull
  public final SimpleDraweeView ivRightAvatar;

  @NonNull
  public final ImageView ivRightCrown;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView tvLeftCvalue;

  @NonNull
  public final TextView tvLeftRankNum;

  @NonNull
  public final TextView tvLeftUserName;

  @NonNull
  public final TextView tvRightCvalue;

  @NonNull
  public final TextView tvRightRankNum;

  @NonNull
  public final TextView tvRightUserName;

  private ItemTeamPkRankBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivLeftAvatar, @NonNull ImageView ivLeftCrown,
      @NonNull SimpleDraweeView ivRightAvatar, @NonNull ImageView ivRightCrown,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull TextView tvLeftCvalue, @NonNull TextView tvLeftRankNum,
      @NonNull TextView tvLeftUserName, @NonNull TextView tvRightCvalue,
      @NonNull TextView tvRightRankNum, @NonNull TextView tvRightUserName) {
    this.rootView = rootView;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivLeftCrown = ivLeftCrown;
    this.ivRightAvatar = ivRightAvatar;
    this.ivRightCrown = ivRightCrown;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.tvLeftCvalue = tvLeftCvalue;
    this.tvLeftRankNum = tvLeftRankNum;
    this.tvLeftUserName = tvLeftUserName;
    this.tvRightCvalue = tvRightCvalue;
    this.tvRightRankNum = tvRightRankNum;
    this.tvRightUserName = tvRightUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamPkRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, since there is no container
    // to build layout params from; use the three-argument form for rows placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamPkRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes are resolved against it. Attach is
    // fixed to false so inflate returns the row itself rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.item_team_pk_rank, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a non-null parent; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamPkRankBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the null test, so on break id names exactly the
    // missing view, and the first gap in field order wins. For example, if iv_left_avatar is found
    // but iv_left_crown is not, the block exits with id equal to R.id.iv_left_crown, and the
    // remaining ten lookups never run.
    missingId: {
      id = R.id.iv_left_avatar;
      SimpleDraweeView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_left_crown;
      ImageView ivLeftCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCrown == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      SimpleDraweeView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_crown;
      ImageView ivRightCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCrown == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_cvalue;
      TextView tvLeftCvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCvalue == null) {
        break missingId;
      }

      id = R.id.tv_left_rank_num;
      TextView tvLeftRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRankNum == null) {
        break missingId;
      }

      id = R.id.tv_left_user_name;
      TextView tvLeftUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftUserName == null) {
        break missingId;
      }

      id = R.id.tv_right_cvalue;
      TextView tvRightCvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCvalue == null) {
        break missingId;
      }

      id = R.id.tv_right_rank_num;
      TextView tvRightRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRankNum == null) {
        break missingId;
      }

      id = R.id.tv_right_user_name;
      TextView tvRightUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRightUserName == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other type throws
      // ClassCastException even when all twelve children are present.
      return new ItemTeamPkRankBinding((RelativeLayout) rootView, ivLeftAvatar, ivLeftCrown,
          ivRightAvatar, ivRightCrown, leftLayout, rightLayout, tvLeftCvalue, tvLeftRankNum,
          tvLeftUserName, tvRightCvalue, tvRightRankNum, tvRightUserName);
    }
    // getResourceName expands the numeric id into its package:id/name form, so the message ends in
    // a readable name such as id/iv_left_crown.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
