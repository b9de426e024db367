/*
 * Holds typed references to the views of the beauty_popwindow layout: a ScrollView root, a back
 * image, four SeekBar fields, five TextView fields and a ToggleButton. Callers either go through
 * inflate, which inflates the layout and hands its root to bind, or call bind on a root they
 * inflated themselves. bind looks up every required child first and calls the private constructor
 * only once all eleven are found, so each public field refers to a view of that layout.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;
import com.zcw.togglebutton.ToggleButton;

import errors.BindingErrors;

public final class BeautyPopwindowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final SeekBar beautyExposureSeek;

  @NonNull
  public final SeekBar beautySaturateSeek;

  @NonNull
  public final SeekBar beautySkinSeek;

  @NonNull
  public final SeekBar beautyWhiteSeek;

  @NonNull
  public final TextView processExposure;

  @NonNull
  public final TextView processSaturate;

  @NonNull
  public final TextView processSkin;

  @NonNull
  public final TextView processWhite;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final ToggleButton switchTb;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private BeautyPopwindowBinding(@NonNull ScrollView rootView, @NonNull ImageView backIv,
      @NonNull SeekBar beautyExposureSeek, @NonNull SeekBar beautySaturateSeek,
      @NonNull SeekBar beautySkinSeek, @NonNull SeekBar beautyWhiteSeek,
      @NonNull TextView processExposure, @NonNull TextView processSaturate,
      @NonNull TextView processSkin, @NonNull TextView processWhite, @NonNull TextView resetTv,
      @NonNull ToggleButton switchTb) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.beautyExposureSeek = beautyExposureSeek;
    this.beautySaturateSeek = beautySaturateSeek;
    this.beautySkinSeek = beautySkinSeek;
    this.beautyWhiteSeek = beautyWhiteSeek;
    this.processExposure = processExposure;
    this.processSaturate = processSaturate;
    this.processSkin = processSkin;
    this.processWhite = processWhite;
    this.resetTv = resetTv;
    this.switchTb = switchTb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below so that bind receives
    // the layout's own root, not the parent that LayoutInflater.inflate returns when it attaches.
    View root = inflater.inflate(R.layout.beauty_popwindow, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyPopwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out of this block with id still holding that lookup's
    // ID, so the code after the block names the first missing view in lookup order; the return
    // inside is reached only when all eleven views were found.
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the children of rootView, not rootView itself.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.beauty_exposure_seek;
      SeekBar beautyExposureSeek = ViewBindings.findChildViewById(rootView, id);
      if (beautyExposureSeek == null) {
        break missingId;
      }

      id = R.id.beauty_saturate_seek;
      SeekBar beautySaturateSeek = ViewBindings.findChildViewById(rootView, id);
      if (beautySaturateSeek == null) {
        break missingId;
      }

      id = R.id.beauty_skin_seek;
      SeekBar beautySkinSeek = ViewBindings.findChildViewById(rootView, id);
      if (beautySkinSeek == null) {
        break missingId;
      }

      id = R.id.beauty_white_seek;
      SeekBar beautyWhiteSeek = ViewBindings.findChildViewById(rootView, id);
      if (beautyWhiteSeek == null) {
        break missingId;
      }

      id = R.id.process_exposure;
      TextView processExposure = ViewBindings.findChildViewById(rootView, id);
      if (processExposure == null) {
        break missingId;
      }

      id = R.id.process_saturate;
      TextView processSaturate = ViewBindings.findChildViewById(rootView, id);
      if (processSaturate == null) {
        break missingId;
      }

      id = R.id.process_skin;
      TextView processSkin = ViewBindings.findChildViewById(rootView, id);
      if (processSkin == null) {
        break missingId;
      }

      id = R.id.process_white;
      TextView processWhite = ViewBindings.findChildViewById(rootView, id);
      if (processWhite == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.switch_tb;
      ToggleButton switchTb = ViewBindings.findChildViewById(rootView, id);
      if (switchTb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ScrollView, for example
      // when bind is given the root of another layout.
      return new BeautyPopwindowBinding((ScrollView) rootView, backIv, beautyExposureSeek,
          beautySaturateSeek, beautySkinSeek, beautyWhiteSeek, processExposure, processSaturate,
          processSkin, processWhite, resetTv, switchTb);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, ending in id/back_iv when the back image is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null.
    return null;
  }
}
