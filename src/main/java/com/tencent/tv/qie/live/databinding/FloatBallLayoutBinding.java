/*
 * Binds float_ball_layout, a ConstraintLayout holding an image view and a text view, to a holder
 * with typed fields. inflate produces the tree and calls bind, which finds both children by ID
 * beneath the root. Any miss is reported through BindingErrors with the resource name of the first
 * absent ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FloatBallLayoutBinding binding for R.layout.float_ball_layout
 *
 */
public final class FloatBallLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFloatBall;

  @NonNull
  public final TextView tvFloatSpeed;

  private FloatBallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFloatBall, @NonNull TextView tvFloatSpeed) {
    this.rootView = rootView;
    this.ivFloatBall = ivFloatBall;
    this.tvFloatSpeed = tvFloatSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatBallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView rather than by the inflater, so parent
    // must be non-null whenever it is true.
    View root = inflater.inflate(R.layout.float_ball_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatBallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // iv_float_ball is looked up first and tv_float_speed second; the break leaves id set to
    // whichever lookup returned null.
    missingId: {
      id = R.id.iv_float_ball;
      ImageView ivFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatBall == null) {
        break missingId;
      }

      id = R.id.tv_float_speed;
      TextView tvFloatSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatSpeed == null) {
        break missingId;
      }

      // Constructed only after both children resolve, so the public fields of a returned instance
      // are never null.
      return new FloatBallLayoutBinding((ConstraintLayout) rootView, ivFloatBall, tvFloatSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
