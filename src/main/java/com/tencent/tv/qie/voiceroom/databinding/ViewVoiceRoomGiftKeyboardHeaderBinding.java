/*
 * Wraps the gift keyboard header layout, whose root is a FrameLayout, so callers reach its nine
 * child views through typed final fields instead of repeated lookups. Both inflate overloads build
 * the view tree and then hand it to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only when all nine are found. Otherwise it reports the first
 * id it could not find. The fields are set once, so a binding always holds the views that were
 * present when bind ran.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;

import binding.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ViewVoiceRoomGiftKeyboardHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivNum;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llSendTarget;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final AppCompatTextView tvAnchor;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvSend;

  /**
   * Only bind calls this, and only after every lookup returned a view, so none of the public
   * fields is null.
   */
  private ViewVoiceRoomGiftKeyboardHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatImageView ivNum,
      @NonNull LinearLayout llList, @NonNull LinearLayout llSendTarget,
      @NonNull RecyclerView rvList, @NonNull AppCompatTextView tvAll,
      @NonNull AppCompatTextView tvAnchor, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivNum = ivNum;
    this.llList = llList;
    this.llSendTarget = llSendTarget;
    this.rvList = rvList;
    this.tvAll = tvAll;
    this.tvAnchor = tvAnchor;
    this.tvNickname = tvNickname;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRoomGiftKeyboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRoomGiftKeyboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still supplies layout params, and
    // attaching is done separately below, so bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.view_voice_room_gift_keyboard_header, parent, false);
    // A true flag with a null parent fails at addView, so a caller that asks to attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRoomGiftKeyboardHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. If both iv_num and tv_send are missing, id still holds
      // R.id.iv_num at the break, and that is the id reported.
      id = R.id.iv_avatar;
      // findChildViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_num;
      AppCompatImageView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_send_target;
      LinearLayout llSendTarget = ViewBindings.findChildViewById(rootView, id);
      if (llSendTarget == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      AppCompatTextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires the passed view to be a FrameLayout. Binding a view of another type
      // throws ClassCastException even when every child is found.
      return new ViewVoiceRoomGiftKeyboardHeaderBinding((FrameLayout) rootView, ivAvatar, ivNum,
          llList, llSendTarget, rvList, tvAll, tvAnchor, tvNickname, tvSend);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/iv_avatar
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
