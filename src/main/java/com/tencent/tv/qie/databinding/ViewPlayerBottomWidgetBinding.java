/*
 * Binds the view_player_bottom_widget layout, whose root is a RelativeLayout, to thirteen typed
 * child fields, including a CleanEditText, two LinearLayouts, a TextView and several ImageViews.
 * Both inflate overloads end in bind. bind resolves every child by ID in a fixed order and either
 * returns a fully populated binding or reports the first ID it could not find. All fields are
 * final and set once in the private constructor, so callers use getRoot to place the view and the
 * public fields to reach its children.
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
import com.tencent.tv.qie.room.normal.view.CleanEditText;

import n4.BindingErrors;

public final class ViewPlayerBottomWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blackmaskTv;

  @NonNull
  public final ImageView damaSend;

  @NonNull
  public final CleanEditText danmuEt;

  @NonNull
  public final ImageView danmuSwitchIv;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final ImageView giftTv;

  @NonNull
  public final ImageView ivDanmuSetting;

  @NonNull
  public final ImageView ivGuess;

  @NonNull
  public final ImageView ivHotWord;

  @NonNull
  public final ImageView ivReco;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView playRefresh;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view.
   */
  private ViewPlayerBottomWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blackmaskTv, @NonNull ImageView damaSend, @NonNull CleanEditText danmuEt,
      @NonNull ImageView danmuSwitchIv, @NonNull LinearLayout editContainer,
      @NonNull ImageView giftTv, @NonNull ImageView ivDanmuSetting, @NonNull ImageView ivGuess,
      @NonNull ImageView ivHotWord, @NonNull ImageView ivReco, @NonNull LinearLayout llInput,
      @NonNull ImageView playPause, @NonNull ImageView playRefresh) {
    this.rootView = rootView;
    this.blackmaskTv = blackmaskTv;
    this.damaSend = damaSend;
    this.danmuEt = danmuEt;
    this.danmuSwitchIv = danmuSwitchIv;
    this.editContainer = editContainer;
    this.giftTv = giftTv;
    this.ivDanmuSetting = ivDanmuSetting;
    this.ivGuess = ivGuess;
    this.ivHotWord = ivHotWord;
    this.ivReco = ivReco;
    this.llInput = llInput;
    this.playPause = playPause;
    this.playRefresh = playRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBottomWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from the XML are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBottomWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView below does the attaching, so both
    // paths share bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_bottom_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBottomWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving the block by break keeps the ID that was not found.
    // The lookup order decides which ID is reported when several are missing: if dama_send and
    // play_pause are both absent, dama_send is reported.
    missingId: {
      id = R.id.blackmask_tv;
      TextView blackmaskTv = ViewBindings.findChildViewById(rootView, id);
      if (blackmaskTv == null) {
        break missingId;
      }

      id = R.id.dama_send;
      ImageView damaSend = ViewBindings.findChildViewById(rootView, id);
      if (damaSend == null) {
        break missingId;
      }

      id = R.id.danmu_et;
      // The generic lookup is cast to the declared CleanEditText, so a view with this ID but
      // another class fails with ClassCastException rather than a missing-ID report.
      CleanEditText danmuEt = ViewBindings.findChildViewById(rootView, id);
      if (danmuEt == null) {
        break missingId;
      }

      id = R.id.danmu_switch_iv;
      ImageView danmuSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (danmuSwitchIv == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.gift_tv;
      ImageView giftTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTv == null) {
        break missingId;
      }

      id = R.id.iv_danmu_setting;
      ImageView ivDanmuSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmuSetting == null) {
        break missingId;
      }

      id = R.id.iv_guess;
      ImageView ivGuess = ViewBindings.findChildViewById(rootView, id);
      if (ivGuess == null) {
        break missingId;
      }

      id = R.id.iv_hot_word;
      ImageView ivHotWord = ViewBindings.findChildViewById(rootView, id);
      if (ivHotWord == null) {
        break missingId;
      }

      id = R.id.iv_reco;
      ImageView ivReco = ViewBindings.findChildViewById(rootView, id);
      if (ivReco == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.play_refresh;
      ImageView playRefresh = ViewBindings.findChildViewById(rootView, id);
      if (playRefresh == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires the inflated root to
      // be a RelativeLayout.
      return new ViewPlayerBottomWidgetBinding((RelativeLayout) rootView, blackmaskTv, damaSend,
          danmuEt, danmuSwitchIv, editContainer, giftTv, ivDanmuSetting, ivGuess, ivHotWord, ivReco,
          llInput, playPause, playRefresh);
    }
    // Builds a readable package:type/entry name from the ID left by the break, for the message
    // given to BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
