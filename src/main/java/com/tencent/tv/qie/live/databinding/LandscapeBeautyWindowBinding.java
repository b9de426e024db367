/*
 * Gives typed access to the twenty-three child views of the landscape_beauty_window layout: six
 * seek bars, eight text views, two toggle buttons, three radio buttons with a radio group, two
 * linear layouts and one recycler view. Callers get an instance only through inflate or bind, and
 * inflate builds the view tree and hands its root to bind. bind resolves every child by id in the
 * order the fields are declared and builds the binding only if all are present, so holders of an
 * instance can use each field without null checks.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;
import com.zcw.togglebutton.ToggleButton;

import util.BindingErrors;

public final class LandscapeBeautyWindowBinding implements ViewBinding {
  /**
   * Kept typed as LinearLayout so getRoot can return it without a cast; bind performs the cast
   * once when constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar beautyExposureSeek;

  @NonNull
  public final SeekBar beautySaturateSeek;

  @NonNull
  public final SeekBar beautySkinSeek;

  @NonNull
  public final SeekBar beautyWhiteSeek;

  @NonNull
  public final TextView exposureNum;

  @NonNull
  public final TextView eyeNum;

  @NonNull
  public final SeekBar eyeSeek;

  @NonNull
  public final TextView faceNum;

  @NonNull
  public final SeekBar faceSeek;

  /**
   * A ToggleButton from the com.zcw.togglebutton library, not android.widget.ToggleButton, so its
   * methods are that library's.
   */
  @NonNull
  public final ToggleButton faceeyeTb;

  /**
   * The view under lvjing_layout must be a RecyclerView; bind assigns the lookup result to this
   * type, so any other view class fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView lvjingLayout;

  @NonNull
  public final RadioButton lvjingRadio;

  @NonNull
  public final LinearLayout meixingLayout;

  @NonNull
  public final RadioButton meixingRadio;

  @NonNull
  public final LinearLayout meiyanLayout;

  @NonNull
  public final RadioButton meiyanRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView resetFaceeye;

  @NonNull
  public final TextView resetTv;

  @NonNull
  public final TextView saturateNum;

  @NonNull
  public final TextView skinNum;

  @NonNull
  public final ToggleButton switchTb;

  @NonNull
  public final TextView whiteNum;

  /**
   * Private so that only bind creates instances, which is what keeps every field non-null; the
   * arguments arrive in field declaration order.
   */
  private LandscapeBeautyWindowBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar beautyExposureSeek, @NonNull SeekBar beautySaturateSeek,
      @NonNull SeekBar beautySkinSeek, @NonNull SeekBar beautyWhiteSeek,
      @NonNull TextView exposureNum, @NonNull TextView eyeNum, @NonNull SeekBar eyeSeek,
      @NonNull TextView faceNum, @NonNull SeekBar faceSeek, @NonNull ToggleButton faceeyeTb,
      @NonNull RecyclerView lvjingLayout, @NonNull RadioButton lvjingRadio,
      @NonNull LinearLayout meixingLayout, @NonNull RadioButton meixingRadio,
      @NonNull LinearLayout meiyanLayout, @NonNull RadioButton meiyanRadio,
      @NonNull RadioGroup radioGroup, @NonNull TextView resetFaceeye, @NonNull TextView resetTv,
      @NonNull TextView saturateNum, @NonNull TextView skinNum, @NonNull ToggleButton switchTb,
      @NonNull TextView whiteNum) {
    this.rootView = rootView;
    this.beautyExposureSeek = beautyExposureSeek;
    this.beautySaturateSeek = beautySaturateSeek;
    this.beautySkinSeek = beautySkinSeek;
    this.beautyWhiteSeek = beautyWhiteSeek;
    this.exposureNum = exposureNum;
    this.eyeNum = eyeNum;
    this.eyeSeek = eyeSeek;
    this.faceNum = faceNum;
    this.faceSeek = faceSeek;
    this.faceeyeTb = faceeyeTb;
    this.lvjingLayout = lvjingLayout;
    this.lvjingRadio = lvjingRadio;
    this.meixingLayout = meixingLayout;
    this.meixingRadio = meixingRadio;
    this.meiyanLayout = meiyanLayout;
    this.meiyanRadio = meiyanRadio;
    this.radioGroup = radioGroup;
    this.resetFaceeye = resetFaceeye;
    this.resetTv = resetTv;
    this.saturateNum = saturateNum;
    this.skinNum = skinNum;
    this.switchTb = switchTb;
    this.whiteNum = whiteNum;
  }

  /**
   * Returns the same root that inflate created or that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeBeautyWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to turn the root's layout_ attributes
    // into layout params, and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeBeautyWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is used only for layout params. Attaching
    // is then done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.landscape_beauty_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeBeautyWindowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path below can read the id of the lookup
    // that failed.
    int id;
    // Each lookup either stores its view in a local or breaks out of this block at the first
    // absent id, skipping the later lookups and the constructor.
    missingId: {
      // Order matters for error reporting: when several views are absent, the first one in this
      // sequence is the one named.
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

      id = R.id.exposure_num;
      TextView exposureNum = ViewBindings.findChildViewById(rootView, id);
      if (exposureNum == null) {
        break missingId;
      }

      id = R.id.eye_num;
      TextView eyeNum = ViewBindings.findChildViewById(rootView, id);
      if (eyeNum == null) {
        break missingId;
      }

      id = R.id.eye_seek;
      SeekBar eyeSeek = ViewBindings.findChildViewById(rootView, id);
      if (eyeSeek == null) {
        break missingId;
      }

      id = R.id.face_num;
      TextView faceNum = ViewBindings.findChildViewById(rootView, id);
      if (faceNum == null) {
        break missingId;
      }

      id = R.id.face_seek;
      SeekBar faceSeek = ViewBindings.findChildViewById(rootView, id);
      if (faceSeek == null) {
        break missingId;
      }

      id = R.id.faceeye_tb;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // an id bound to a view of another class fails here rather than yielding null.
      ToggleButton faceeyeTb = ViewBindings.findChildViewById(rootView, id);
      if (faceeyeTb == null) {
        break missingId;
      }

      id = R.id.lvjing_layout;
      RecyclerView lvjingLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvjingLayout == null) {
        break missingId;
      }

      id = R.id.lvjing_radio;
      RadioButton lvjingRadio = ViewBindings.findChildViewById(rootView, id);
      if (lvjingRadio == null) {
        break missingId;
      }

      id = R.id.meixing_layout;
      LinearLayout meixingLayout = ViewBindings.findChildViewById(rootView, id);
      if (meixingLayout == null) {
        break missingId;
      }

      id = R.id.meixing_radio;
      RadioButton meixingRadio = ViewBindings.findChildViewById(rootView, id);
      if (meixingRadio == null) {
        break missingId;
      }

      id = R.id.meiyan_layout;
      LinearLayout meiyanLayout = ViewBindings.findChildViewById(rootView, id);
      if (meiyanLayout == null) {
        break missingId;
      }

      id = R.id.meiyan_radio;
      RadioButton meiyanRadio = ViewBindings.findChildViewById(rootView, id);
      if (meiyanRadio == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.reset_faceeye;
      TextView resetFaceeye = ViewBindings.findChildViewById(rootView, id);
      if (resetFaceeye == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = ViewBindings.findChildViewById(rootView, id);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.saturate_num;
      TextView saturateNum = ViewBindings.findChildViewById(rootView, id);
      if (saturateNum == null) {
        break missingId;
      }

      id = R.id.skin_num;
      TextView skinNum = ViewBindings.findChildViewById(rootView, id);
      if (skinNum == null) {
        break missingId;
      }

      id = R.id.switch_tb;
      ToggleButton switchTb = ViewBindings.findChildViewById(rootView, id);
      if (switchTb == null) {
        break missingId;
      }

      id = R.id.white_num;
      TextView whiteNum = ViewBindings.findChildViewById(rootView, id);
      if (whiteNum == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast of rootView to LinearLayout
      // assumes the layout's root element is a LinearLayout.
      return new LandscapeBeautyWindowBinding((LinearLayout) rootView, beautyExposureSeek,
          beautySaturateSeek, beautySkinSeek, beautyWhiteSeek, exposureNum, eyeNum, eyeSeek, faceNum,
          faceSeek, faceeyeTb, lvjingLayout, lvjingRadio, meixingLayout, meixingRadio, meiyanLayout,
          meiyanRadio, radioGroup, resetFaceeye, resetTv, saturateNum, skinNum, switchTb, whiteNum);
    }
    // getResourceName returns the full name in package:type/entry form, so if meixing_radio is the
    // first absent view the message names meixing_radio with its package and id type.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
