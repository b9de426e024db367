/*
 * Binds the fragment_report layout to typed fields: a linear layout with three text inputs, their
 * hint labels, a code image, a drawee image and a submit button. inflate creates the view tree and
 * delegates to bind. bind looks up nine children in the order the fields are declared and stops at
 * the first one that is absent. Only view references are stored, so each binding instance belongs
 * to the one tree it was bound from.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

/**
 * Fields are final and set once in the private constructor, so instances come only from bind,
 * after every lookup has succeeded.
 */
public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mCode;

  @NonNull
  public final TextView mCodeHint;

  @NonNull
  public final ImageView mCodeImg;

  @NonNull
  public final Button mCommit;

  @NonNull
  public final SimpleDraweeView mGift;

  @NonNull
  public final TextView mQqHint;

  @NonNull
  public final EditText mQqText;

  @NonNull
  public final EditText mReportText;

  @NonNull
  public final TextView mTextNumHint;

  /**
   * Parameter order matches the order in which bind looks the views up and passes them in.
   */
  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull EditText mCode,
      @NonNull TextView mCodeHint, @NonNull ImageView mCodeImg, @NonNull Button mCommit,
      @NonNull SimpleDraweeView mGift, @NonNull TextView mQqHint, @NonNull EditText mQqText,
      @NonNull EditText mReportText, @NonNull TextView mTextNumHint) {
    this.rootView = rootView;
    this.mCode = mCode;
    this.mCodeHint = mCodeHint;
    this.mCodeImg = mCodeImg;
    this.mCommit = mCommit;
    this.mGift = mGift;
    this.mQqHint = mQqHint;
    this.mQqText = mQqText;
    this.mReportText = mReportText;
    this.mTextNumHint = mTextNumHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so the parent only supplies layout
    // params; a null parent with attachToParent true would throw NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    // Each lookup first stores its ID in id, then breaks out on null; a tree missing only mCommit
    // has already matched mCode, mCodeHint and mCodeImg, and id ends as R.id.mCommit.
    missingId: {
      id = R.id.mCode;
      EditText mCode = ViewBindings.findChildViewById(rootView, id);
      if (mCode == null) {
        break missingId;
      }

      id = R.id.mCodeHint;
      TextView mCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (mCodeHint == null) {
        break missingId;
      }

      id = R.id.mCodeImg;
      ImageView mCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (mCodeImg == null) {
        break missingId;
      }

      id = R.id.mCommit;
      Button mCommit = ViewBindings.findChildViewById(rootView, id);
      if (mCommit == null) {
        break missingId;
      }

      id = R.id.mGift;
      SimpleDraweeView mGift = ViewBindings.findChildViewById(rootView, id);
      if (mGift == null) {
        break missingId;
      }

      id = R.id.mQqHint;
      TextView mQqHint = ViewBindings.findChildViewById(rootView, id);
      if (mQqHint == null) {
        break missingId;
      }

      id = R.id.mQqText;
      EditText mQqText = ViewBindings.findChildViewById(rootView, id);
      if (mQqText == null) {
        break missingId;
      }

      id = R.id.mReportText;
      EditText mReportText = ViewBindings.findChildViewById(rootView, id);
      if (mReportText == null) {
        break missingId;
      }

      id = R.id.mTextNumHint;
      TextView mTextNumHint = ViewBindings.findChildViewById(rootView, id);
      if (mTextNumHint == null) {
        break missingId;
      }

      return new FragmentReportBinding((LinearLayout) rootView, mCode, mCodeHint, mCodeImg, mCommit,
          mGift, mQqHint, mQqText, mReportText, mTextNumHint);
    }
    // getResourceName turns the numeric ID into the package:type/entry form, so the message names,
    // for example, id/mCommit rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if reporting the missing view returns normally; the caller then receives null
    // instead of a binding.
    return null;
  }
}
