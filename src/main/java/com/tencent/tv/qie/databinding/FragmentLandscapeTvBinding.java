/*
 * Binds the fragment_landscape_tv layout, rooted at a RelativeLayout, to four children: an
 * ImageView, a TextView, an AppCompatImageView and a RecyclerView. inflate creates the layout and
 * passes its root to bind. bind resolves the children by ID in declaration order and builds the
 * binding only if all four are present. On the first missing view, bind stops and hands that
 * view's resource name to BindingErrors. The fields are final and set once in the private
 * constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentLandscapeTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mAsk;

  @NonNull
  public final TextView mHint;

  /**
   * Typed as AppCompatImageView, so the view with ID mRefresh must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AppCompatImageView mRefresh;

  @NonNull
  public final RecyclerView mTvList;

  private FragmentLandscapeTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mAsk,
      @NonNull TextView mHint, @NonNull AppCompatImageView mRefresh,
      @NonNull RecyclerView mTvList) {
    this.rootView = rootView;
    this.mAsk = mAsk;
    this.mHint = mHint;
    this.mRefresh = mRefresh;
    this.mTvList = mTvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandscapeTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandscapeTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, and addView below does the attach. That call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_landscape_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandscapeTvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order mAsk, mHint, mRefresh, mTvList. If only mTvList is missing, the
    // three earlier lookups succeed, and the break at mTvList names it.
    missingId: {
      id = R.id.mAsk;
      ImageView mAsk = ViewBindings.findChildViewById(rootView, id);
      if (mAsk == null) {
        break missingId;
      }

      id = R.id.mHint;
      TextView mHint = ViewBindings.findChildViewById(rootView, id);
      if (mHint == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      AppCompatImageView mRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.mTvList;
      RecyclerView mTvList = ViewBindings.findChildViewById(rootView, id);
      if (mTvList == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the layout root has another type.
      return new FragmentLandscapeTvBinding((RelativeLayout) rootView, mAsk, mHint, mRefresh,
          mTvList);
    }
    // id still holds the ID of the lookup that failed. null is returned only if BindingErrors.fail
    // comes back.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
