/*
 * Binds the fragment_home_live layout, whose root is a LoadingLayout holding a MagicIndicator, a
 * ViewPager, a status view and a divider view. inflate builds the tree and bind wires it, looking
 * up four children by id and failing with the name of the first one that is missing. The root is
 * also exposed as mLoadingLayout, the same object that getRoot returns.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;

public final class FragmentHomeLiveBinding implements ViewBinding {
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final LoadingLayout mLoadingLayout;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final View mStatusView;

  @NonNull
  public final ViewPager mVpContainer;

  @NonNull
  public final View viewLine;

  /**
   * Private; only bind calls it, and it passes the same view as rootView and mLoadingLayout.
   */
  private FragmentHomeLiveBinding(@NonNull LoadingLayout rootView,
      @NonNull LoadingLayout mLoadingLayout, @NonNull MagicIndicator mMagicIndicator,
      @NonNull View mStatusView, @NonNull ViewPager mVpContainer, @NonNull View viewLine) {
    this.rootView = rootView;
    this.mLoadingLayout = mLoadingLayout;
    this.mMagicIndicator = mMagicIndicator;
    this.mStatusView = mStatusView;
    this.mVpContainer = mVpContainer;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view itself, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_home_live, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists; the root is cast rather than searched for because the child
      // lookup looks only below it.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;
      // id is set before each search, so a break leaves it pointing at the missing view; with
      // mVpContainer absent, the message names mVpContainer and view_line is never searched.
      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.mStatusView;
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.mVpContainer;
      ViewPager mVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (mVpContainer == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentHomeLiveBinding((LoadingLayout) rootView, mLoadingLayout, mMagicIndicator,
          mStatusView, mVpContainer, viewLine);
    }
    // The numeric id becomes its resource name, so the message says which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
