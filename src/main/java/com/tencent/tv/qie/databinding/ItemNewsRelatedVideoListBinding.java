/*
 * Binds the item_news_related_video_list layout, a LinearLayout holding one RecyclerView, to typed
 * fields. inflate builds the tree and delegates to bind, which returns a holder only when the
 * rv_video child is present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsRelatedVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child field. Nothing here sets an adapter or a layout manager on it.
   */
  @NonNull
  public final RecyclerView rvVideo;

  private ItemNewsRelatedVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideo) {
    this.rootView = rootView;
    this.rvVideo = rvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsRelatedVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsRelatedVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_news_related_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsRelatedVideoListBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the ID that was not found.
    int id;
    // There is a single lookup. If rv_video is missing, id is R.id.rv_video and control drops to
    // the failure path after the block.
    missingId: {
      id = R.id.rv_video;
      RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
      if (rvVideo == null) {
        break missingId;
      }

      return new ItemNewsRelatedVideoListBinding((LinearLayout) rootView, rvVideo);
    }
    // Turns id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
