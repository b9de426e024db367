/*
 * Wraps an inflated settings screen whose root is a NestedScrollView and exposes its required
 * child views as final fields: two SeekBars, a TextView and several SettingToggleLayout rows.
 * Callers either hand a LayoutInflater to inflate, which inflates the layout and passes the root
 * on to bind, or give an already inflated root straight to bind. bind looks up every child by
 * resource ID in a fixed order and constructs the object only once all of them are found, so a
 * built instance holds no null view. The fields never change afterwards.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.SettingToggleLayout;

import util.BindingErrors;

public final class ActivityPlayerAndDanmuSetupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SettingToggleLayout backgroundVideoLayout;

  @NonNull
  public final SeekBar danmuTextSeek;

  @NonNull
  public final SeekBar danmuTranSeek;

  @NonNull
  public final SettingToggleLayout hardDecodeLayout;

  @NonNull
  public final SettingToggleLayout networkLayout;

  @NonNull
  public final TextView previewTxt;

  @NonNull
  public final SettingToggleLayout tlSetFloatVideo;

  private ActivityPlayerAndDanmuSetupBinding(@NonNull NestedScrollView rootView,
      @NonNull SettingToggleLayout backgroundVideoLayout, @NonNull SeekBar danmuTextSeek,
      @NonNull SeekBar danmuTranSeek, @NonNull SettingToggleLayout hardDecodeLayout,
      @NonNull SettingToggleLayout networkLayout, @NonNull TextView previewTxt,
      @NonNull SettingToggleLayout tlSetFloatVideo) {
    this.rootView = rootView;
    this.backgroundVideoLayout = backgroundVideoLayout;
    this.danmuTextSeek = danmuTextSeek;
    this.danmuTranSeek = danmuTranSeek;
    this.hardDecodeLayout = hardDecodeLayout;
    this.networkLayout = networkLayout;
    this.previewTxt = previewTxt;
    this.tlSetFloatVideo = tlSetFloatVideo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerAndDanmuSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerAndDanmuSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the root. Attaching by hand below keeps the inflated root, not the parent, as the
    // view given to bind.
    View root = inflater.inflate(R.layout.activity_player_and_danmu_setup, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerAndDanmuSetupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. The first null lookup therefore breaks out
    // with id naming exactly that view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.background_video_layout;
      SettingToggleLayout backgroundVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideoLayout == null) {
        break missingId;
      }

      id = R.id.danmu_text_seek;
      SeekBar danmuTextSeek = ViewBindings.findChildViewById(rootView, id);
      if (danmuTextSeek == null) {
        break missingId;
      }

      id = R.id.danmu_tran_seek;
      SeekBar danmuTranSeek = ViewBindings.findChildViewById(rootView, id);
      if (danmuTranSeek == null) {
        break missingId;
      }

      id = R.id.hard_decode_layout;
      SettingToggleLayout hardDecodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (hardDecodeLayout == null) {
        break missingId;
      }

      id = R.id.network_layout;
      SettingToggleLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.preview_txt;
      TextView previewTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewTxt == null) {
        break missingId;
      }

      id = R.id.tl_set_float_video;
      SettingToggleLayout tlSetFloatVideo = ViewBindings.findChildViewById(rootView, id);
      if (tlSetFloatVideo == null) {
        break missingId;
      }

      // The root passed in must itself be a NestedScrollView, or this cast throws
      // ClassCastException even after every child was found.
      return new ActivityPlayerAndDanmuSetupBinding((NestedScrollView) rootView, backgroundVideoLayout, danmuTextSeek, danmuTranSeek, hardDecodeLayout, networkLayout, previewTxt, tlSetFloatVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
