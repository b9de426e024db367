/*
 * Binds the view_portrait_pingfen_widget layout: a FrameLayout root holding a SimpleDraweeView and
 * a TextView. inflate creates the tree and passes its root to bind. bind looks up both children by
 * id and builds the holder only when both are found; otherwise it reports the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewPortraitPingfenWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvPingFenMini;

  @NonNull
  public final TextView tvPingFenMiniText;

  private ViewPortraitPingfenWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView sdvPingFenMini, @NonNull TextView tvPingFenMiniText) {
    this.rootView = rootView;
    this.sdvPingFenMini = sdvPingFenMini;
    this.tvPingFenMiniText = tvPingFenMiniText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPortraitPingfenWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPortraitPingfenWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent. The view is
    // added on the next lines only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_portrait_pingfen_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPortraitPingfenWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // sdv_ping_fen_mini is checked before tv_ping_fen_mini_text, so when both are absent the
    // message names only sdv_ping_fen_mini.
    missingId: {
      id = R.id.sdv_ping_fen_mini;
      SimpleDraweeView sdvPingFenMini = ViewBindings.findChildViewById(rootView, id);
      if (sdvPingFenMini == null) {
        break missingId;
      }

      id = R.id.tv_ping_fen_mini_text;
      TextView tvPingFenMiniText = ViewBindings.findChildViewById(rootView, id);
      if (tvPingFenMiniText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here. A root of another type throws ClassCastException
      // even though both children were found.
      return new ViewPortraitPingfenWidgetBinding((FrameLayout) rootView, sdvPingFenMini,
          tvPingFenMiniText);
    }
    // Maps the id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
