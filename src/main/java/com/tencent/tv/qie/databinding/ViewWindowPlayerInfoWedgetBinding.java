/*
 * Binds the view_window_player_info_wedget layout, a player overlay with top and bottom
 * containers; back, full-screen, share, TV, report and pause image views; a room title with online
 * and room-number text; and a line panel holding a RecyclerView and its close image. Both inflate
 * overloads create the tree and hand it to bind. bind checks seventeen child IDs one after another
 * and constructs the binding only if every one resolves; otherwise it reports the first missing
 * ID. Unlike ViewTeamPkBinding, no public field here aliases the root: each one is a descendant
 * found by lookup.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewWindowPlayerInfoWedgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFull;

  /**
   * Declared as a TextView, while every other btn field is an ImageView.
   */
  @NonNull
  public final TextView btnLine;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnTv;

  @NonNull
  public final ImageView ivVerticalPause;

  @NonNull
  public final ImageView lineClose;

  @NonNull
  public final RelativeLayout lineLayout;

  /**
   * Found by ID only; the binding sets no adapter or layout manager, so the caller has to supply
   * them before the list shows items.
   */
  @NonNull
  public final RecyclerView lineListview;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final ImageView mReport;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView txtOnline;

  @NonNull
  public final TextView txtRoomnum;

  @NonNull
  public final RelativeLayout windowInfoLayout;

  @NonNull
  public final RelativeLayout windowInfoView;

  private ViewWindowPlayerInfoWedgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView btnBack, @NonNull ImageView btnFull,
      @NonNull TextView btnLine, @NonNull ImageView btnShare, @NonNull ImageView btnTv,
      @NonNull ImageView ivVerticalPause, @NonNull ImageView lineClose,
      @NonNull RelativeLayout lineLayout, @NonNull RecyclerView lineListview,
      @NonNull RelativeLayout llTop, @NonNull ImageView mReport, @NonNull TextView tvRoomTitle,
      @NonNull TextView txtOnline, @NonNull TextView txtRoomnum,
      @NonNull RelativeLayout windowInfoLayout, @NonNull RelativeLayout windowInfoView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnFull = btnFull;
    this.btnLine = btnLine;
    this.btnShare = btnShare;
    this.btnTv = btnTv;
    this.ivVerticalPause = ivVerticalPause;
    this.lineClose = lineClose;
    this.lineLayout = lineLayout;
    this.lineListview = lineListview;
    this.llTop = llTop;
    this.mReport = mReport;
    this.tvRoomTitle = tvRoomTitle;
    this.txtOnline = txtOnline;
    this.txtRoomnum = txtRoomnum;
    this.windowInfoLayout = windowInfoLayout;
    this.windowInfoView = windowInfoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWindowPlayerInfoWedgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWindowPlayerInfoWedgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the layout root; when a parent is given,
    // the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.view_window_player_info_wedget, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the root is added after inflation
      // and before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWindowPlayerInfoWedgetBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the failure path after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Each lookup searches below the root only and yields null when nothing matches; that null
      // breaks out of the labeled block at once and skips the remaining lookups.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_full;
      ImageView btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.btn_line;
      TextView btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      ImageView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.iv_vertical_pause;
      ImageView ivVerticalPause = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalPause == null) {
        break missingId;
      }

      id = R.id.line_close;
      ImageView lineClose = ViewBindings.findChildViewById(rootView, id);
      if (lineClose == null) {
        break missingId;
      }

      id = R.id.line_layout;
      RelativeLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.line_listview;
      // Typed as RecyclerView; a view of another class under this ID fails the implicit cast in
      // the generic lookup with ClassCastException.
      RecyclerView lineListview = ViewBindings.findChildViewById(rootView, id);
      if (lineListview == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mReport;
      ImageView mReport = ViewBindings.findChildViewById(rootView, id);
      if (mReport == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.txt_online;
      TextView txtOnline = ViewBindings.findChildViewById(rootView, id);
      if (txtOnline == null) {
        break missingId;
      }

      id = R.id.txt_roomnum;
      TextView txtRoomnum = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomnum == null) {
        break missingId;
      }

      id = R.id.window_info_layout;
      RelativeLayout windowInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoLayout == null) {
        break missingId;
      }

      // Last of the seventeen checks; passing it means every local handed to the constructor is
      // non-null, which matches its @NonNull parameters.
      id = R.id.window_info_view;
      RelativeLayout windowInfoView = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind expects the layout's top element to be one.
      return new ViewWindowPlayerInfoWedgetBinding((RelativeLayout) rootView, bottomLayout, btnBack,
          btnFull, btnLine, btnShare, btnTv, ivVerticalPause, lineClose, lineLayout, lineListview,
          llTop, mReport, tvRoomTitle, txtOnline, txtRoomnum, windowInfoLayout, windowInfoView);
    }
    // Example: with window_info_view absent, all sixteen earlier lookups pass, id is left as
    // R.id.window_info_view, and getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns instead of throwing.
    return null;
  }
}
