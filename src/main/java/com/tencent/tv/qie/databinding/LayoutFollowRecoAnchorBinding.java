/*
 * Wraps the layout_follow_reco_anchor view tree in a typed holder, so callers reach its children
 * through final fields instead of repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each required child by ID in a fixed order and builds the
 * holder only when every lookup succeeds. The root must be a RelativeLayout: getRoot returns it,
 * and rlContainer also points to it. If a child is absent, bind passes the resource name of the
 * first missing ID to BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutFollowRecoAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView mAddFollow;

  @NonNull
  public final TextView mDesc;

  @NonNull
  public final SimpleDraweeView mIcon1;

  @NonNull
  public final FrameLayout mIconContent;

  @NonNull
  public final TextView mName;

  @NonNull
  public final ImageView mRoundOut;

  @NonNull
  public final ImageView mRoundOutShine;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Private, so instances come only from bind, which has already found every child.
   */
  private LayoutFollowRecoAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView mAddFollow, @NonNull TextView mDesc,
      @NonNull SimpleDraweeView mIcon1, @NonNull FrameLayout mIconContent,
      @NonNull TextView mName, @NonNull ImageView mRoundOut, @NonNull ImageView mRoundOutShine,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.mAddFollow = mAddFollow;
    this.mDesc = mDesc;
    this.mIcon1 = mIcon1;
    this.mIconContent = mIconContent;
    this.mName = mName;
    this.mRoundOut = mRoundOut;
    this.mRoundOutShine = mRoundOutShine;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowRecoAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowRecoAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build layout params. The view is
    // attached by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_follow_reco_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowRecoAnchorBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block while id still holds that lookup's ID. For example,
    // if mDesc is absent, mAddFollow is found first, and id is R.id.mDesc at the break.
    missingId: {
      id = R.id.mAddFollow;
      AppCompatImageView mAddFollow = ViewBindings.findChildViewById(rootView, id);
      if (mAddFollow == null) {
        break missingId;
      }

      id = R.id.mDesc;
      TextView mDesc = ViewBindings.findChildViewById(rootView, id);
      if (mDesc == null) {
        break missingId;
      }

      id = R.id.mIcon1;
      SimpleDraweeView mIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (mIcon1 == null) {
        break missingId;
      }

      id = R.id.mIconContent;
      FrameLayout mIconContent = ViewBindings.findChildViewById(rootView, id);
      if (mIconContent == null) {
        break missingId;
      }

      id = R.id.mName;
      TextView mName = ViewBindings.findChildViewById(rootView, id);
      if (mName == null) {
        break missingId;
      }

      id = R.id.mRoundOut;
      ImageView mRoundOut = ViewBindings.findChildViewById(rootView, id);
      if (mRoundOut == null) {
        break missingId;
      }

      id = R.id.mRoundOutShine;
      ImageView mRoundOutShine = ViewBindings.findChildViewById(rootView, id);
      if (mRoundOutShine == null) {
        break missingId;
      }

      // Not looked up: the container is the root itself, so this cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      return new LayoutFollowRecoAnchorBinding((RelativeLayout) rootView, mAddFollow, mDesc,
          mIcon1, mIconContent, mName, mRoundOut, mRoundOutShine, rlContainer);
    }
    // Reached only after a break; getResourceName turns the int ID into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
