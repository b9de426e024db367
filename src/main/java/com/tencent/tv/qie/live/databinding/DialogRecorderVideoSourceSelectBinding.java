/*
 * Binds the dialog_recorder_video_source_select layout, exposing its camera, cancel and screen
 * TextViews as final fields next to the LinearLayout root. inflate creates the tree from the
 * layout resource and passes the root to bind; bind can also be called on a root inflated
 * elsewhere. The three IDs are looked up in a fixed order, and the binding is built only when all
 * are present. Otherwise the first missing ID is reported by resource name through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogRecorderVideoSourceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecorderDialogVideoSourceCamera;

  @NonNull
  public final TextView tvRecorderDialogVideoSourceCancel;

  @NonNull
  public final TextView tvRecorderDialogVideoSourceScreen;

  private DialogRecorderVideoSourceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRecorderDialogVideoSourceCamera,
      @NonNull TextView tvRecorderDialogVideoSourceCancel,
      @NonNull TextView tvRecorderDialogVideoSourceScreen) {
    this.rootView = rootView;
    this.tvRecorderDialogVideoSourceCamera = tvRecorderDialogVideoSourceCamera;
    this.tvRecorderDialogVideoSourceCancel = tvRecorderDialogVideoSourceCancel;
    this.tvRecorderDialogVideoSourceScreen = tvRecorderDialogVideoSourceScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecorderVideoSourceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderVideoSourceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the root itself: with attachToRoot true, LayoutInflater would return
    // the parent, which bind cannot use as this layout's root.
    View root = inflater.inflate(R.layout.dialog_recorder_video_source_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderVideoSourceSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run camera, cancel, screen. If cancel and screen are both absent, only cancel is
      // reported, because the break happens on the first null.
      id = R.id.tv_recorder_dialog_video_source_camera;
      TextView tvRecorderDialogVideoSourceCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderDialogVideoSourceCamera == null) {
        break missingId;
      }

      id = R.id.tv_recorder_dialog_video_source_cancel;
      TextView tvRecorderDialogVideoSourceCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderDialogVideoSourceCancel == null) {
        break missingId;
      }

      id = R.id.tv_recorder_dialog_video_source_screen;
      TextView tvRecorderDialogVideoSourceScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderDialogVideoSourceScreen == null) {
        break missingId;
      }

      return new DialogRecorderVideoSourceSelectBinding((LinearLayout) rootView,
          tvRecorderDialogVideoSourceCamera, tvRecorderDialogVideoSourceCancel,
          tvRecorderDialogVideoSourceScreen);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
