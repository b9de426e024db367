/*
 * Wraps the room_middle_ad_view layout so callers reach its views through fields instead of
 * lookups. The layout is a RelativeLayout root holding an ImageView, a KingGuessRedPoint and a
 * SimpleDraweeView. Both inflate overloads lead to bind, which checks the three children in a
 * fixed order and builds the instance only when all are found. The final fields are set once by
 * the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.kingguess.KingGuessRedPoint;

import binding.BindingErrors;

public final class RoomMiddleAdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView kguessBg;

  @NonNull
  public final KingGuessRedPoint redPoint;

  @NonNull
  public final SimpleDraweeView sdvChestPlaceHolder;

  private RoomMiddleAdViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView kguessBg,
      @NonNull KingGuessRedPoint redPoint, @NonNull SimpleDraweeView sdvChestPlaceHolder) {
    this.rootView = rootView;
    this.kguessBg = kguessBg;
    this.redPoint = redPoint;
    this.sdvChestPlaceHolder = sdvChestPlaceHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMiddleAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMiddleAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root's layout params from the
    // parent without adding it. Adding happens just below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.room_middle_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMiddleAdViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last looked-up ID, so a break out of this block leaves the missing one
    // in it. For example, if kguess_bg is found but red_point is not, the report names red_point,
    // and later IDs are never checked.
    missingId: {
      id = R.id.kguess_bg;
      ImageView kguessBg = ViewBindings.findChildViewById(rootView, id);
      if (kguessBg == null) {
        break missingId;
      }

      id = R.id.red_point;
      KingGuessRedPoint redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.sdv_chest_place_holder;
      SimpleDraweeView sdvChestPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (sdvChestPlaceHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RoomMiddleAdViewBinding((RelativeLayout) rootView, kguessBg, redPoint,
          sdvChestPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
