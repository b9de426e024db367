/*
 * Wraps a view tree of the record_share_landscape layout, giving typed access to its LinearLayout
 * root and to four descendants: a plain View, a LinearLayout, a RelativeLayout and a RecyclerView.
 * Each inflate overload inflates the layout and passes the result to bind. bind resolves the four
 * ids in order and returns a binding only after all succeed; otherwise it reports the first id it
 * could not find.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class RecordShareLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dismissView;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlShareContainer;

  @NonNull
  public final RecyclerView rvShare;

  private RecordShareLandscapeBinding(@NonNull LinearLayout rootView, @NonNull View dismissView,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlShareContainer,
      @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.dismissView = dismissView;
    this.llShare = llShare;
    this.rlShareContainer = rlShareContainer;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordShareLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordShareLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, because parent only supplies layout params.
    // The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.record_share_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordShareLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dismiss_view;
      // findChildViewById returns null rather than throwing when no view below rootView has this
      // id, and that null is what sends control to the report below.
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rl_share_container;
      RelativeLayout rlShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlShareContainer == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      return new RecordShareLandscapeBinding((LinearLayout) rootView, dismissView, llShare,
          rlShareContainer, rvShare);
    }
    // If dismiss_view, ll_share and rl_share_container resolve but rv_share does not, id is
    // R.id.rv_share here and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
