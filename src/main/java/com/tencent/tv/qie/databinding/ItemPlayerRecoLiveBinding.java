/*
 * Binds a recommended-live row: an ImageView, a SimpleDraweeView, four TextViews and an inner
 * LinearLayout, all inside a root LinearLayout. The root is returned by getRoot and is also
 * exposed as videoItem. inflate creates the row from item_player_reco_live and calls bind. bind
 * resolves the seven children in declaration order and builds the binding only when all of them
 * are found; otherwise it passes the resource name of the first missing child to the failure
 * report.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemPlayerRecoLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLive;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * videoItem is the root view itself, held a second time under this name; it is not a separate
   * child.
   */
  @NonNull
  public final LinearLayout videoItem;

  /**
   * A child LinearLayout found by the id view_context, distinct from the root even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout viewContext;

  private ItemPlayerRecoLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLive,
      @NonNull SimpleDraweeView previewIv, @NonNull TextView tvAnchor,
      @NonNull TextView tvOnline,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull LinearLayout videoItem,
      @NonNull LinearLayout viewContext) {
    this.rootView = rootView;
    this.iconLive = iconLive;
    this.previewIv = previewIv;
    this.tvAnchor = tvAnchor;
    this.tvOnline = tvOnline;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoItem = videoItem;
    this.viewContext = viewContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerRecoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned row is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerRecoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_player_reco_live, parent, false);
    // When attachToParent is true the root is added to the parent as its last child, after
    // inflation has already set the layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerRecoLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if several children are missing only the first of
      // them in this sequence is named in the message.
      id = R.id.icon_live;
      ImageView iconLive = ViewBindings.findChildViewById(rootView, id);
      if (iconLive == null) {
        break missingId;
      }

      id = R.id.preview_iv;
      SimpleDraweeView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot fail here; the cast only succeeds when the layout's root is
      // a LinearLayout.
      LinearLayout videoItem = (LinearLayout) rootView;

      id = R.id.view_context;
      LinearLayout viewContext = ViewBindings.findChildViewById(rootView, id);
      if (viewContext == null) {
        break missingId;
      }

      // rootView and videoItem receive the same object, so changes made through either one affect
      // the same view.
      return new ItemPlayerRecoLiveBinding((LinearLayout) rootView, iconLive, previewIv, tvAnchor,
          tvOnline, tvTime, tvTitle, videoItem, viewContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
