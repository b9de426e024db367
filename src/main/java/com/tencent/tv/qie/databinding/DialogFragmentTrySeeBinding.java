/*
 * Binds the views of the try-see dialog fragment layout to typed fields: a title, time and need
 * texts, buy and try buttons, and a close icon on a FrameLayout background. inflate builds the
 * layout and hands its root to bind. bind finds each required child by ID and builds the holder
 * only when all six are present. The background field is the root itself, not a separate child.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogFragmentTrySeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final FrameLayout mBg;

  @NonNull
  public final Button mBuy;

  @NonNull
  public final ImageView mClose;

  @NonNull
  public final TextView mNeed;

  @NonNull
  public final TextView mTime;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final Button mTry;

  /**
   * Private; instances come only from bind, after each child lookup has succeeded.
   */
  private DialogFragmentTrySeeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mBg,
      @NonNull Button mBuy, @NonNull ImageView mClose, @NonNull TextView mNeed,
      @NonNull TextView mTime, @NonNull TextView mTitle, @NonNull Button mTry) {
    this.rootView = rootView;
    this.mBg = mBg;
    this.mBuy = mBuy;
    this.mClose = mClose;
    this.mNeed = mNeed;
    this.mTime = mTime;
    this.mTitle = mTitle;
    this.mTry = mTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTrySeeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching, so the root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTrySeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root and not parent; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_try_see, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTrySeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting rather than by lookup, so it never triggers the missing-view path. A root
      // that is not a FrameLayout throws ClassCastException here, before any child is checked.
      FrameLayout mBg = (FrameLayout) rootView;

      // Child lookups run in a fixed order, and the first null breaks out with id still set to
      // that child's ID. For example, a missing mNeed ends the search before mTime, mTitle and
      // mTry are looked up.
      id = R.id.mBuy;
      Button mBuy = ViewBindings.findChildViewById(rootView, id);
      if (mBuy == null) {
        break missingId;
      }

      id = R.id.mClose;
      ImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mNeed;
      TextView mNeed = ViewBindings.findChildViewById(rootView, id);
      if (mNeed == null) {
        break missingId;
      }

      id = R.id.mTime;
      TextView mTime = ViewBindings.findChildViewById(rootView, id);
      if (mTime == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.mTry;
      Button mTry = ViewBindings.findChildViewById(rootView, id);
      if (mTry == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as mBg.
      return new DialogFragmentTrySeeBinding((FrameLayout) rootView, mBg, mBuy, mClose, mNeed,
          mTime, mTitle, mTry);
    }
    // Reached only by a break; the saved ID's resource name goes into the message passed to
    // BindingErrors.reportMissingView, and bind then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
