/*
 * Binds the recommendation layout, rooted in a LoadingStatusLayout, to typed references for a
 * two-level refresh layout, a RecyclerView data list and an old-user view. inflate creates the
 * view tree from the layout resource and gives it to bind. bind finds the three children by ID in
 * field order, reports the first ID it cannot find, and otherwise builds the binding through the
 * private constructor. mLoadingLayout is the root itself, so it and getRoot return the same
 * object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.olduser.OldUserRestartView;

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

import util.BindingErrors;

import tv.douyu.base.view.LoadingStatusLayout;

public final class FragmentNewRecoBinding implements ViewBinding {
  @NonNull
  private final LoadingStatusLayout rootView;

  @NonNull
  public final RecyclerView mDataList;

  @NonNull
  public final LoadingStatusLayout mLoadingLayout;

  @NonNull
  public final TwoLevelSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final OldUserRestartView viewOldUser;

  private FragmentNewRecoBinding(@NonNull LoadingStatusLayout rootView,
      @NonNull RecyclerView mDataList, @NonNull LoadingStatusLayout mLoadingLayout,
      @NonNull TwoLevelSmoothRefreshLayout mRefreshLayout,
      @NonNull OldUserRestartView viewOldUser) {
    this.rootView = rootView;
    this.mDataList = mDataList;
    this.mLoadingLayout = mLoadingLayout;
    this.mRefreshLayout = mRefreshLayout;
    this.viewOldUser = viewOldUser;
  }

  @Override
  @NonNull
  public LoadingStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRecoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in the XML are dropped and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_reco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRecoBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets the code after this block name whichever view was
    // missing; the block returns early when all three are found.
    missingId: {
      id = R.id.mDataList;
      RecyclerView mDataList = ViewBindings.findChildViewById(rootView, id);
      if (mDataList == null) {
        break missingId;
      }

      LoadingStatusLayout mLoadingLayout = (LoadingStatusLayout) rootView;

      id = R.id.mRefreshLayout;
      TwoLevelSmoothRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_old_user;
      OldUserRestartView viewOldUser = ViewBindings.findChildViewById(rootView, id);
      if (viewOldUser == null) {
        break missingId;
      }

      return new FragmentNewRecoBinding((LoadingStatusLayout) rootView, mDataList, mLoadingLayout,
          mRefreshLayout, viewOldUser);
    }
    // Reached only through a break; getResourceName converts the stored ID to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
