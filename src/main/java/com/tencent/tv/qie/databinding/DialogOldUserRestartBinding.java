/*
 * Binds the dialog_old_user_restart layout, exposing the prize button image, the reward hint text,
 * the reward RecyclerView and the user name text as typed fields. Callers either use one of the
 * two inflate overloads, which delegate to bind, or call bind on a view they already inflated. In
 * both paths bind looks up all four children before calling the constructor, so an instance with
 * some fields unfilled is never created.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogOldUserRestartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRecivePrize;

  @NonNull
  public final TextView rewardHint;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final TextView userName;

  private DialogOldUserRestartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRecivePrize, @NonNull TextView rewardHint,
      @NonNull RecyclerView rewardList, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btnRecivePrize = btnRecivePrize;
    this.rewardHint = rewardHint;
    this.rewardList = rewardList;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOldUserRestartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOldUserRestartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attachment happens manually
    // afterwards, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_old_user_restart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOldUserRestartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first absent child. If both reward_hint and
    // user_name are missing, only reward_hint is reported.
    missingId: {
      id = R.id.btn_recive_prize;
      ImageView btnRecivePrize = ViewBindings.findChildViewById(rootView, id);
      if (btnRecivePrize == null) {
        break missingId;
      }

      id = R.id.reward_hint;
      TextView rewardHint = ViewBindings.findChildViewById(rootView, id);
      if (rewardHint == null) {
        break missingId;
      }

      id = R.id.reward_list;
      // Only the view is found here; giving the RecyclerView an adapter and a layout manager is
      // left to the caller.
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all four lookups have succeeded.
      return new DialogOldUserRestartBinding((ConstraintLayout) rootView, btnRecivePrize,
          rewardHint, rewardList, userName);
    }
    // id still holds the ID whose lookup failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
