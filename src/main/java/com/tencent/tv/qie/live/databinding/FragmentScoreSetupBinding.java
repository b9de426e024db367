/*
 * Wraps a view tree inflated from the fragment_score_setup layout and exposes twenty-seven of its
 * descendant views as typed final fields alongside the LinearLayout root. Callers get an instance
 * from either inflate overload or from bind on an existing tree. Inflate always ends in bind,
 * which looks up every required ID in a fixed order and then either builds the binding or reports
 * the first ID it could not find. Once built, the binding holds nothing but these view references.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the root through
 * getRoot.
 */
public final class FragmentScoreSetupBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private; outside code reaches it through getRoot, which
   * narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is final, non-null by contract and assigned exactly once in the
   * constructor from the lookups in bind, so it keeps pointing at the same view object for the
   * binding's lifetime.
   */
  @NonNull
  public final AppCompatRadioButton mCountdown;

  @NonNull
  public final ImageView mFirstAdd;

  @NonNull
  public final ImageView mFirstReduce;

  @NonNull
  public final TextView mFirstTeam;

  @NonNull
  public final EditText mFirstTeamName;

  @NonNull
  public final TextView mFirstText;

  @NonNull
  public final AppCompatRadioButton mLeftBottom;

  @NonNull
  public final AppCompatRadioButton mLeftTop;

  @NonNull
  public final AppCompatRadioButton mNone;

  @NonNull
  public final View mNoneContent;

  @NonNull
  public final Button mPause;

  @NonNull
  public final RadioGroup mPositionGroup;

  @NonNull
  public final AppCompatRadioButton mPositive;

  @NonNull
  public final RelativeLayout mPositiveContent;

  @NonNull
  public final Button mReset;

  @NonNull
  public final AppCompatRadioButton mRightBottom;

  @NonNull
  public final AppCompatRadioButton mRightTop;

  @NonNull
  public final TextView mScore;

  @NonNull
  public final ImageView mSecondAdd;

  @NonNull
  public final ImageView mSecondReduce;

  @NonNull
  public final TextView mSecondTeam;

  @NonNull
  public final EditText mSecondTeamName;

  @NonNull
  public final TextView mSecondText;

  @NonNull
  public final Button mStart;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final RadioGroup mTimeGroup;

  @NonNull
  public final TextView mTimeSelect;

  /**
   * Private, so bind is the only way to create an instance, and every field has passed the null
   * check there before it is stored.
   */
  private FragmentScoreSetupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton mCountdown, @NonNull ImageView mFirstAdd,
      @NonNull ImageView mFirstReduce, @NonNull TextView mFirstTeam,
      @NonNull EditText mFirstTeamName, @NonNull TextView mFirstText,
      @NonNull AppCompatRadioButton mLeftBottom, @NonNull AppCompatRadioButton mLeftTop,
      @NonNull AppCompatRadioButton mNone, @NonNull View mNoneContent, @NonNull Button mPause,
      @NonNull RadioGroup mPositionGroup, @NonNull AppCompatRadioButton mPositive,
      @NonNull RelativeLayout mPositiveContent, @NonNull Button mReset,
      @NonNull AppCompatRadioButton mRightBottom, @NonNull AppCompatRadioButton mRightTop,
      @NonNull TextView mScore, @NonNull ImageView mSecondAdd, @NonNull ImageView mSecondReduce,
      @NonNull TextView mSecondTeam, @NonNull EditText mSecondTeamName,
      @NonNull TextView mSecondText, @NonNull Button mStart, @NonNull TextView mTime,
      @NonNull RadioGroup mTimeGroup, @NonNull TextView mTimeSelect) {
    this.rootView = rootView;
    this.mCountdown = mCountdown;
    this.mFirstAdd = mFirstAdd;
    this.mFirstReduce = mFirstReduce;
    this.mFirstTeam = mFirstTeam;
    this.mFirstTeamName = mFirstTeamName;
    this.mFirstText = mFirstText;
    this.mLeftBottom = mLeftBottom;
    this.mLeftTop = mLeftTop;
    this.mNone = mNone;
    this.mNoneContent = mNoneContent;
    this.mPause = mPause;
    this.mPositionGroup = mPositionGroup;
    this.mPositive = mPositive;
    this.mPositiveContent = mPositiveContent;
    this.mReset = mReset;
    this.mRightBottom = mRightBottom;
    this.mRightTop = mRightTop;
    this.mScore = mScore;
    this.mSecondAdd = mSecondAdd;
    this.mSecondReduce = mSecondReduce;
    this.mSecondTeam = mSecondTeam;
    this.mSecondTeamName = mSecondTeamName;
    this.mSecondText = mSecondText;
    this.mStart = mStart;
    this.mTime = mTime;
    this.mTimeGroup = mTimeGroup;
    this.mTimeSelect = mTimeSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoreSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoreSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, yet a non-null parent is still
    // used to generate layout parameters for the root, so the root's layout attributes from the
    // XML are kept.
    View root = inflater.inflate(R.layout.fragment_score_setup, parent, false);
    // Attaching by hand here means the method still returns a binding for the layout root rather
    // than for the parent; attachToParent true requires a non-null parent because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind, so inflate and bind fail the same way when the layout lacks
    // a required ID.
    return bind(root);
  }

  @NonNull
  public static FragmentScoreSetupBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was missing.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path. Views are checked in the order written, so if several are missing only the first is
    // reported; a tree lacking both mPause and mStart reports mPause.
    missingId: {
      id = R.id.mCountdown;
      // findChildViewById is generic, so its result is cast to the local's type on assignment; a
      // view with this ID but of a different class throws ClassCastException here rather than
      // taking the null branch.
      AppCompatRadioButton mCountdown = ViewBindings.findChildViewById(rootView, id);
      if (mCountdown == null) {
        break missingId;
      }

      id = R.id.mFirstAdd;
      ImageView mFirstAdd = ViewBindings.findChildViewById(rootView, id);
      if (mFirstAdd == null) {
        break missingId;
      }

      id = R.id.mFirstReduce;
      ImageView mFirstReduce = ViewBindings.findChildViewById(rootView, id);
      if (mFirstReduce == null) {
        break missingId;
      }

      id = R.id.mFirstTeam;
      TextView mFirstTeam = ViewBindings.findChildViewById(rootView, id);
      if (mFirstTeam == null) {
        break missingId;
      }

      id = R.id.mFirstTeamName;
      EditText mFirstTeamName = ViewBindings.findChildViewById(rootView, id);
      if (mFirstTeamName == null) {
        break missingId;
      }

      id = R.id.mFirstText;
      TextView mFirstText = ViewBindings.findChildViewById(rootView, id);
      if (mFirstText == null) {
        break missingId;
      }

      id = R.id.mLeftBottom;
      AppCompatRadioButton mLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLeftBottom == null) {
        break missingId;
      }

      id = R.id.mLeftTop;
      AppCompatRadioButton mLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (mLeftTop == null) {
        break missingId;
      }

      id = R.id.mNone;
      AppCompatRadioButton mNone = ViewBindings.findChildViewById(rootView, id);
      if (mNone == null) {
        break missingId;
      }

      id = R.id.mNoneContent;
      View mNoneContent = ViewBindings.findChildViewById(rootView, id);
      if (mNoneContent == null) {
        break missingId;
      }

      id = R.id.mPause;
      Button mPause = ViewBindings.findChildViewById(rootView, id);
      if (mPause == null) {
        break missingId;
      }

      id = R.id.mPositionGroup;
      RadioGroup mPositionGroup = ViewBindings.findChildViewById(rootView, id);
      if (mPositionGroup == null) {
        break missingId;
      }

      id = R.id.mPositive;
      AppCompatRadioButton mPositive = ViewBindings.findChildViewById(rootView, id);
      if (mPositive == null) {
        break missingId;
      }

      id = R.id.mPositiveContent;
      RelativeLayout mPositiveContent = ViewBindings.findChildViewById(rootView, id);
      if (mPositiveContent == null) {
        break missingId;
      }

      id = R.id.mReset;
      Button mReset = ViewBindings.findChildViewById(rootView, id);
      if (mReset == null) {
        break missingId;
      }

      id = R.id.mRightBottom;
      AppCompatRadioButton mRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (mRightBottom == null) {
        break missingId;
      }

      id = R.id.mRightTop;
      AppCompatRadioButton mRightTop = ViewBindings.findChildViewById(rootView, id);
      if (mRightTop == null) {
        break missingId;
      }

      id = R.id.mScore;
      TextView mScore = ViewBindings.findChildViewById(rootView, id);
      if (mScore == null) {
        break missingId;
      }

      id = R.id.mSecondAdd;
      ImageView mSecondAdd = ViewBindings.findChildViewById(rootView, id);
      if (mSecondAdd == null) {
        break missingId;
      }

      id = R.id.mSecondReduce;
      ImageView mSecondReduce = ViewBindings.findChildViewById(rootView, id);
      if (mSecondReduce == null) {
        break missingId;
      }

      id = R.id.mSecondTeam;
      TextView mSecondTeam = ViewBindings.findChildViewById(rootView, id);
      if (mSecondTeam == null) {
        break missingId;
      }

      id = R.id.mSecondTeamName;
      EditText mSecondTeamName = ViewBindings.findChildViewById(rootView, id);
      if (mSecondTeamName == null) {
        break missingId;
      }

      id = R.id.mSecondText;
      TextView mSecondText = ViewBindings.findChildViewById(rootView, id);
      if (mSecondText == null) {
        break missingId;
      }

      id = R.id.mStart;
      Button mStart = ViewBindings.findChildViewById(rootView, id);
      if (mStart == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mTimeGroup;
      RadioGroup mTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (mTimeGroup == null) {
        break missingId;
      }

      id = R.id.mTimeSelect;
      TextView mTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (mTimeSelect == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast requires the layout root to
      // be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentScoreSetupBinding((LinearLayout) rootView, mCountdown, mFirstAdd,
          mFirstReduce, mFirstTeam, mFirstTeamName, mFirstText, mLeftBottom, mLeftTop, mNone,
          mNoneContent, mPause, mPositionGroup, mPositive, mPositiveContent, mReset, mRightBottom,
          mRightTop, mScore, mSecondAdd, mSecondReduce, mSecondTeam, mSecondTeamName, mSecondText,
          mStart, mTime, mTimeGroup, mTimeSelect);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, for example ending in id/mCountdown when the
    // very first lookup failed.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns instead of throwing, in which case the caller
    // receives null.
    return null;
  }
}
