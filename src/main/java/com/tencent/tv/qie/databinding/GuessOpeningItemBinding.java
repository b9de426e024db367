/*
 * Binds the guess_opening_item layout, a LinearLayout with two TextViews and a RecyclerView, to
 * typed fields. The inflate overloads build the tree and defer to bind, which looks up guess_num,
 * guess_options and guess_title in that order and builds the holder only if all are found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GuessOpeningItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guessNum;

  /**
   * The anchor item layout uses the same ID name, but each bind searches only under its own
   * rootView, so the two never mix.
   */
  @NonNull
  public final RecyclerView guessOptions;

  /**
   * Declared as TextView, so any TextView subclass under this ID binds here; a view of an
   * unrelated class would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView guessTitle;

  private GuessOpeningItemBinding(@NonNull LinearLayout rootView, @NonNull TextView guessNum,
      @NonNull RecyclerView guessOptions, @NonNull TextView guessTitle) {
    this.rootView = rootView;
    this.guessNum = guessNum;
    this.guessOptions = guessOptions;
    this.guessTitle = guessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessOpeningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessOpeningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guess_opening_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessOpeningItemBinding bind(@NonNull View rootView) {
    int id;
    // If guess_num is missing the block exits before guess_options or guess_title are searched.
    missingId: {
      id = R.id.guess_num;
      TextView guessNum = ViewBindings.findChildViewById(rootView, id);
      if (guessNum == null) {
        break missingId;
      }

      id = R.id.guess_options;
      RecyclerView guessOptions = ViewBindings.findChildViewById(rootView, id);
      if (guessOptions == null) {
        break missingId;
      }

      id = R.id.guess_title;
      TextView guessTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessTitle == null) {
        break missingId;
      }

      return new GuessOpeningItemBinding((LinearLayout) rootView, guessNum, guessOptions,
          guessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
