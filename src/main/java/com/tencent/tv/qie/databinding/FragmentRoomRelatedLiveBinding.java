/*
 * Binds the fragment_room_related_live layout, whose root is a LoadingStatusThemeLayout containing
 * a RecyclerView, to typed fields. The inflate overloads create the view tree and pass it to bind,
 * which can also wrap a tree inflated elsewhere.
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

import errors.BindingErrors;

import tv.douyu.base.view.LoadingStatusThemeLayout;

public final class FragmentRoomRelatedLiveBinding implements ViewBinding {
  @NonNull
  private final LoadingStatusThemeLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final LoadingStatusThemeLayout mLoadingLayout;

  @NonNull
  public final RecyclerView mRvLive;

  private FragmentRoomRelatedLiveBinding(@NonNull LoadingStatusThemeLayout rootView,
      @NonNull LoadingStatusThemeLayout mLoadingLayout, @NonNull RecyclerView mRvLive) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.mRvLive = mRvLive;
  }

  @Override
  @NonNull
  public LoadingStatusThemeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomRelatedLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomRelatedLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the root still gets layout params from parent;
    // attachToParent true with a null parent makes the addView call below throw.
    View root = inflater.inflate(R.layout.fragment_room_related_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomRelatedLiveBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than a missing-view report; only mRvLive can be reported
      // missing.
      LoadingStatusThemeLayout mLoadingLayout = (LoadingStatusThemeLayout) rootView;

      id = R.id.mRvLive;
      RecyclerView mRvLive = ViewBindings.findChildViewById(rootView, id);
      if (mRvLive == null) {
        break missingId;
      }

      return new FragmentRoomRelatedLiveBinding((LoadingStatusThemeLayout) rootView, mLoadingLayout,
          mRvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
