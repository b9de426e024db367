/*
 * Binds the love_moment_layout layout, exposing an ImageView, a GiftViewPlayer, a TextView and a
 * CountDownTextView under a ConstraintLayout root. Callers get a binding from inflate, or from
 * bind on an existing tree. bind confirms all four ids before constructing the object. The binding
 * only holds references and starts no playback or countdown itself.
 */
package com.tencent.tv.qie.act2021.databinding;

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

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class LoveMomentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoveMoment;

  @NonNull
  public final GiftViewPlayer loveMomentPlayer;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final CountDownTextView tvTime;

  private LoveMomentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoveMoment, @NonNull GiftViewPlayer loveMomentPlayer,
      @NonNull TextView tvDes, @NonNull CountDownTextView tvTime) {
    this.rootView = rootView;
    this.ivLoveMoment = ivLoveMoment;
    this.loveMomentPlayer = loveMomentPlayer;
    this.tvDes = tvDes;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveMomentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveMomentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives root the parent's layout params and
    // returns root rather than the parent. A true attachToParent then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.love_moment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveMomentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id holding that id. For example, if love_moment_player
    // is absent, id is R.id.love_moment_player, and tv_des and tv_time are not searched.
    missingId: {
      id = R.id.iv_love_moment;
      ImageView ivLoveMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivLoveMoment == null) {
        break missingId;
      }

      id = R.id.love_moment_player;
      GiftViewPlayer loveMomentPlayer = ViewBindings.findChildViewById(rootView, id);
      if (loveMomentPlayer == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CountDownTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot.
      return new LoveMomentLayoutBinding((ConstraintLayout) rootView, ivLoveMoment, loveMomentPlayer,
          tvDes, tvTime);
    }
    // getResourceName gives the failing id's full name for the message sent to
    // BindingErrors.reportMissingView. If that call returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
