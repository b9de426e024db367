/*
 * Wraps the item_contribute_info layout: a LinearLayout root and twelve other fields for its
 * follow controls, avatar, level icon, name, fan count and watch count views. inflate builds the
 * tree and defers to bind. bind finds eleven children by id in a fixed order, takes llUserInfo
 * from the root itself, and reports the first lookup that fails. Once built, the holder exposes
 * final references only.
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

public final class ItemContributeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView followIv;

  @NonNull
  public final LinearLayout followLl;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWatchNum;

  @NonNull
  public final TextView tvWatchTitle;

  /**
   * Called only from bind after every lookup has succeeded. llUserInfo receives the same view as
   * rootView, so the two fields always refer to one object.
   */
  private ItemContributeInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView followIv,
      @NonNull LinearLayout followLl, @NonNull TextView followTv,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLevel, @NonNull LinearLayout llUser,
      @NonNull LinearLayout llUserInfo, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvFans, @NonNull TextView tvFansTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvWatchNum, @NonNull TextView tvWatchTitle) {
    this.rootView = rootView;
    this.followIv = followIv;
    this.followLl = followLl;
    this.followTv = followTv;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.llUser = llUser;
    this.llUserInfo = llUserInfo;
    this.relativeLayout = relativeLayout;
    this.tvFans = tvFans;
    this.tvFansTitle = tvFansTitle;
    this.tvUserName = tvUserName;
    this.tvWatchNum = tvWatchNum;
    this.tvWatchTitle = tvWatchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContributeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContributeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contribute_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContributeInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    // Lookups follow the field order, so the reported id depends on order. For example, if
    // follow_tv and tv_fans are both absent, follow_tv is reported because it is searched first.
    missingId: {
      id = R.id.follow_iv;
      // findChildViewById searches the root's descendants and returns null when none has the id;
      // it never matches the root itself.
      ImageView followIv = ViewBindings.findChildViewById(rootView, id);
      if (followIv == null) {
        break missingId;
      }

      id = R.id.follow_ll;
      LinearLayout followLl = ViewBindings.findChildViewById(rootView, id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is assigned straight to a SimpleDraweeView. A view under that id of another
      // type fails with ClassCastException rather than taking the missing-view path.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // llUserInfo is the root's own id, so it is cast from rootView instead of searched for, and
      // id is not updated. It can never be the reported id, and a missing relativeLayout on the
      // next lookup still reports its own id.
      LinearLayout llUserInfo = (LinearLayout) rootView;
      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_title;
      TextView tvFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_watch_num;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      id = R.id.tv_watch_title;
      TextView tvWatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchTitle == null) {
        break missingId;
      }

      // rootView appears twice in the result: once as the root and once as llUserInfo. Both casts
      // have already succeeded by this point.
      return new ItemContributeInfoBinding((LinearLayout) rootView, followIv, followLl, followTv,
          ivAvatar, ivLevel, llUser, llUserInfo, relativeLayout, tvFans, tvFansTitle, tvUserName,
          tvWatchNum, tvWatchTitle);
    }
    // For instance, if only tv_watch_title is absent, id is R.id.tv_watch_title and the message
    // ends in id/tv_watch_title.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
