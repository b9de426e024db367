/*
 * Binds the view_player_top_widget layout: a RelativeLayout root holding image views, text views,
 * two LinearLayouts and an AgainstView. inflate creates the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order, takes the root itself by cast, and builds the holder
 * only when every view is present; otherwise it reports the first missing id. The holder's public
 * final fields are fixed after construction, so callers read the views from it without further
 * lookups.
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

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.view.AgainstView;

import util.BindingErrors;

public final class ViewPlayerTopWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTv;

  @NonNull
  public final ImageView kingcardTv;

  @NonNull
  public final TextView onlineNum;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView tvFollowStatus;

  @NonNull
  public final TextView viewPlayerLine;

  @NonNull
  public final ImageView viewPlayerMore;

  @NonNull
  public final AgainstView viewPlayerTopAgainst;

  /**
   * Holds the same object as rootView, exposed under this name as well.
   */
  @NonNull
  public final RelativeLayout viewPlayerTopPanel;

  @NonNull
  public final TextView viewPlayerTopPanelVedioTitle;

  private ViewPlayerTopWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backLayout, @NonNull ImageView backView, @NonNull ImageView ivShare,
      @NonNull ImageView ivTv, @NonNull ImageView kingcardTv, @NonNull TextView onlineNum,
      @NonNull LinearLayout rightLayout, @NonNull ImageView tvFollowStatus,
      @NonNull TextView viewPlayerLine, @NonNull ImageView viewPlayerMore,
      @NonNull AgainstView viewPlayerTopAgainst, @NonNull RelativeLayout viewPlayerTopPanel,
      @NonNull TextView viewPlayerTopPanelVedioTitle) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.backView = backView;
    this.ivShare = ivShare;
    this.ivTv = ivTv;
    this.kingcardTv = kingcardTv;
    this.onlineNum = onlineNum;
    this.rightLayout = rightLayout;
    this.tvFollowStatus = tvFollowStatus;
    this.viewPlayerLine = viewPlayerLine;
    this.viewPlayerMore = viewPlayerMore;
    this.viewPlayerTopAgainst = viewPlayerTopAgainst;
    this.viewPlayerTopPanel = viewPlayerTopPanel;
    this.viewPlayerTopPanelVedioTitle = viewPlayerTopPanelVedioTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ViewPlayerTopWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerTopWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create layout params for that parent.
    // Attaching happens on the next lines only when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_player_top_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerTopWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and stop at the first null. With both iv_share and online_num
    // absent, the failure names only iv_share, and online_num shows up only on a later run once
    // iv_share exists.
    missingId: {
      id = R.id.back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_tv;
      ImageView ivTv = ViewBindings.findChildViewById(rootView, id);
      if (ivTv == null) {
        break missingId;
      }

      id = R.id.kingcard_tv;
      ImageView kingcardTv = ViewBindings.findChildViewById(rootView, id);
      if (kingcardTv == null) {
        break missingId;
      }

      id = R.id.online_num;
      TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
      if (onlineNum == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      ImageView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.view_player_line;
      TextView viewPlayerLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerLine == null) {
        break missingId;
      }

      id = R.id.view_player_more;
      ImageView viewPlayerMore = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerMore == null) {
        break missingId;
      }

      id = R.id.view_player_top_against;
      AgainstView viewPlayerTopAgainst = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerTopAgainst == null) {
        break missingId;
      }

      // The root is this field itself, so it is cast rather than looked up among the children. A
      // root that is not a RelativeLayout throws ClassCastException here, before the remaining
      // title lookup.
      RelativeLayout viewPlayerTopPanel = (RelativeLayout) rootView;

      // This lookup comes after the root cast but before construction, so a missing title still
      // fails the whole bind even though the root was already accepted.
      id = R.id.view_player_topPanel_vedioTitle;
      TextView viewPlayerTopPanelVedioTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerTopPanelVedioTitle == null) {
        break missingId;
      }

      // Only reached when every lookup found its view. rootView and viewPlayerTopPanel receive the
      // same object, cast twice.
      return new ViewPlayerTopWidgetBinding((RelativeLayout) rootView, backLayout, backView, ivShare,
          ivTv, kingcardTv, onlineNum, rightLayout, tvFollowStatus, viewPlayerLine, viewPlayerMore,
          viewPlayerTopAgainst, viewPlayerTopPanel, viewPlayerTopPanelVedioTitle);
    }
    // getResourceName maps the id left by the failed step to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
