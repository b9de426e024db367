/*
 * Binds the layout_act_tasks_star_anim_view layout, whose RoundLayout root holds three
 * LottieAnimationView fields, each paired with an ImageView field with a Dark suffix, plus one
 * TextView. The inflate overloads produce the view tree, and bind resolves all seven children by
 * id before the private constructor stores them. Nothing in the binding switches between an
 * animation view and its dark image or starts any animation. It only hands both views to the
 * caller.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

import tv.douyu.view.view.RoundLayout;

public final class LayoutActTasksStarAnimViewBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  /**
   * Typed as LottieAnimationView here, whereas the start_1 id in the reach-info layout is bound as
   * an ImageView. The declared type must match the widget in this layout's XML, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView start1;

  @NonNull
  public final ImageView start1Dark;

  @NonNull
  public final LottieAnimationView start2;

  @NonNull
  public final ImageView start2Dark;

  @NonNull
  public final LottieAnimationView start3;

  @NonNull
  public final ImageView start3Dark;

  @NonNull
  public final TextView startHint;

  private LayoutActTasksStarAnimViewBinding(@NonNull RoundLayout rootView,
      @NonNull LottieAnimationView start1, @NonNull ImageView start1Dark,
      @NonNull LottieAnimationView start2, @NonNull ImageView start2Dark,
      @NonNull LottieAnimationView start3, @NonNull ImageView start3Dark,
      @NonNull TextView startHint) {
    this.rootView = rootView;
    this.start1 = start1;
    this.start1Dark = start1Dark;
    this.start2 = start2;
    this.start2Dark = start2Dark;
    this.start3 = start3;
    this.start3Dark = start3Dark;
    this.startHint = startHint;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActTasksStarAnimViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActTasksStarAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation so that root, not the parent, is returned. Attaching
    // then happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_act_tasks_star_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActTasksStarAnimViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order light view, dark view for each index, then the hint. For example, a
    // missing start_2_dark leaves id at R.id.start_2_dark and skips start_3, start_3_dark and
    // start_hint.
    missingId: {
      id = R.id.start_1;
      LottieAnimationView start1 = ViewBindings.findChildViewById(rootView, id);
      if (start1 == null) {
        break missingId;
      }

      id = R.id.start_1_dark;
      ImageView start1Dark = ViewBindings.findChildViewById(rootView, id);
      if (start1Dark == null) {
        break missingId;
      }

      id = R.id.start_2;
      LottieAnimationView start2 = ViewBindings.findChildViewById(rootView, id);
      if (start2 == null) {
        break missingId;
      }

      id = R.id.start_2_dark;
      ImageView start2Dark = ViewBindings.findChildViewById(rootView, id);
      if (start2Dark == null) {
        break missingId;
      }

      id = R.id.start_3;
      LottieAnimationView start3 = ViewBindings.findChildViewById(rootView, id);
      if (start3 == null) {
        break missingId;
      }

      id = R.id.start_3_dark;
      ImageView start3Dark = ViewBindings.findChildViewById(rootView, id);
      if (start3Dark == null) {
        break missingId;
      }

      id = R.id.start_hint;
      TextView startHint = ViewBindings.findChildViewById(rootView, id);
      if (startHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RoundLayout, the type getRoot returns.
      return new LayoutActTasksStarAnimViewBinding((RoundLayout) rootView, start1, start1Dark,
          start2, start2Dark, start3, start3Dark, startHint);
    }
    // The message names the first missing id in full package:type/entry form for
    // BindingErrors.reportMissingView. If that call returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
