/*
 * Gives typed access to the fourteen child views of R.layout.layout_input_window: ten text views
 * named after digits, an ImageView named mDelete, and the text views mButton, mSure and mText.
 * Both inflate methods end in bind, and bind can also be called on a root that was inflated
 * elsewhere. bind looks up each child once and passes them all to the private constructor, so
 * callers read the fields instead of searching by id again. The root view must be a LinearLayout.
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

import errors.BindingErrors;

public final class LayoutInputWindowBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; like every field it is final and set once in the
   * constructor, so a binding stays tied to one view tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mButton;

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

  @NonNull
  public final TextView mText;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null; the constructor itself does no checking.
   */
  private LayoutInputWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView mButton,
      @NonNull ImageView mDelete, @NonNull TextView mIdEight, @NonNull TextView mIdFive,
      @NonNull TextView mIdFour, @NonNull TextView mIdNine, @NonNull TextView mIdOne,
      @NonNull TextView mIdSeven, @NonNull TextView mIdSix, @NonNull TextView mIdThree,
      @NonNull TextView mIdTwo, @NonNull TextView mIdZero, @NonNull TextView mSure,
      @NonNull TextView mText) {
    this.rootView = rootView;
    this.mButton = mButton;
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
    this.mText = mText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build LayoutParams from the root's layout_
    // attributes, so a container that adds the root later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the new root instead of the
    // parent, while parent still supplies LayoutParams; attaching is done by hand next, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming that
    // view; for example, if mButton and mDelete are found but mIdEight is not, id equals
    // R.id.mIdEight on the error path, and the later lookups never run.
    missingId: {
      id = R.id.mButton;
      TextView mButton = ViewBindings.findChildViewById(rootView, id);
      if (mButton == null) {
        break missingId;
      }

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

      id = R.id.mText;
      TextView mText = ViewBindings.findChildViewById(rootView, id);
      if (mText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new LayoutInputWindowBinding((LinearLayout) rootView, mButton, mDelete, mIdEight,
          mIdFive, mIdFour, mIdNine, mIdOne, mIdSeven, mIdSix, mIdThree, mIdTwo, mIdZero, mSure,
          mText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; if
    // BindingErrors.fail returns instead of throwing, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
