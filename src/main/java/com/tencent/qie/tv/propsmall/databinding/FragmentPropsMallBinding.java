/*
 * Binds the fragment_props_mall layout: a FrameLayout root holding a loading container, a Lottie
 * animation view and a RecyclerView list. inflate builds the tree and passes it to bind, which
 * resolves the three ids in order and constructs the binding only when all exist. The fields are
 * final, so a binding always refers to the views of one inflation.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class FragmentPropsMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final LottieAnimationView mLottieAnimationView;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private; only bind creates instances, and only with all three views found.
   */
  private FragmentPropsMallBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout loadingLayout, @NonNull LottieAnimationView mLottieAnimationView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.mLottieAnimationView = mLottieAnimationView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPropsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPropsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_props_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPropsMallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups stop at the first null; if loading_layout is missing, id stays R.id.loading_layout
    // and the other two are not searched.
    missingId: {
      id = R.id.loading_layout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The id is spelled in camel case in the layout, so the field keeps the same spelling.
      id = R.id.mLottieAnimationView;
      LottieAnimationView mLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (mLottieAnimationView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new FragmentPropsMallBinding((FrameLayout) rootView, loadingLayout,
          mLottieAnimationView, rvList);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
