/*
 * Binds the follow activity layout to typed fields. inflate creates the tree, bind looks up five
 * children by ID in order, and the constructor stores them alongside the LinearLayout root. The
 * first ID that cannot be found stops the lookups. Its resource name then goes to
 * BindingErrors.reportMissingView in place of a binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ViewPager mVpFollow;

  /**
   * Declared as plain View, so any view class with the top_view ID is accepted.
   */
  @NonNull
  public final View topView;

  private ActivityFollowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivUserBack, @NonNull LinearLayout llTitle,
      @NonNull MagicIndicator mMagicIndicator, @NonNull ViewPager mVpFollow,
      @NonNull View topView) {
    this.rootView = rootView;
    this.ivUserBack = ivUserBack;
    this.llTitle = llTitle;
    this.mMagicIndicator = mMagicIndicator;
    this.mVpFollow = mVpFollow;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters.
    // The optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if mVpFollow is absent, the break leaves id
    // as R.id.mVpFollow and that name is reported.
    missingId: {
      id = R.id.iv_user_back;
      AppCompatImageView ivUserBack = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mMagicIndicator;
      MagicIndicator mMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.mVpFollow;
      ViewPager mVpFollow = ViewBindings.findChildViewById(rootView, id);
      if (mVpFollow == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // All five lookups succeeded here, so every stored field is non-null.
      return new ActivityFollowBinding((LinearLayout) rootView, ivUserBack, llTitle,
          mMagicIndicator, mVpFollow, topView);
    }
    // The resource name, rather than the raw integer, makes the message identify the missing
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
