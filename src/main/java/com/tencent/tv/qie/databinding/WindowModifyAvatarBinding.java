/*
 * Binds the window_modify_avatar layout, whose root LinearLayout contains four required TextViews.
 * inflate creates the view tree and hands its root to bind, which looks the TextViews up by id,
 * stops at the first missing one and reports its resource name. dismissView needs no lookup
 * because it is the root itself, so dismissView and getRoot() return the same object.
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

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WindowModifyAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTxt;

  @NonNull
  public final TextView captureTxt;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout dismissView;

  @NonNull
  public final TextView galleryTxt;

  @NonNull
  public final TextView titleTxt;

  private WindowModifyAvatarBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTxt,
      @NonNull TextView captureTxt, @NonNull LinearLayout dismissView,
      @NonNull TextView galleryTxt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.cancelTxt = cancelTxt;
    this.captureTxt = captureTxt;
    this.dismissView = dismissView;
    this.galleryTxt = galleryTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowModifyAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowModifyAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root, which bind needs; attaching to parent
    // happens separately below.
    View root = inflater.inflate(R.layout.window_modify_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowModifyAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.cancel_txt;
      TextView cancelTxt = ViewBindings.findChildViewById(rootView, id);
      if (cancelTxt == null) {
        break missingId;
      }

      id = R.id.capture_txt;
      TextView captureTxt = ViewBindings.findChildViewById(rootView, id);
      if (captureTxt == null) {
        break missingId;
      }

      // Taken from the root with no id lookup, so it can never trigger the missing-view path; the
      // cast throws ClassCastException when the root is not a LinearLayout, before gallery_txt and
      // title_txt are checked.
      LinearLayout dismissView = (LinearLayout) rootView;

      id = R.id.gallery_txt;
      TextView galleryTxt = ViewBindings.findChildViewById(rootView, id);
      if (galleryTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new WindowModifyAvatarBinding((LinearLayout) rootView, cancelTxt, captureTxt,
          dismissView, galleryTxt, titleTxt);
    }
    // id names the first of cancel_txt, capture_txt, gallery_txt or title_txt that was absent; for
    // example, with only title_txt missing, the message ends with the entry name title_txt.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
