/*
 * Binds float_window_big, a LinearLayout whose root also serves as bigWindowLayout, together with
 * four text views. inflate creates the tree and calls bind, which takes the root itself as
 * bigWindowLayout and looks up the four text views by ID in a fixed order. The holder is built
 * only when all four are found; otherwise the name of the first missing ID goes to BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FloatWindowBigBinding binding for R.layout.float_window_big
 *
 */
public final class FloatWindowBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so no child is searched for this
   * field.
   */
  @NonNull
  public final LinearLayout bigWindowLayout;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvBackLive;

  @NonNull
  public final TextView tvMic;

  @NonNull
  public final TextView tvSmall;

  private FloatWindowBigBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bigWindowLayout, @NonNull TextView tvBackHome,
      @NonNull TextView tvBackLive, @NonNull TextView tvMic, @NonNull TextView tvSmall) {
    this.rootView = rootView;
    this.bigWindowLayout = bigWindowLayout;
    this.tvBackHome = tvBackHome;
    this.tvBackLive = tvBackLive;
    this.tvMic = tvMic;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatWindowBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatWindowBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_window_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatWindowBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, because bigWindowLayout is the root itself; a
      // root of another type throws ClassCastException here, before any lookup runs.
      LinearLayout bigWindowLayout = (LinearLayout) rootView;

      // Lookups follow the order tv_back_home, tv_back_live, tv_mic, tv_small, and id is set
      // before each one, so after a break it names the first one missing, e.g. tv_mic when the
      // first two exist and it does not.
      id = R.id.tv_back_home;
      TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tv_back_live;
      TextView tvBackLive = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLive == null) {
        break missingId;
      }

      id = R.id.tv_mic;
      TextView tvMic = ViewBindings.findChildViewById(rootView, id);
      if (tvMic == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      return new FloatWindowBigBinding((LinearLayout) rootView, bigWindowLayout, tvBackHome,
          tvBackLive, tvMic, tvSmall);
    }
    // Turns the ID left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
