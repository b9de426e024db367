/*
 * Binds the views of the mtrl_layout_topsnackbar_include layout, whose root is a
 * SnackbarContentLayout, exposing its action Button and its message TextView. inflate builds the
 * tree and passes its root to bind. bind finds snackbar_action and then snackbar_text under the
 * root, and builds the holder only if both exist; otherwise it reports the first missing id by
 * name through BindingErrors.fail.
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

import util.BindingErrors;

public final class MtrlLayoutTopsnackbarIncludeBinding implements ViewBinding {
  @NonNull
  private final SnackbarContentLayout rootView;

  @NonNull
  public final Button snackbarAction;

  @NonNull
  public final TextView snackbarText;

  /**
   * Private; bind supplies both views after checking each for null.
   */
  private MtrlLayoutTopsnackbarIncludeBinding(@NonNull SnackbarContentLayout rootView,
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
  public static MtrlLayoutTopsnackbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MtrlLayoutTopsnackbarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; if attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.mtrl_layout_topsnackbar_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MtrlLayoutTopsnackbarIncludeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.snackbar_action;
      // If snackbar_action is absent, the break skips the snackbar_text lookup, so only that first
      // id is reported.
      Button snackbarAction = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAction == null) {
        break missingId;
      }

      id = R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The root cast runs last, so a missing id is reported before a wrong root type would be.
      return new MtrlLayoutTopsnackbarIncludeBinding((SnackbarContentLayout) rootView,
          snackbarAction, snackbarText);
    }
    // id holds R.id.snackbar_action or R.id.snackbar_text, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
