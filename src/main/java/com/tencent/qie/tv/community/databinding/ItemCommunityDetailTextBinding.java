/*
 * Binds the item_community_detail_text layout, whose root is an HtmlTextView with no children.
 * bind casts the given view and stores it twice, as root and as tvItemCommunityDetailText, so both
 * accessors return one object.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qie.tv.community.R;

import n4.BindingErrors;

import tv.douyu.view.view.HtmlTextView;

public final class ItemCommunityDetailTextBinding implements ViewBinding {
  @NonNull
  private final HtmlTextView rootView;

  @NonNull
  public final HtmlTextView tvItemCommunityDetailText;

  private ItemCommunityDetailTextBinding(@NonNull HtmlTextView rootView,
      @NonNull HtmlTextView tvItemCommunityDetailText) {
    this.rootView = rootView;
    this.tvItemCommunityDetailText = tvItemCommunityDetailText;
  }

  @Override
  @NonNull
  public HtmlTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the root LayoutParams for it. Attaching is done by addView only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ItemCommunityDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityDetailTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The root itself is the text view, so no findChildViewById lookup is needed; a root of any
    // other class makes this cast throw ClassCastException.
    HtmlTextView tvItemCommunityDetailText = (HtmlTextView) rootView;

    return new ItemCommunityDetailTextBinding((HtmlTextView) rootView, tvItemCommunityDetailText);
  }
}
