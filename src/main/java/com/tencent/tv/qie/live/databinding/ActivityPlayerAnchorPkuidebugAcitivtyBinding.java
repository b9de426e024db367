/*
 * Inflates the activity_player_anchor_pkuidebug_acitivty layout and keeps typed references to its
 * LinearLayout root and nine views inside it. Both inflate overloads end in bind. bind looks each
 * ID up under the root in a fixed order and calls the private constructor only when all nine are
 * found, so every instance has all fields filled. When a lookup returns null, bind stops there and
 * passes that ID's resource name to BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import tv.douyu.giftpk.PlayerAnchorPKWidget;

public final class ActivityPlayerAnchorPkuidebugAcitivtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aWin;

  @NonNull
  public final TextView bWin;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView gift;

  @NonNull
  public final RelativeLayout mDebugLayout;

  @NonNull
  public final TextView ping;

  @NonNull
  public final TextView showDialog;

  @NonNull
  public final TextView start;

  @NonNull
  public final PlayerAnchorPKWidget widget;

  private ActivityPlayerAnchorPkuidebugAcitivtyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aWin, @NonNull TextView bWin, @NonNull TextView end, @NonNull TextView gift,
      @NonNull RelativeLayout mDebugLayout, @NonNull TextView ping, @NonNull TextView showDialog,
      @NonNull TextView start, @NonNull PlayerAnchorPKWidget widget) {
    this.rootView = rootView;
    this.aWin = aWin;
    this.bWin = bWin;
    this.end = end;
    this.gift = gift;
    this.mDebugLayout = mDebugLayout;
    this.ping = ping;
    this.showDialog = showDialog;
    this.start = start;
    this.widget = widget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerAnchorPkuidebugAcitivtyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_* attributes get no LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerAnchorPkuidebugAcitivtyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this call return the layout root itself rather than
    // parent, which is what bind needs; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_player_anchor_pkuidebug_acitivty, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerAnchorPkuidebugAcitivtyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it still holds the ID that failed. Lookups
    // run in field order and only the first missing view is reported: if a_win is found but b_win
    // is not, id equals R.id.b_win when the block is left.
    missingId: {
      id = R.id.a_win;
      TextView aWin = ViewBindings.findChildViewById(rootView, id);
      if (aWin == null) {
        break missingId;
      }

      id = R.id.b_win;
      TextView bWin = ViewBindings.findChildViewById(rootView, id);
      if (bWin == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.gift;
      TextView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.mDebugLayout;
      RelativeLayout mDebugLayout = ViewBindings.findChildViewById(rootView, id);
      if (mDebugLayout == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.showDialog;
      TextView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.widget;
      PlayerAnchorPKWidget widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout; any other type throws ClassCastException
      // here, after all nine lookups have passed.
      return new ActivityPlayerAnchorPkuidebugAcitivtyBinding((LinearLayout) rootView, aWin, bWin,
          end, gift, mDebugLayout, ping, showDialog, start, widget);
    }
    // getResourceName returns the full name, such as package:id/b_win, so the message names the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
