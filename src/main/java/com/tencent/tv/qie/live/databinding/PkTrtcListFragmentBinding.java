/*
 * Holds typed references to the pk_trtc_list_fragment layout: a ConstraintLayout root with a
 * ProgressBar and a RecyclerView. inflate creates the view tree and hands it to bind, which finds
 * both children by ID and builds the binding only if both exist.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import util.BindingErrors;

/**
 * pk trtc相关xml
 */
public final class PkTrtcListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mContentProgressBar;

  @NonNull
  public final RecyclerView mRcTrtcList;

  private PkTrtcListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar mContentProgressBar, @NonNull RecyclerView mRcTrtcList) {
    this.rootView = rootView;
    this.mContentProgressBar = mContentProgressBar;
    this.mRcTrtcList = mRcTrtcList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkTrtcListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkTrtcListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater, and a true
    // flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.pk_trtc_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkTrtcListFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The label lets each failed lookup jump past the constructor call while id keeps the ID that
    // was being searched for.
    missingId: {
      id = R.id.mContentProgressBar;
      ProgressBar mContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mContentProgressBar == null) {
        break missingId;
      }

      id = R.id.mRcTrtcList;
      RecyclerView mRcTrtcList = ViewBindings.findChildViewById(rootView, id);
      if (mRcTrtcList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both children are found.
      return new PkTrtcListFragmentBinding((ConstraintLayout) rootView, mContentProgressBar,
          mRcTrtcList);
    }
    // If mRcTrtcList is missing, id still equals R.id.mRcTrtcList from its assignment before the
    // lookup, so the message names it rather than the progress bar.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
