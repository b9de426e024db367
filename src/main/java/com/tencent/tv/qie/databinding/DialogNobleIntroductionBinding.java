/*
 * Wraps an inflated dialog_noble_introduction layout so callers reach its divider view and
 * ScrollWebView through typed fields instead of repeated ID lookups. Both inflate overloads funnel
 * into bind, which resolves every required child once and then builds the immutable holder.
 * getRoot hands back the ConstraintLayout root for use as the dialog's content view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.usercenter.noble.ScrollWebView;

import util.BindingErrors;

public final class DialogNobleIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewNobleDialogLine;

  @NonNull
  public final ScrollWebView wvNobleDialog;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private DialogNobleIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewNobleDialogLine, @NonNull ScrollWebView wvNobleDialog) {
    this.rootView = rootView;
    this.viewNobleDialogLine = viewNobleDialogLine;
    this.wvNobleDialog = wvNobleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater use the parent's layout
    // parameters. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_noble_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleIntroductionBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.view_noble_dialog_line;
      View viewNobleDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (viewNobleDialogLine == null) {
        break missingId;
      }

      id = R.id.wv_noble_dialog;
      ScrollWebView wvNobleDialog = ViewBindings.findChildViewById(rootView, id);
      if (wvNobleDialog == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new DialogNobleIntroductionBinding((ConstraintLayout) rootView, viewNobleDialogLine,
          wvNobleDialog);
    }
    // Turns the numeric ID into its full resource name. For example, a missing wv_noble_dialog
    // gives a message ending in a name of the form "com.tencent.tv.qie:id/wv_noble_dialog".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
