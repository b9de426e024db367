/*
 * Gives the activity_voice_room_open_actitivy layout a typed accessor object: either inflate
 * builds the view tree and hands its root to bind, or a caller passes an already inflated root to
 * bind directly. bind looks up nineteen children by ID in a fixed order and constructs the binding
 * only when every one exists; otherwise it reports the first absent ID through BindingErrors. The
 * result keeps the ConstraintLayout root for getRoot and exposes the children as final public
 * fields, covering the back button, title input, cover upload area, upload progress views, room
 * labels and the notice, setting and share images.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;

import errors.BindingErrors;

import tv.douyu.view.view.RoundLayout;

/**
 * No public constructor exists, so bind is the single path that creates instances and every field
 * refers to a view it found.
 */
public final class ActivityVoiceRoomOpenActitivyBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backBtn;

  @NonNull
  public final RelativeLayout btnInsert;

  @NonNull
  public final AppCompatTextView btnStartVoiceRoom;

  @NonNull
  public final ImageView coverImg;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivUploadLoading;

  /**
   * Its type comes from another package, so the layout must use that RoundLayout class for this ID
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundLayout layoutUpdataCover;

  @NonNull
  public final LinearLayout layoutUpdataLoading;

  /**
   * Typed as plain View, so only View methods such as visibility or layout params are available
   * without a cast.
   */
  @NonNull
  public final View mStatusBar;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView tvCoverRule;

  @NonNull
  public final TextView tvInsertCover;

  @NonNull
  public final TextView tvUpdataCover;

  @NonNull
  public final TextView tvUploadProgress;

  /**
   * Also a plain View; any subclass in the layout is accepted because no narrower type is
   * required.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final ImageView voiceRoomNotice;

  @NonNull
  public final ImageView voiceRoomSetting;

  @NonNull
  public final ImageView voiceRoomShare;

  /**
   * Takes the root plus nineteen views in the order bind resolves them; reordering same-typed
   * parameters, such as the TextViews, would still compile but silently swap fields.
   */
  private ActivityVoiceRoomOpenActitivyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backBtn, @NonNull RelativeLayout btnInsert,
      @NonNull AppCompatTextView btnStartVoiceRoom, @NonNull ImageView coverImg,
      @NonNull EditText etTitle, @NonNull ImageView ivUploadLoading,
      @NonNull RoundLayout layoutUpdataCover, @NonNull LinearLayout layoutUpdataLoading,
      @NonNull View mStatusBar, @NonNull TextView roomId, @NonNull TextView roomName,
      @NonNull TextView tvCoverRule, @NonNull TextView tvInsertCover,
      @NonNull TextView tvUpdataCover, @NonNull TextView tvUploadProgress, @NonNull View viewBg,
      @NonNull ImageView voiceRoomNotice, @NonNull ImageView voiceRoomSetting,
      @NonNull ImageView voiceRoomShare) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnInsert = btnInsert;
    this.btnStartVoiceRoom = btnStartVoiceRoom;
    this.coverImg = coverImg;
    this.etTitle = etTitle;
    this.ivUploadLoading = ivUploadLoading;
    this.layoutUpdataCover = layoutUpdataCover;
    this.layoutUpdataLoading = layoutUpdataLoading;
    this.mStatusBar = mStatusBar;
    this.roomId = roomId;
    this.roomName = roomName;
    this.tvCoverRule = tvCoverRule;
    this.tvInsertCover = tvInsertCover;
    this.tvUpdataCover = tvUpdataCover;
    this.tvUploadProgress = tvUploadProgress;
    this.viewBg = viewBg;
    this.voiceRoomNotice = voiceRoomNotice;
    this.voiceRoomSetting = voiceRoomSetting;
    this.voiceRoomShare = voiceRoomShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceRoomOpenActitivyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached and without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceRoomOpenActitivyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because attaching would make inflate return the parent rather
    // than this layout's root.
    View root = inflater.inflate(R.layout.activity_voice_room_open_actitivy, parent, false);
    // addView is invoked on parent without a null check, so a caller passing true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceRoomOpenActitivyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming the first
    // absent child; for example, if only room_name is missing, the ten lookups before it succeed
    // and id is R.id.room_name.
    missingId: {
      id = R.id.back_btn;
      AppCompatImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_insert;
      RelativeLayout btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.btn_start_voice_room;
      AppCompatTextView btnStartVoiceRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVoiceRoom == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_upload_loading;
      ImageView ivUploadLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadLoading == null) {
        break missingId;
      }

      id = R.id.layout_updata_cover;
      RoundLayout layoutUpdataCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdataCover == null) {
        break missingId;
      }

      id = R.id.layout_updata_loading;
      LinearLayout layoutUpdataLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdataLoading == null) {
        break missingId;
      }

      // The ID resource is named mStatusBar exactly, unlike the snake_case names of the other
      // lookups.
      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.tv_cover_rule;
      TextView tvCoverRule = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverRule == null) {
        break missingId;
      }

      id = R.id.tv_insert_cover;
      TextView tvInsertCover = ViewBindings.findChildViewById(rootView, id);
      if (tvInsertCover == null) {
        break missingId;
      }

      id = R.id.tv_updata_cover;
      TextView tvUpdataCover = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdataCover == null) {
        break missingId;
      }

      id = R.id.tv_upload_progress;
      TextView tvUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadProgress == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.voice_room_notice;
      ImageView voiceRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomNotice == null) {
        break missingId;
      }

      id = R.id.voice_room_setting;
      ImageView voiceRoomSetting = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomSetting == null) {
        break missingId;
      }

      id = R.id.voice_room_share;
      ImageView voiceRoomShare = ViewBindings.findChildViewById(rootView, id);
      if (voiceRoomShare == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast demands that rootView be a
      // ConstraintLayout.
      return new ActivityVoiceRoomOpenActitivyBinding((ConstraintLayout) rootView, backBtn,
          btnInsert, btnStartVoiceRoom, coverImg, etTitle, ivUploadLoading, layoutUpdataCover,
          layoutUpdataLoading, mStatusBar, roomId, roomName, tvCoverRule, tvInsertCover,
          tvUpdataCover, tvUploadProgress, viewBg, voiceRoomNotice, voiceRoomSetting,
          voiceRoomShare);
    }
    // Converts the saved numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    // Null is returned only when raise does not throw.
    return null;
  }
}
