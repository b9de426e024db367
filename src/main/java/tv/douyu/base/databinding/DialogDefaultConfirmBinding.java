/*
 * Holds the views of the dialog_default_confirm layout: a ConstraintLayout root with cancel,
 * confirm, description and title text views. The two inflate overloads create the tree from the
 * layout and delegate to bind. bind is also usable on its own for an already-inflated root. It
 * resolves the four required children, constructs the binding when all are present, and otherwise
 * reports the first missing id by resource name. The constructor performs no checks, so code
 * calling it directly must supply non-null views itself.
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

public final class DialogDefaultConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDefaultDialogCancel;

  @NonNull
  public final TextView tvDefaultDialogConfirm;

  @NonNull
  public final TextView tvDefaultDialogDesc;

  @NonNull
  public final TextView tvDefaultDialogTitle;

  public DialogDefaultConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDefaultDialogCancel, @NonNull TextView tvDefaultDialogConfirm,
      @NonNull TextView tvDefaultDialogDesc, @NonNull TextView tvDefaultDialogTitle) {
    this.rootView = rootView;
    this.tvDefaultDialogCancel = tvDefaultDialogCancel;
    this.tvDefaultDialogConfirm = tvDefaultDialogConfirm;
    this.tvDefaultDialogDesc = tvDefaultDialogDesc;
    this.tvDefaultDialogTitle = tvDefaultDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root is returned detached without container
   * layout params.
   */
  @NonNull
  public static DialogDefaultConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach so that it returns the layout root instead of the parent,
   * and bind then sees the right tree. When attachToParent is true the view is added manually,
   * which requires parent to be non-null.
   */
  @NonNull
  public static DialogDefaultConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_default_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups check cancel, then confirm, then desc, then title, and the first null ends the
   * labeled block. id keeps the id of that failed lookup. For example, if only
   * tv_default_dialog_desc is missing, the message names desc even though title was never checked.
   */
  @NonNull
  public static DialogDefaultConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_default_dialog_cancel;
      TextView tvDefaultDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_confirm;
      TextView tvDefaultDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_desc;
      TextView tvDefaultDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDialogDesc == null) {
        break missingId;
      }

      id = R.id.tv_default_dialog_title;
      TextView tvDefaultDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDialogTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast throws if the root is not a
      // ConstraintLayout.
      return new DialogDefaultConfirmBinding((ConstraintLayout) rootView, tvDefaultDialogCancel,
          tvDefaultDialogConfirm, tvDefaultDialogDesc, tvDefaultDialogTitle);
    }
    // getResourceName converts the numeric id left at the break into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
