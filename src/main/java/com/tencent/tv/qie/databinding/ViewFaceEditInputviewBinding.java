/*
 * Wraps an inflated R.layout.view_face_edit_inputview tree in an object that holds typed
 * references to ten named descendants plus the root. Both inflate overloads end in bind. bind
 * looks up each required id in a fixed order beneath the root and builds the instance only when
 * every lookup succeeds; otherwise it reports the first missing id by resource name. The root
 * itself doubles as faceEditContainer, so one LinearLayout is reachable through both getRoot and
 * that field.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.view.ActCollectionView;

import util.BindingErrors;

public final class ViewFaceEditInputviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackmaskTv;

  /**
   * Same object as rootView. bind casts the root instead of searching for it, because
   * findChildViewById only searches beneath the view it is given.
   */
  @NonNull
  public final LinearLayout faceEditContainer;

  @NonNull
  public final TextView fancardEntry;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final ActCollectionView icCollection;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final EditText inputSms;

  @NonNull
  public final ImageView mChooseClose;

  @NonNull
  public final ImageView rechargeIv;

  @NonNull
  public final ImageView sendSms;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; rootView and
   * faceEditContainer receive the same reference.
   */
  private ViewFaceEditInputviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blackmaskTv, @NonNull LinearLayout faceEditContainer,
      @NonNull TextView fancardEntry, @NonNull FrameLayout flInput, @NonNull ImageView giftIv,
      @NonNull ActCollectionView icCollection, @NonNull LinearLayout inputLayout,
      @NonNull EditText inputSms, @NonNull ImageView mChooseClose, @NonNull ImageView rechargeIv,
      @NonNull ImageView sendSms) {
    this.rootView = rootView;
    this.blackmaskTv = blackmaskTv;
    this.faceEditContainer = faceEditContainer;
    this.fancardEntry = fancardEntry;
    this.flInput = flInput;
    this.giftIv = giftIv;
    this.icCollection = icCollection;
    this.inputLayout = inputLayout;
    this.inputSms = inputSms;
    this.mChooseClose = mChooseClose;
    this.rechargeIv = rechargeIv;
    this.sendSms = sendSms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceEditInputviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceEditInputviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it. Attaching is
    // done by hand afterwards because inflating with attach set would return the parent instead of
    // the layout root. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_face_edit_inputview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaceEditInputviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that failed.
    // For example, if blackmask_tv is found but fancard_entry is not, the block exits with id
    // equal to R.id.fancard_entry, and the later views are never looked up.
    missingId: {
      id = R.id.blackmask_tv;
      // The target type is inferred from the assignment, so a view found under this id but of
      // another class throws ClassCastException here rather than breaking out.
      TextView blackmaskTv = ViewBindings.findChildViewById(rootView, id);
      if (blackmaskTv == null) {
        break missingId;
      }

      LinearLayout faceEditContainer = (LinearLayout) rootView;

      id = R.id.fancard_entry;
      TextView fancardEntry = ViewBindings.findChildViewById(rootView, id);
      if (fancardEntry == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.gift_iv;
      ImageView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.ic_collection;
      ActCollectionView icCollection = ViewBindings.findChildViewById(rootView, id);
      if (icCollection == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_sms;
      EditText inputSms = ViewBindings.findChildViewById(rootView, id);
      if (inputSms == null) {
        break missingId;
      }

      id = R.id.mChooseClose;
      ImageView mChooseClose = ViewBindings.findChildViewById(rootView, id);
      if (mChooseClose == null) {
        break missingId;
      }

      id = R.id.recharge_iv;
      ImageView rechargeIv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIv == null) {
        break missingId;
      }

      id = R.id.send_sms;
      ImageView sendSms = ViewBindings.findChildViewById(rootView, id);
      if (sendSms == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. mChooseClose, rechargeIv and
      // sendSms are all ImageViews, so swapping them would still compile but wire the wrong views.
      return new ViewFaceEditInputviewBinding((LinearLayout) rootView, blackmaskTv,
          faceEditContainer, fancardEntry, flInput, giftIv, icCollection, inputLayout, inputSms,
          mChooseClose, rechargeIv, sendSms);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
