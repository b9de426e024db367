/*
 * Holds the avatar, name and live-label views of one inflated item_search_anchor row under its
 * LinearLayout root. inflate creates the tree from the layout resource and passes it to bind. bind
 * resolves the three children by id in a fixed order, and the private constructor then stores
 * them. An absent id is turned into its resource name and passed to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemSearchAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView anchorAvatar;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView tvLive;

  private ItemSearchAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView anchorAvatar, @NonNull TextView anchorName,
      @NonNull TextView tvLive) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.anchorName = anchorName;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that bind runs on the new root itself; the parent, if
    // given, only supplies layout params until the optional addView.
    View root = inflater.inflate(R.layout.item_search_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Example: a layout lacking both anchor_name and tv_live fails at anchor_name, because the
      // block is left at the first null and id is not updated again.
      id = R.id.anchor_avatar;
      SimpleDraweeView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new ItemSearchAnchorBinding((LinearLayout) rootView, anchorAvatar, anchorName,
          tvLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that was not found.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
