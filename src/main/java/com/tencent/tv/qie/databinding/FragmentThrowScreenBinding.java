/*
 * Binds the throw-screen fragment layout, a RelativeLayout root with two image views, a
 * FrameLayout and a RecyclerView, and exposes each one as a public field. Callers either inflate
 * the layout or pass an existing root to bind. bind checks the four ids in order and constructs
 * the binding only when every one of them resolves.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

public final class FragmentThrowScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView mAsk;

  @NonNull
  public final AppCompatImageView mRefresh;

  @NonNull
  public final FrameLayout mTopHint;

  @NonNull
  public final RecyclerView mTvList;

  private FragmentThrowScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView mAsk, @NonNull AppCompatImageView mRefresh,
      @NonNull FrameLayout mTopHint, @NonNull RecyclerView mTvList) {
    this.rootView = rootView;
    this.mAsk = mAsk;
    this.mRefresh = mRefresh;
    this.mTopHint = mTopHint;
    this.mTvList = mTvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThrowScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThrowScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for its layout params; attachment happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_throw_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThrowScreenBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; breaking out of the labeled block leaves it on the first missing
    // view, which the error message after the block names.
    int id;
    missingId: {
      id = R.id.mAsk;
      AppCompatImageView mAsk = ViewBindings.findChildViewById(rootView, id);
      if (mAsk == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      AppCompatImageView mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mTopHint;
      FrameLayout mTopHint = ViewBindings.findChildViewById(rootView, id);
      if (mTopHint == null) {
        break missingId;
      }

      id = R.id.mTvList;
      RecyclerView mTvList = ViewBindings.findChildViewById(rootView, id);
      if (mTvList == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout, matching the type getRoot returns.
      return new FragmentThrowScreenBinding((RelativeLayout) rootView, mAsk, mRefresh, mTopHint,
          mTvList);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message
    // passed to BindingErrors is readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
