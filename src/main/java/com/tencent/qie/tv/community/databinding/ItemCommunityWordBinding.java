/*
 * Binds the word-item layout, which needs no child views, so the binding holds only its
 * LinearLayout root. inflate creates the view and hands it to bind, and bind checks only that the
 * root is not null. getRoot then returns that same view.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qie.tv.community.R;

import checks.BindingErrors;

public final class ItemCommunityWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored, because this layout has no child views to look up.
   */
  private ItemCommunityWordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards gives the root the parent's layout params while
    // still returning the root itself.
    View root = inflater.inflate(R.layout.item_community_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityWordBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, there is no child to look up, so bind's only check is a null
    // root; it passes the fixed text "rootView" to BindingErrors.fail.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // A non-null root that is not a LinearLayout throws ClassCastException here.
    return new ItemCommunityWordBinding((LinearLayout) rootView);
  }
}
