/*
 * Gives typed access to the eleven views of the activity_pkuidebug layout: a RelativeLayout root
 * holding seven TextViews, a LinearLayout, a DrawerLayout and two widget classes from
 * tv.douyu.giftpk. As in the other bindings, inflate produces the tree and bind resolves each id
 * in field order. The binding is created only when every id is found; otherwise the first missing
 * one is reported by its resource name.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import tv.douyu.giftpk.AnchorPKWidget;
import tv.douyu.giftpk.PlayerAnchorPKWidget;

/**
 * Fixed after construction; each field refers into the single tree passed to bind.
 */
public final class ActivityPkuidebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aWin;

  @NonNull
  public final TextView bWin;

  @NonNull
  public final TextView btnDebug;

  @NonNull
  public final LinearLayout draw;

  @NonNull
  public final TextView end;

  @NonNull
  public final AnchorPKWidget mAnchorWidget;

  /**
   * Found by id as a descendant of the RelativeLayout root, so this DrawerLayout is never the
   * bound root itself.
   */
  @NonNull
  public final DrawerLayout mDrawLayout;

  @NonNull
  public final TextView ping;

  @NonNull
  public final TextView showDialog;

  @NonNull
  public final TextView start;

  @NonNull
  public final PlayerAnchorPKWidget widget;

  private ActivityPkuidebugBinding(@NonNull RelativeLayout rootView, @NonNull TextView aWin,
      @NonNull TextView bWin, @NonNull TextView btnDebug, @NonNull LinearLayout draw,
      @NonNull TextView end, @NonNull AnchorPKWidget mAnchorWidget,
      @NonNull DrawerLayout mDrawLayout, @NonNull TextView ping, @NonNull TextView showDialog,
      @NonNull TextView start, @NonNull PlayerAnchorPKWidget widget) {
    this.rootView = rootView;
    this.aWin = aWin;
    this.bWin = bWin;
    this.btnDebug = btnDebug;
    this.draw = draw;
    this.end = end;
    this.mAnchorWidget = mAnchorWidget;
    this.mDrawLayout = mDrawLayout;
    this.ping = ping;
    this.showDialog = showDialog;
    this.start = start;
    this.widget = widget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkuidebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkuidebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root, which bind needs;
    // the addView below then attaches it when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pkuidebug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkuidebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids keep the layout's own spelling, such as a_win for the aWin field and mAnchorWidget
      // unchanged, so renaming an id in the layout needs the matching change here.
      id = R.id.a_win;
      TextView aWin = ViewBindings.findChildViewById(rootView, id);
      if (aWin == null) {
        break missingId;
      }

      id = R.id.b_win;
      TextView bWin = ViewBindings.findChildViewById(rootView, id);
      if (bWin == null) {
        break missingId;
      }

      id = R.id.btn_debug;
      TextView btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.draw;
      LinearLayout draw = ViewBindings.findChildViewById(rootView, id);
      if (draw == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.mAnchorWidget;
      // A view of a different class at mAnchorWidget or widget throws ClassCastException on
      // assignment instead of taking the missing-id path.
      AnchorPKWidget mAnchorWidget = ViewBindings.findChildViewById(rootView, id);
      if (mAnchorWidget == null) {
        break missingId;
      }

      id = R.id.mDrawLayout;
      DrawerLayout mDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDrawLayout == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.showDialog;
      TextView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.widget;
      PlayerAnchorPKWidget widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // The cast fails unless the layout root is a RelativeLayout; the eleven views are passed in
      // field order to match the constructor's parameters.
      return new ActivityPkuidebugBinding((RelativeLayout) rootView, aWin, bWin, btnDebug, draw,
          end, mAnchorWidget, mDrawLayout, ping, showDialog, start, widget);
    }
    // Reached only by a break, with id still set to the lookup that returned null: a layout
    // without ping reports that id's resource name, and showDialog, start and widget are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
