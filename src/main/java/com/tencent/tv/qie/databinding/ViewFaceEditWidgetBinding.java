/*
 * Binds R.layout.view_face_edit_widget, whose FrameLayout root holds two background views and a
 * face-edit container. bind finds both backgrounds and then the container by id, and hands the
 * container to ViewFaceEditInputviewBinding.bind. The widget binding therefore carries a complete
 * nested binding for that subtree rather than a bare View.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewFaceEditWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout defaultEditBg;

  @NonNull
  public final SimpleDraweeView editBg;

  /**
   * This is a binding object, not a View; it was built from the view found under
   * face_edit_container.
   */
  @NonNull
  public final ViewFaceEditInputviewBinding faceEditContainer;

  private ViewFaceEditWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout defaultEditBg, @NonNull SimpleDraweeView editBg,
      @NonNull ViewFaceEditInputviewBinding faceEditContainer) {
    this.rootView = rootView;
    this.defaultEditBg = defaultEditBg;
    this.editBg = editBg;
    this.faceEditContainer = faceEditContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaceEditWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaceEditWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind receives the layout root rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_face_edit_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaceEditWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.default_edit_bg;
      FrameLayout defaultEditBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultEditBg == null) {
        break missingId;
      }

      id = R.id.edit_bg;
      SimpleDraweeView editBg = ViewBindings.findChildViewById(rootView, id);
      if (editBg == null) {
        break missingId;
      }

      id = R.id.face_edit_container;
      // Looked up as a plain View because the nested bind casts it itself. That bind treats this
      // view as its root and casts it to LinearLayout, so the view carrying this id must be a
      // LinearLayout.
      View faceEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (faceEditContainer == null) {
        break missingId;
      }
      ViewFaceEditInputviewBinding binding_faceEditContainer = ViewFaceEditInputviewBinding.bind(faceEditContainer);

      return new ViewFaceEditWidgetBinding((FrameLayout) rootView, defaultEditBg, editBg,
          binding_faceEditContainer);
    }
    // Covers the three lookups here, including the container. A view missing inside the container
    // is reported by the nested bind with its own id, while id here still holds
    // face_edit_container.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
