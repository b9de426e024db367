/*
 * Wraps the item_history_live layout in a typed holder for its LinearLayout root and its named
 * children. The children include a SimpleDraweeView preview and nested layouts. inflate builds the
 * tree and hands it to bind. bind looks up six children by id in order and reuses the root itself
 * as videoItem, so only six lookups can fail. The resulting binding just holds these final
 * references.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemHistoryLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView title;

  /**
   * Refers to the same object as rootView, assigned in bind without any lookup.
   */
  @NonNull
  public final LinearLayout videoItem;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final LinearLayout viewContext;

  /**
   * Reached only from bind once every child lookup has returned a view.
   */
  private ItemHistoryLiveBinding(@NonNull LinearLayout rootView, @NonNull TextView nickname,
      @NonNull SimpleDraweeView previewIv, @NonNull RelativeLayout rlBottom,
      @NonNull TextView title, @NonNull LinearLayout videoItem, @NonNull TextView videoTime,
      @NonNull LinearLayout viewContext) {
    this.rootView = rootView;
    this.nickname = nickname;
    this.previewIv = previewIv;
    this.rlBottom = rlBottom;
    this.title = title;
    this.videoItem = videoItem;
    this.videoTime = videoTime;
    this.viewContext = viewContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute the root's layout params; attaching happens separately
    // below so that bind always gets the detached root back.
    View root = inflater.inflate(R.layout.item_history_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Setting the id before each lookup means a break reports exactly the view that was not found,
    // with earlier checks taking priority.
    missingId: {
      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Takes the root directly instead of searching for it, because findChildViewById only
      // searches beneath the root. No null check is needed, and id is left unchanged.
      LinearLayout videoItem = (LinearLayout) rootView;

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.view_context;
      LinearLayout viewContext = ViewBindings.findChildViewById(rootView, id);
      if (viewContext == null) {
        break missingId;
      }

      // Both this cast and the one for videoItem require the root to be a LinearLayout.
      return new ItemHistoryLiveBinding((LinearLayout) rootView, nickname, previewIv, rlBottom,
          title, videoItem, videoTime, viewContext);
    }
    // Turns the stored id into a readable name. If reportError returns, null comes back to the
    // caller.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
