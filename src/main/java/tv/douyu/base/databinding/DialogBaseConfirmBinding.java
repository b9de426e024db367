/*
 * Binds the dialog_base_confirm layout: a ConstraintLayout root holding cancel, confirm and title
 * text views. inflate creates the tree and delegates to bind. bind resolves each id under the root
 * and builds the binding only when all three exist, otherwise reporting the first id it could not
 * find. The public fields are final, so a binding always points at the views of the one tree it
 * was built from.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import errors.Errors;

import tv.douyu.base.R;

public final class DialogBaseConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBaseDialogCancel;

  @NonNull
  public final TextView tvBaseDialogConfirm;

  @NonNull
  public final TextView tvBaseDialogTitle;

  public DialogBaseConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBaseDialogCancel, @NonNull TextView tvBaseDialogConfirm,
      @NonNull TextView tvBaseDialogTitle) {
    this.rootView = rootView;
    this.tvBaseDialogCancel = tvBaseDialogCancel;
    this.tvBaseDialogConfirm = tvBaseDialogConfirm;
    this.tvBaseDialogTitle = tvBaseDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching, so the returned root carries no
   * container layout params.
   */
  @NonNull
  public static DialogBaseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the inflated root as the return value. The root is then
   * added by hand only when asked. A null parent combined with attachToParent true fails at the
   * addView call.
   */
  @NonNull
  public static DialogBaseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_base_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before checking its result, so after a break the variable names
   * exactly the missing view. For example, if cancel and confirm resolve but tv_base_dialog_title
   * does not, the message reports the title id.
   */
  @NonNull
  public static DialogBaseConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_base_dialog_cancel;
      TextView tvBaseDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_base_dialog_confirm;
      TextView tvBaseDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_base_dialog_title;
      TextView tvBaseDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseDialogTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogBaseConfirmBinding((ConstraintLayout) rootView, tvBaseDialogCancel,
          tvBaseDialogConfirm, tvBaseDialogTitle);
    }
    // Converts the numeric id held at the break into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
