/*
 * Binds the item_community_detail_reply_empty layout, a RelativeLayout whose single required child
 * is the clickToComment text view. inflate creates the view tree and passes it to bind, which
 * finds that child by id and returns a holder exposing it and the root.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import n4.BindingErrors;

public final class ItemCommunityDetailReplyEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clickToComment;

  private ItemCommunityDetailReplyEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickToComment) {
    this.rootView = rootView;
    this.clickToComment = clickToComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemCommunityDetailReplyEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ItemCommunityDetailReplyEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_detail_reply_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If click_to_comment is absent from the children of rootView, the block is left early and the
   * id's resource name is reported through BindingErrors.fail; otherwise the root is cast to
   * RelativeLayout.
   */
  @NonNull
  public static ItemCommunityDetailReplyEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.click_to_comment;
      TextView clickToComment = ViewBindings.findChildViewById(rootView, id);
      if (clickToComment == null) {
        break missingId;
      }

      return new ItemCommunityDetailReplyEmptyBinding((RelativeLayout) rootView, clickToComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
