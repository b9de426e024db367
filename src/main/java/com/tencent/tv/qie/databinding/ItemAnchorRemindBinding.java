/*
 * Binds a RelativeLayout row showing an avatar, an anchor name and type, and a ToggleButton for
 * the remind setting. inflate reads R.layout.item_anchor_remind and calls bind. bind looks up four
 * child views by id, but takes the rl_item view from the root itself rather than by lookup. As a
 * result, the rootView field and rlItem hold the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.zcw.togglebutton.ToggleButton;

import util.BindingErrors;

public final class ItemAnchorRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final ToggleButton tbRemind;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvAnchorType;

  private ItemAnchorRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull RelativeLayout rlItem,
      @NonNull ToggleButton tbRemind, @NonNull TextView tvAnchorName,
      @NonNull TextView tvAnchorType) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlItem = rlItem;
    this.tbRemind = tbRemind;
    this.tvAnchorName = tvAnchorName;
    this.tvAnchorType = tvAnchorType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnchorRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnchorRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so parent only supplies layout params. addView
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_anchor_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnchorRemindBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // This is the first lookup; a missing avatar stops bind before the root is cast to rlItem.
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root layout itself is the rl_item view.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      // Getting rlItem cannot fail and does not change id, so from here on id is set only by the
      // remaining lookups.
      id = R.id.tb_remind;
      ToggleButton tbRemind = ViewBindings.findChildViewById(rootView, id);
      if (tbRemind == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_anchor_type;
      TextView tvAnchorType = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorType == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as rlItem, so getRoot() and rlItem
      // return one view.
      return new ItemAnchorRemindBinding((RelativeLayout) rootView, ivAvatar, rlItem, tbRemind,
          tvAnchorName, tvAnchorType);
    }
    // Names the first id that was not found, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
