/*
 * Binds the item_community_detail_reply_header layout, whose root is itself the one TextView, so
 * there are no children to look up. bind only checks the root for null and wraps it; the public
 * field and getRoot refer to the same object.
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

public final class ItemCommunityDetailReplyHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemCommunityDetailHeaderAllReply;

  private ItemCommunityDetailReplyHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemCommunityDetailHeaderAllReply) {
    this.rootView = rootView;
    this.tvItemCommunityDetailHeaderAllReply = tvItemCommunityDetailHeaderAllReply;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate, for callers that attach the view themselves.
   */
  @NonNull
  public static ItemCommunityDetailReplyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityDetailReplyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_detail_reply_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No id lookup happens here: the passed view is cast to TextView and used both as root and as
   * tvItemCommunityDetailHeaderAllReply, so a view of another class makes the cast throw
   * ClassCastException.
   */
  @NonNull
  public static ItemCommunityDetailReplyHeaderBinding bind(@NonNull View rootView) {
    // Guards a null argument despite the NonNull annotation, reporting the parameter name
    // rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    TextView tvItemCommunityDetailHeaderAllReply = (TextView) rootView;

    return new ItemCommunityDetailReplyHeaderBinding((TextView) rootView,
        tvItemCommunityDetailHeaderAllReply);
  }
}
