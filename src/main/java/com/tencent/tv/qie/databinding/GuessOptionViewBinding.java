/*
 * Binds the guess_option_view layout, a LinearLayout holding a divider, an inner LinearLayout, two
 * TextViews, a ProgressBar and a TintTextView, to typed fields. Unlike the other fields,
 * llContainer is not found by ID: bind takes it from the root, so it and getRoot() are the same
 * object. inflate builds the tree and defers to bind, which searches six IDs in order and builds
 * the holder only when all are found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GuessOptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Refers to the same LinearLayout that getRoot returns, so changes made through one show through
   * the other.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final TextView optionJoin;

  @NonNull
  public final TextView optionOdds;

  @NonNull
  public final ProgressBar optionProgress;

  @NonNull
  public final TintTextView optionTitle;

  private GuessOptionViewBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llOption,
      @NonNull TextView optionJoin, @NonNull TextView optionOdds,
      @NonNull ProgressBar optionProgress, @NonNull TintTextView optionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.llContainer = llContainer;
    this.llOption = llOption;
    this.optionJoin = optionJoin;
    this.optionOdds = optionOdds;
    this.optionProgress = optionProgress;
    this.optionTitle = optionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guess_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessOptionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // divider is typed as plain View, so a widget of any class with this ID satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      LinearLayout llContainer = (LinearLayout) rootView;

      // The root cast above has already run, so a root of another type throws ClassCastException
      // before ll_option is searched, instead of reaching the missing-ID path.
      id = R.id.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.option_join;
      TextView optionJoin = ViewBindings.findChildViewById(rootView, id);
      if (optionJoin == null) {
        break missingId;
      }

      id = R.id.option_odds;
      TextView optionOdds = ViewBindings.findChildViewById(rootView, id);
      if (optionOdds == null) {
        break missingId;
      }

      id = R.id.option_progress;
      // A view of another class under option_progress throws ClassCastException here rather than
      // taking the missing-ID path.
      ProgressBar optionProgress = ViewBindings.findChildViewById(rootView, id);
      if (optionProgress == null) {
        break missingId;
      }

      id = R.id.option_title;
      TintTextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContainer.
      return new GuessOptionViewBinding((LinearLayout) rootView, divider, llContainer, llOption,
          optionJoin, optionOdds, optionProgress, optionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
