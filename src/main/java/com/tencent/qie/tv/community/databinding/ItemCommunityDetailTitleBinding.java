/*
 * Binds the item_community_detail_title layout, which is a single TextView acting as both root and
 * title field. inflate produces the view and bind wraps it after a null check, so the holder is a
 * thin typed wrapper around one view.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.qie.tv.community.R;

import n4.BindingErrors;

public final class ItemCommunityDetailTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemCommunityDetailTitle;

  private ItemCommunityDetailTitleBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemCommunityDetailTitle) {
    this.rootView = rootView;
    this.tvItemCommunityDetailTitle = tvItemCommunityDetailTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityDetailTitleBinding bind(@NonNull View rootView) {
    // Reports a null root through BindingErrors.fail with the name rootView instead of casting it.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // This is the same object as the root; the cast throws ClassCastException if the inflated root
    // is not a TextView.
    TextView tvItemCommunityDetailTitle = (TextView) rootView;

    return new ItemCommunityDetailTitleBinding((TextView) rootView, tvItemCommunityDetailTitle);
  }
}
