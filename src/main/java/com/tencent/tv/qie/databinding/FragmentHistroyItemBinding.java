/*
 * Binds the fragment_histroy_item layout, a LinearLayout row with two SimpleDraweeView images, a
 * preview container, a date container and four text views. Instances come from inflate, which
 * creates the row and passes it to bind, or from bind on a row already inflated elsewhere. bind
 * requires all eight children; it stops at the first absent one and reports its resource name, so
 * no field of a returned binding is null. The root has no public field and is reached only through
 * getRoot.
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

import n4.BindingErrors;

public final class FragmentHistroyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView liveLastTime;

  @NonNull
  public final TextView liveNickname;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView online;

  @NonNull
  public final SimpleDraweeView previewIv;

  @NonNull
  public final RelativeLayout rlPreview;

  /**
   * Private; bind passes the views in the same order in which it looks them up.
   */
  private FragmentHistroyItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatarImage, @NonNull LinearLayout dateLayout,
      @NonNull TextView liveLastTime, @NonNull TextView liveNickname, @NonNull TextView nameTv,
      @NonNull TextView online, @NonNull SimpleDraweeView previewIv,
      @NonNull RelativeLayout rlPreview) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.dateLayout = dateLayout;
    this.liveLastTime = liveLastTime;
    this.liveNickname = liveNickname;
    this.nameTv = nameTv;
    this.online = online;
    this.previewIv = previewIv;
    this.rlPreview = rlPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistroyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the row carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistroyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_histroy_item, parent, false);
    // With a true flag the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistroyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in a fixed order, and id is set before each, so a break leaves it naming
    // the missing view; for example, if only online is absent, avatar_image through name_tv
    // succeed and the message names online.
    missingId: {
      id = R.id.avatar_image;
      SimpleDraweeView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.live_last_time;
      TextView liveLastTime = ViewBindings.findChildViewById(rootView, id);
      if (liveLastTime == null) {
        break missingId;
      }

      id = R.id.live_nickname;
      TextView liveNickname = ViewBindings.findChildViewById(rootView, id);
      if (liveNickname == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      id = R.id.rl_preview;
      RelativeLayout rlPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPreview == null) {
        break missingId;
      }

      // The root's type is first checked here, so a root that is not a LinearLayout throws
      // ClassCastException only after all eight lookups have succeeded.
      return new FragmentHistroyItemBinding((LinearLayout) rootView, avatarImage, dateLayout,
          liveLastTime, liveNickname, nameTv, online, previewIv, rlPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if the reporting call above returns instead of throwing.
    return null;
  }
}
