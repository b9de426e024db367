/*
 * Binds the views of the dialog_pk_entey layout to typed fields: three nested ConstraintLayouts,
 * seven text views and a Switch under a ConstraintLayout root. inflate creates the tree and calls
 * bind, which looks up the eleven required children one after another. bind stops at the first
 * child it cannot find and reports its resource name. It calls the private constructor only when
 * every lookup succeeds, so a built binding never holds a missing view.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogPkEnteyBinding implements ViewBinding {
  /**
   * The root passed in by bind and returned by getRoot. The public fields are views found under
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBottomNotify;

  @NonNull
  public final ConstraintLayout layoutLianmai;

  @NonNull
  public final ConstraintLayout layoutPk;

  @NonNull
  public final TextView lianmaiHint;

  @NonNull
  public final TextView lianmaiName;

  @NonNull
  public final TextView pkDialogHint;

  @NonNull
  public final TextView pkHint;

  @NonNull
  public final TextView pkName;

  @NonNull
  public final TextView startLianmai;

  @NonNull
  public final TextView startPk;

  /**
   * Typed as android.widget.Switch, so a view under this id whose class does not extend it makes
   * the cast in bind throw ClassCastException.
   */
  @NonNull
  public final Switch switchNotify;

  /**
   * Private and called only from bind, with views it has already checked for null.
   */
  private DialogPkEnteyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBottomNotify, @NonNull ConstraintLayout layoutLianmai,
      @NonNull ConstraintLayout layoutPk, @NonNull TextView lianmaiHint,
      @NonNull TextView lianmaiName, @NonNull TextView pkDialogHint, @NonNull TextView pkHint,
      @NonNull TextView pkName, @NonNull TextView startLianmai, @NonNull TextView startPk,
      @NonNull Switch switchNotify) {
    this.rootView = rootView;
    this.ctlBottomNotify = ctlBottomNotify;
    this.layoutLianmai = layoutLianmai;
    this.layoutPk = layoutPk;
    this.lianmaiHint = lianmaiHint;
    this.lianmaiName = lianmaiName;
    this.pkDialogHint = pkDialogHint;
    this.pkHint = pkHint;
    this.pkName = pkName;
    this.startLianmai = startLianmai;
    this.startPk = startPk;
    this.switchNotify = switchNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkEnteyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkEnteyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attachment happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_pk_entey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkEnteyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The ids are tried in field order, and that order decides which id is named when several
      // are missing.
      id = R.id.ctl_bottom_notify;
      ConstraintLayout ctlBottomNotify = ViewBindings.findChildViewById(rootView, id);
      if (ctlBottomNotify == null) {
        break missingId;
      }

      id = R.id.layout_lianmai;
      ConstraintLayout layoutLianmai = ViewBindings.findChildViewById(rootView, id);
      if (layoutLianmai == null) {
        break missingId;
      }

      id = R.id.layout_pk;
      ConstraintLayout layoutPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.lianmai_hint;
      TextView lianmaiHint = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiHint == null) {
        break missingId;
      }

      id = R.id.lianmai_name;
      TextView lianmaiName = ViewBindings.findChildViewById(rootView, id);
      if (lianmaiName == null) {
        break missingId;
      }

      id = R.id.pk_dialog_hint;
      TextView pkDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (pkDialogHint == null) {
        break missingId;
      }

      id = R.id.pk_hint;
      TextView pkHint = ViewBindings.findChildViewById(rootView, id);
      if (pkHint == null) {
        break missingId;
      }

      id = R.id.pk_name;
      TextView pkName = ViewBindings.findChildViewById(rootView, id);
      if (pkName == null) {
        break missingId;
      }

      id = R.id.start_lianmai;
      TextView startLianmai = ViewBindings.findChildViewById(rootView, id);
      if (startLianmai == null) {
        break missingId;
      }

      id = R.id.start_pk;
      TextView startPk = ViewBindings.findChildViewById(rootView, id);
      if (startPk == null) {
        break missingId;
      }

      id = R.id.switch_notify;
      Switch switchNotify = ViewBindings.findChildViewById(rootView, id);
      if (switchNotify == null) {
        break missingId;
      }

      // All eleven lookups passed. The root itself is cast to ConstraintLayout, which throws
      // ClassCastException if the layout's root is another type.
      return new DialogPkEnteyBinding((ConstraintLayout) rootView, ctlBottomNotify, layoutLianmai,
          layoutPk, lianmaiHint, lianmaiName, pkDialogHint, pkHint, pkName, startLianmai, startPk,
          switchNotify);
    }
    // For example, if ctl_bottom_notify, layout_lianmai and layout_pk are found but lianmai_hint
    // is not, id is R.id.lianmai_hint when the block is left, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
