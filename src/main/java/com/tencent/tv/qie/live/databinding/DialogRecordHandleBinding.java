/*
 * Binds the views of the dialog_record_handle layout so callers reach its seven child views
 * through typed final fields instead of repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root to bind directly. bind looks up each required ID in a fixed order and builds the instance
 * only when all of them are found. The first absent ID is reported by its resource name through
 * BindingErrors. The root returned by getRoot must be a LinearLayout, because bind casts it.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogRecordHandleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guessIv1;

  @NonNull
  public final ImageView guessIv2;

  @NonNull
  public final RelativeLayout guessRl1;

  @NonNull
  public final RelativeLayout guessRl2;

  @NonNull
  public final TextView guessTitle;

  @NonNull
  public final TextView guessTv1;

  @NonNull
  public final TextView guessTv2;

  /**
   * Private, so instances come only from bind, which has already resolved every argument from the
   * layout.
   */
  private DialogRecordHandleBinding(@NonNull LinearLayout rootView, @NonNull ImageView guessIv1,
      @NonNull ImageView guessIv2, @NonNull RelativeLayout guessRl1,
      @NonNull RelativeLayout guessRl2, @NonNull TextView guessTitle, @NonNull TextView guessTv1,
      @NonNull TextView guessTv2) {
    this.rootView = rootView;
    this.guessIv1 = guessIv1;
    this.guessIv2 = guessIv2;
    this.guessRl1 = guessRl1;
    this.guessRl2 = guessRl2;
    this.guessTitle = guessTitle;
    this.guessTv1 = guessTv1;
    this.guessTv2 = guessTv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordHandleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container;
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater returns
    // the parent instead of the inflated layout, and bind needs the layout root. The parent is
    // still passed so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.dialog_record_handle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHandleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id holds the first missing ID and
    // later views are never looked up. For example, if guess_iv2 is absent, guess_iv1 is found,
    // then the break leaves id = R.id.guess_iv2.
    missingId: {
      id = R.id.guess_iv1;
      ImageView guessIv1 = ViewBindings.findChildViewById(rootView, id);
      if (guessIv1 == null) {
        break missingId;
      }

      id = R.id.guess_iv2;
      ImageView guessIv2 = ViewBindings.findChildViewById(rootView, id);
      if (guessIv2 == null) {
        break missingId;
      }

      id = R.id.guess_rl1;
      RelativeLayout guessRl1 = ViewBindings.findChildViewById(rootView, id);
      if (guessRl1 == null) {
        break missingId;
      }

      id = R.id.guess_rl2;
      RelativeLayout guessRl2 = ViewBindings.findChildViewById(rootView, id);
      if (guessRl2 == null) {
        break missingId;
      }

      id = R.id.guess_title;
      TextView guessTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessTitle == null) {
        break missingId;
      }

      id = R.id.guess_tv1;
      TextView guessTv1 = ViewBindings.findChildViewById(rootView, id);
      if (guessTv1 == null) {
        break missingId;
      }

      id = R.id.guess_tv2;
      TextView guessTv2 = ViewBindings.findChildViewById(rootView, id);
      if (guessTv2 == null) {
        break missingId;
      }

      return new DialogRecordHandleBinding((LinearLayout) rootView, guessIv1, guessIv2, guessRl1,
          guessRl2, guessTitle, guessTv1, guessTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
