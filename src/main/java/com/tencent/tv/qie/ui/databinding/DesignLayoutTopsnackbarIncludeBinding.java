/*
 * Binds the design_layout_topsnackbar_include layout, whose root is a SnackbarContentLayout, to
 * its action button and message text. inflate produces the root and passes it to bind. bind finds
 * both children, or reports the first one missing through BindingErrors.fail.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.R;
import com.tencent.tv.qie.widget.topsnackbar.SnackbarContentLayout;

import errors.BindingErrors;

public final class DesignLayoutTopsnackbarIncludeBinding implements ViewBinding {
  @NonNull
  private final SnackbarContentLayout rootView;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final TextView snackbarText;

  private DesignLayoutTopsnackbarIncludeBinding(@NonNull SnackbarContentLayout rootView,
      @NonNull Button snackbarAction, @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.snackbarAction = snackbarAction;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public SnackbarContentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutTopsnackbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutTopsnackbarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout root; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.design_layout_topsnackbar_include, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutTopsnackbarIncludeBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.snackbar_action;
      // The result type is taken from the assignment, so a view with this id that is not a Button
      // throws ClassCastException instead of returning null.
      Button snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      // Checked only after snackbar_action is found; if both are missing, only snackbar_action is
      // reported.
      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The root must be a SnackbarContentLayout or the cast throws ClassCastException.
      return new DesignLayoutTopsnackbarIncludeBinding((SnackbarContentLayout) rootView,
          snackbarAction, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
