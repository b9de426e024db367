/*
 * Binds the pk_list_item layout. bind resolves eight required descendants by id, in the order the
 * fields are declared, and reuses the root itself as searchAnchorLayout; the private constructor
 * then stores all ten references. inflate creates the tree and delegates to bind, so both entry
 * points share the same checks. The first absent id aborts the lookup, and its resource name is
 * passed to BindingErrors.throwNullPointer.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class PkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPk;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LottieAnimationView lavLive;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final ImageView openType;

  /**
   * Same object as rootView. It is public here, while rootView stays private and is reached
   * through getRoot().
   */
  @NonNull
  public final LinearLayout searchAnchorLayout;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private PkListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPk,
      @NonNull SimpleDraweeView ivAvatar, @NonNull LottieAnimationView lavLive,
      @NonNull LinearLayout llDesc, @NonNull ImageView openType,
      @NonNull LinearLayout searchAnchorLayout, @NonNull TextView tvAnchorId,
      @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.btnPk = btnPk;
    this.ivAvatar = ivAvatar;
    this.lavLive = lavLive;
    this.llDesc = llDesc;
    this.openType = openType;
    this.searchAnchorLayout = searchAnchorLayout;
    this.tvAnchorId = tvAnchorId;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_ attributes on the root are dropped. Callers that need them
   * should pass the container to the three-argument form with attachToParent false.
   */
  @NonNull
  public static PkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_pk;
      TextView btnPk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPk == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lav_live;
      LottieAnimationView lavLive = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lavLive == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.open_type;
      ImageView openType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (openType == null) {
        break missingId;
      }

      // The root is taken directly by a cast instead of an id lookup, so this step cannot break
      // out, and id still holds R.id.open_type here.
      LinearLayout searchAnchorLayout = (LinearLayout) rootView;

      id = R.id.tv_anchor_id;
      TextView tvAnchorId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout a second time, for the rootView field. Both references
      // point at the same view, so getRoot() and searchAnchorLayout return one object.
      return new PkListItemBinding((LinearLayout) rootView, btnPk, ivAvatar, lavLive, llDesc,
          openType, searchAnchorLayout, tvAnchorId, tvName, tvTag);
    }
    // Example: if tv_name is absent, id is R.id.tv_name at the break and tv_tag is never checked,
    // so one call reports at most one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
