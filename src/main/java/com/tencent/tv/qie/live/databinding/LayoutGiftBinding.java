/*
 * Binds the layout_gift layout, a RelativeLayout root holding blue and red hint and score
 * TextViews, two AnimatorTextView current scores and a ProgressParent, all exposed as final
 * fields. mGiftParent is not looked up by ID; it is the root itself. bind checks seven child IDs
 * in a fixed order, blue before red, and builds the binding only when every one is found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import tv.douyu.giftpk.AnimatorTextView;
import tv.douyu.giftpk.ProgressParent;

public final class LayoutGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mBlueHint;

  @NonNull
  public final TextView mBlueScore;

  @NonNull
  public final AnimatorTextView mCurrentScoreBlue;

  @NonNull
  public final AnimatorTextView mCurrentScoreRed;

  /**
   * Same object as rootView, so anything changed through it applies to the whole layout root.
   */
  @NonNull
  public final RelativeLayout mGiftParent;

  @NonNull
  public final ProgressParent mProgressParent;

  @NonNull
  public final TextView mRedHint;

  @NonNull
  public final TextView mRedScore;

  private LayoutGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView mBlueHint,
      @NonNull TextView mBlueScore, @NonNull AnimatorTextView mCurrentScoreBlue,
      @NonNull AnimatorTextView mCurrentScoreRed, @NonNull RelativeLayout mGiftParent,
      @NonNull ProgressParent mProgressParent, @NonNull TextView mRedHint,
      @NonNull TextView mRedScore) {
    this.rootView = rootView;
    this.mBlueHint = mBlueHint;
    this.mBlueScore = mBlueScore;
    this.mCurrentScoreBlue = mCurrentScoreBlue;
    this.mCurrentScoreRed = mCurrentScoreRed;
    this.mGiftParent = mGiftParent;
    this.mProgressParent = mProgressParent;
    this.mRedHint = mRedHint;
    this.mRedScore = mRedScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.layout_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is mBlueHint, mBlueScore, mCurrentScoreBlue, mCurrentScoreRed, mProgressParent,
      // mRedHint, mRedScore; the first one not found is the one reported.
      id = R.id.mBlueHint;
      TextView mBlueHint = ViewBindings.findChildViewById(rootView, id);
      if (mBlueHint == null) {
        break missingId;
      }

      id = R.id.mBlueScore;
      TextView mBlueScore = ViewBindings.findChildViewById(rootView, id);
      if (mBlueScore == null) {
        break missingId;
      }

      id = R.id.mCurrentScoreBlue;
      AnimatorTextView mCurrentScoreBlue = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentScoreBlue == null) {
        break missingId;
      }

      id = R.id.mCurrentScoreRed;
      AnimatorTextView mCurrentScoreRed = ViewBindings.findChildViewById(rootView, id);
      if (mCurrentScoreRed == null) {
        break missingId;
      }

      // The root layout itself serves as the gift parent
      RelativeLayout mGiftParent = (RelativeLayout) rootView;

      // id is not reassigned for mGiftParent, so before this line it still holds the
      // mCurrentScoreRed ID; it is overwritten here before any later break can use it.
      id = R.id.mProgressParent;
      ProgressParent mProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (mProgressParent == null) {
        break missingId;
      }

      id = R.id.mRedHint;
      TextView mRedHint = ViewBindings.findChildViewById(rootView, id);
      if (mRedHint == null) {
        break missingId;
      }

      id = R.id.mRedScore;
      TextView mRedScore = ViewBindings.findChildViewById(rootView, id);
      if (mRedScore == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mGiftParent.
      return new LayoutGiftBinding((RelativeLayout) rootView, mBlueHint, mBlueScore,
          mCurrentScoreBlue, mCurrentScoreRed, mGiftParent, mProgressParent, mRedHint, mRedScore);
    }
    // No missing-ID report covers the root itself. A root that is not a RelativeLayout fails at
    // the earlier mGiftParent cast with ClassCastException, and only after the four score lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
