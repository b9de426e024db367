/*
 * Wraps the new_play_score layout in a typed holder. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id, checks that it is present and hands the results
 * to the private constructor for final public fields. The root RelativeLayout also serves as
 * mContent, so that field needs no lookup. Callers can instead call bind on a root inflated
 * elsewhere, and afterwards they read the fields directly.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class NewPlayScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mBg;

  @NonNull
  public final RelativeLayout mContent;

  @NonNull
  public final TextView mFirstTeam;

  @NonNull
  public final TextView mScore;

  @NonNull
  public final TextView mSecondTeam;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final RelativeLayout relativeLayout3;

  private NewPlayScoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mBg,
      @NonNull RelativeLayout mContent, @NonNull TextView mFirstTeam, @NonNull TextView mScore,
      @NonNull TextView mSecondTeam, @NonNull TextView mTime,
      @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.mBg = mBg;
    this.mContent = mContent;
    this.mFirstTeam = mFirstTeam;
    this.mScore = mScore;
    this.mSecondTeam = mSecondTeam;
    this.mTime = mTime;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPlayScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPlayScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false leaves
    // attaching to attachToParent alone; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.new_play_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPlayScoreBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after it names that view; for example, if mScore is absent, id equals R.id.mScore, and
    // mSecondTeam onward are never searched.
    missingId: {
      id = R.id.mBg;
      ImageView mBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mBg == null) {
        break missingId;
      }

      // The root itself is taken as mContent, so this step cannot fail; rootView must be a
      // RelativeLayout or the cast throws ClassCastException.
      RelativeLayout mContent = (RelativeLayout) rootView;

      id = R.id.mFirstTeam;
      TextView mFirstTeam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mFirstTeam == null) {
        break missingId;
      }

      id = R.id.mScore;
      TextView mScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mScore == null) {
        break missingId;
      }

      id = R.id.mSecondTeam;
      TextView mSecondTeam = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSecondTeam == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      return new NewPlayScoreBinding((RelativeLayout) rootView, mBg, mContent, mFirstTeam, mScore,
          mSecondTeam, mTime, relativeLayout3);
    }
    // Reached only through a break; the message goes to BindingErrors.fail, and null is returned
    // if that call comes back.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
