/*
 * Binds the layout_follow_reco_rv view tree, whose RelativeLayout root holds one required
 * RecyclerView, exposed as mList. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up mList by ID and either builds the holder or reports the missing ID's
 * resource name through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutFollowRecoRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mList;

  private LayoutFollowRecoRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.mList = mList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowRecoRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowRecoRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent can supply layout params without receiving the view. The
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_follow_reco_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowRecoRvBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id set to R.id.mList, which the lines after the block then
    // name in the report.
    missingId: {
      id = R.id.mList;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      return new LayoutFollowRecoRvBinding((RelativeLayout) rootView, mList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
