/*
 * Binds layout_hor_keyboard to typed fields. inflate builds the view tree from that layout, and
 * bind looks up twelve required children (one ImageView and eleven TextViews), then stores them
 * with the LinearLayout root. The class sets no listeners or text itself; it only holds the
 * references. Binding stops at the first child that cannot be found and reports that child's
 * resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutHorKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mDelete;

  @NonNull
  public final TextView mIdEight;

  @NonNull
  public final TextView mIdFive;

  @NonNull
  public final TextView mIdFour;

  @NonNull
  public final TextView mIdNine;

  @NonNull
  public final TextView mIdOne;

  @NonNull
  public final TextView mIdSeven;

  @NonNull
  public final TextView mIdSix;

  @NonNull
  public final TextView mIdThree;

  @NonNull
  public final TextView mIdTwo;

  @NonNull
  public final TextView mIdZero;

  @NonNull
  public final TextView mSure;

  /**
   * Eleven of the twelve view parameters are TextView, so a swapped argument still compiles. The
   * order here matches the call in bind, which is alphabetical by name rather than numeric, so new
   * views must be inserted at the same position in both places.
   */
  private LayoutHorKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView mDelete,
      @NonNull TextView mIdEight, @NonNull TextView mIdFive, @NonNull TextView mIdFour,
      @NonNull TextView mIdNine, @NonNull TextView mIdOne, @NonNull TextView mIdSeven,
      @NonNull TextView mIdSix, @NonNull TextView mIdThree, @NonNull TextView mIdTwo,
      @NonNull TextView mIdZero, @NonNull TextView mSure) {
    this.rootView = rootView;
    this.mDelete = mDelete;
    this.mIdEight = mIdEight;
    this.mIdFive = mIdFive;
    this.mIdFour = mIdFour;
    this.mIdNine = mIdNine;
    this.mIdOne = mIdOne;
    this.mIdSeven = mIdSeven;
    this.mIdSix = mIdSix;
    this.mIdThree = mIdThree;
    this.mIdTwo = mIdTwo;
    this.mIdZero = mIdZero;
    this.mSure = mSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHorKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHorKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. Adding is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hor_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHorKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by name, from mDelete to mSure, so when several ids are missing
    // the error names the earliest in that order. For example, if mIdZero and mIdEight are both
    // absent, mIdEight is reported because it is checked first.
    missingId: {
      id = R.id.mDelete;
      ImageView mDelete = ViewBindings.findChildViewById(rootView, id);
      if (mDelete == null) {
        break missingId;
      }

      id = R.id.mIdEight;
      TextView mIdEight = ViewBindings.findChildViewById(rootView, id);
      if (mIdEight == null) {
        break missingId;
      }

      id = R.id.mIdFive;
      TextView mIdFive = ViewBindings.findChildViewById(rootView, id);
      if (mIdFive == null) {
        break missingId;
      }

      id = R.id.mIdFour;
      TextView mIdFour = ViewBindings.findChildViewById(rootView, id);
      if (mIdFour == null) {
        break missingId;
      }

      id = R.id.mIdNine;
      TextView mIdNine = ViewBindings.findChildViewById(rootView, id);
      if (mIdNine == null) {
        break missingId;
      }

      id = R.id.mIdOne;
      TextView mIdOne = ViewBindings.findChildViewById(rootView, id);
      if (mIdOne == null) {
        break missingId;
      }

      id = R.id.mIdSeven;
      TextView mIdSeven = ViewBindings.findChildViewById(rootView, id);
      if (mIdSeven == null) {
        break missingId;
      }

      id = R.id.mIdSix;
      TextView mIdSix = ViewBindings.findChildViewById(rootView, id);
      if (mIdSix == null) {
        break missingId;
      }

      id = R.id.mIdThree;
      TextView mIdThree = ViewBindings.findChildViewById(rootView, id);
      if (mIdThree == null) {
        break missingId;
      }

      id = R.id.mIdTwo;
      TextView mIdTwo = ViewBindings.findChildViewById(rootView, id);
      if (mIdTwo == null) {
        break missingId;
      }

      id = R.id.mIdZero;
      TextView mIdZero = ViewBindings.findChildViewById(rootView, id);
      if (mIdZero == null) {
        break missingId;
      }

      id = R.id.mSure;
      TextView mSure = ViewBindings.findChildViewById(rootView, id);
      if (mSure == null) {
        break missingId;
      }

      // The root cast requires the layout file's root to be a LinearLayout. Another root type
      // throws ClassCastException only after all twelve lookups have succeeded.
      return new LayoutHorKeyboardBinding((LinearLayout) rootView, mDelete, mIdEight, mIdFive,
          mIdFour, mIdNine, mIdOne, mIdSeven, mIdSix, mIdThree, mIdTwo, mIdZero, mSure);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns it into the fully qualified package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
