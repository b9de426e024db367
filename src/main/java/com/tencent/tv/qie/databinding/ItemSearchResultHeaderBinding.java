/*
 * Gathers the eight views of the item_search_result_header layout under a LinearLayout root: two
 * SimpleDraweeView images, a FrameLayout, an ImageView and four TextViews. inflate builds the tree
 * from the layout resource and passes it to bind. bind fetches each child by id, one after
 * another, and creates the binding only when none is missing. The first absent id is turned into
 * its resource name and passed to BindingErrors.fail. The fields are final, so a binding always
 * points at the views found during its one bind call.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemSearchResultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView iconFlag;

  @NonNull
  public final TextView online;

  /**
   * previewIv and avatarImage are both SimpleDraweeView; which one gets which view depends only on
   * the ids preview_iv and avatar_image.
   */
  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final TextView roomId;

  @NonNull
  public final TextView roomName;

  private ItemSearchResultHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView author,
      @NonNull SimpleDraweeView avatarImage, @NonNull FrameLayout flPreview,
      @NonNull ImageView iconFlag, @NonNull TextView online, @NonNull SimpleDraweeView previewIv,
      @NonNull TextView roomId, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.author = author;
    this.avatarImage = avatarImage;
    this.flPreview = flPreview;
    this.iconFlag = iconFlag;
    this.online = online;
    this.previewIv = previewIv;
    this.roomId = roomId;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the addView below runs; the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.item_search_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookups run from author to room_name; with online and room_id both absent, the break
      // happens at online, and that id is reported.
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      FrameLayout flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.icon_flag;
      // The generic lookup is cast to the variable's type, so a non-ImageView under icon_flag
      // throws ClassCastException here rather than being reported as missing.
      ImageView iconFlag = ViewBindings.findChildViewById(rootView, id);
      if (iconFlag == null) {
        break missingId;
      }

      id = R.id.online;
      TextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.room_id;
      TextView roomId = ViewBindings.findChildViewById(rootView, id);
      if (roomId == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new ItemSearchResultHeaderBinding((LinearLayout) rootView, author, avatarImage,
          flPreview, iconFlag, online, previewIv, roomId, roomName);
    }
    // getResourceName gives the package:type/name form, and throws Resources.NotFoundException for
    // an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
