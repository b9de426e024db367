/*
 * Wraps the competition_info_layout layout, a LinearLayout root with two TextViews and a
 * CountDownTimerView, found by the ids competition_info, guess_tag and start_time. inflate builds
 * the tree and passes its root to bind. bind looks up each child in that order and builds the
 * holder only when all three are found; otherwise it reports the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class CompetitionInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView competitionInfo;

  @NonNull
  public final TextView guessTag;

  /**
   * The view that bind finds for start_time must be a CountDownTimerView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final CountDownTimerView startTime;

  private CompetitionInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView competitionInfo, @NonNull TextView guessTag,
      @NonNull CountDownTimerView startTime) {
    this.rootView = rootView;
    this.competitionInfo = competitionInfo;
    this.guessTag = guessTag;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompetitionInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, while a
    // non-null parent is still used for its layout params.
    View root = inflater.inflate(R.layout.competition_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompetitionInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.competition_info;
      TextView competitionInfo = ViewBindings.findChildViewById(rootView, id);
      if (competitionInfo == null) {
        break missingId;
      }

      // The lookups run in this order, so if both guess_tag and start_time are absent the error
      // names guess_tag.
      id = R.id.guess_tag;
      TextView guessTag = ViewBindings.findChildViewById(rootView, id);
      if (guessTag == null) {
        break missingId;
      }

      id = R.id.start_time;
      CountDownTimerView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      return new CompetitionInfoLayoutBinding((LinearLayout) rootView, competitionInfo, guessTag,
          startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
