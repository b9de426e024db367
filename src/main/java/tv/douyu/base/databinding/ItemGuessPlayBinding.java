/*
 * Wraps the item_guess_play layout, rooted at a ConstraintLayout, in typed references to four
 * TextViews, a Fresco SimpleDraweeView and a preview container. bind looks up five children by id
 * in a fixed order and builds the holder only when all of them are found. Either inflate overload
 * ends in bind.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ItemGuessPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView author;

  /**
   * bind sets this to the root view itself, not to a child found by id, so it is the same object
   * as root.
   */
  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final TextView iconFlag;

  @NonNull
  public final TextView online;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final TextView roomName;

  public ItemGuessPlayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull ConstraintLayout clPreview, @NonNull TextView iconFlag, @NonNull TextView online,
      @NonNull SimpleDraweeView previewIv, @NonNull TextView roomName) {
    this.root = rootView;
    this.author = author;
    this.clPreview = clPreview;
    this.iconFlag = iconFlag;
    this.online = online;
    this.previewIv = previewIv;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGuessPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; the add happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_guess_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessPlayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run author, icon_flag, online, preview_iv, then room_name. The first null breaks
    // out with id left at that view's id, and the views after it are not searched.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // No lookup happens here. The root is cast and reused as clPreview, so no missing-view check
      // covers it, and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clPreview = (ConstraintLayout) rootView;

      id = R.id.icon_flag;
      TextView iconFlag = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      return new ItemGuessPlayBinding((ConstraintLayout) rootView, author, clPreview, iconFlag,
          online, previewIv, roomName);
    }
    // For example, a layout without online stops at that lookup, and this line reports online's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
