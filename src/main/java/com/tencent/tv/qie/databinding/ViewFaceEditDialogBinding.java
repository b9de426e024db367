/*
 * Collects the views of the view_face_edit_dialog layout: a LinearLayout root holding danmu, face
 * and hot-word widgets, a nested LinearLayout, a container, and a plain View found under
 * dismiss_edit_dialog. For face_edit_container, bind passes the found view to
 * EditDialogInputviewBinding.bind and stores the resulting nested binding instead of the raw view.
 * inflate creates the root and hands it to bind, which returns an instance only if all six ids
 * resolve.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FaceWidget;
import com.tencent.tv.qie.room.common.faceinput.DanmuWidget;
import com.tencent.tv.qie.room.common.faceinput.HotWordWidget;

import util.BindingErrors;

public final class ViewFaceEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DanmuWidget danmuWidget;

  /**
   * This field is typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View dismissEditDialog;

  /**
   * This nested binding is built from the view found under face_edit_container, and the views
   * inside that container are reached through it.
   */
  @NonNull
  public final EditDialogInputviewBinding faceEditContainer;

  @NonNull
  public final FaceWidget faceWidget;

  @NonNull
  public final HotWordWidget hotWidget;

  @NonNull
  public final LinearLayout llEditContainer;

  private ViewFaceEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DanmuWidget danmuWidget, @NonNull View dismissEditDialog,
      @NonNull EditDialogInputviewBinding faceEditContainer, @NonNull FaceWidget faceWidget,
      @NonNull HotWordWidget hotWidget, @NonNull LinearLayout llEditContainer) {
    this.rootView = rootView;
    this.danmuWidget = danmuWidget;
    this.dismissEditDialog = dismissEditDialog;
    this.faceEditContainer = faceEditContainer;
    this.faceWidget = faceWidget;
    this.hotWidget = hotWidget;
    this.llEditContainer = llEditContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the root. A true attachToParent then adds the root
    // to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_face_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaceEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block reports the first missing
    // view. The lookups run in the order danmu_widget, dismiss_edit_dialog, face_edit_container,
    // face_widget, hot_widget, ll_edit_container.
    missingId: {
      id = R.id.danmu_widget;
      DanmuWidget danmuWidget = ViewBindings.findChildViewById(rootView, id);
      if (danmuWidget == null) {
        break missingId;
      }

      id = R.id.dismiss_edit_dialog;
      View dismissEditDialog = ViewBindings.findChildViewById(rootView, id);
      if (dismissEditDialog == null) {
        break missingId;
      }

      id = R.id.face_edit_container;
      View faceEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceEditContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, before face_widget, hot_widget and
      // ll_edit_container are checked. If one of those is missing, this nested binding is dropped
      // with the rest. This method checks only that the container itself exists.
      EditDialogInputviewBinding binding_faceEditContainer = EditDialogInputviewBinding.bind(faceEditContainer);

      id = R.id.face_widget;
      FaceWidget faceWidget = ViewBindings.findChildViewById(rootView, id);
      if (faceWidget == null) {
        break missingId;
      }

      id = R.id.hot_widget;
      HotWordWidget hotWidget = ViewBindings.findChildViewById(rootView, id);
      if (hotWidget == null) {
        break missingId;
      }

      id = R.id.ll_edit_container;
      LinearLayout llEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEditContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The nested binding is passed in place of
      // the raw container view.
      return new ViewFaceEditDialogBinding((LinearLayout) rootView, danmuWidget, dismissEditDialog,
          binding_faceEditContainer, faceWidget, hotWidget, llEditContainer);
    }
    // The id left by the failed lookup becomes its full resource name in the failure message. For
    // example, a missing hot_widget gives a name ending in id/hot_widget.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
