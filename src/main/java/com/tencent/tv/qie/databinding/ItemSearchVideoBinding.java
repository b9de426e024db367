/*
 * Binds the item_search_video layout: its LinearLayout root, which also serves as the llMain
 * field, a preview image, a VectorCompatTextView and two TextViews. inflate creates the tree and
 * calls bind. bind casts the root, then looks up four children by id in order and builds the
 * binding only if all of them are found. The first missing child's resource name is passed to
 * BindingErrors.fail.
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

import tv.douyu.base.view.VectorCompatTextView;

public final class ItemSearchVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final VectorCompatTextView tvClicked;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  private ItemSearchVideoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull SimpleDraweeView previewIv, @NonNull VectorCompatTextView tvClicked,
      @NonNull TextView tvDesc, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.previewIv = previewIv;
    this.tvClicked = tvClicked;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Taken from the root itself rather than by id, so this step cannot break out of the block;
      // a root that is not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout llMain = (LinearLayout) rootView;

      // Example: with tv_clicked and tv_time both missing, the block is left at tv_clicked, and
      // only that name is reported.
      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.tv_clicked;
      // A view of another class under tv_clicked fails the cast to VectorCompatTextView at this
      // assignment.
      VectorCompatTextView tvClicked = ViewBindings.findChildViewById(rootView, id);
      if (tvClicked == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSearchVideoBinding((LinearLayout) rootView, llMain, previewIv, tvClicked,
          tvDesc, tvTime);
    }
    // id is always the last value assigned before the break and is never unset, since every break
    // comes after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
