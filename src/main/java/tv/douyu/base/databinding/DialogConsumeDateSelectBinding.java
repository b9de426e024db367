/*
 * Binds the dialog_consume_date_select layout: a LinearLayout root with a divider view, a
 * RecyclerView for dates, and cancel and title text views. inflate turns the layout into a tree
 * and passes its root to bind. bind checks each required id under that root and creates the
 * binding only if every view is found. If a view is absent, the error names the first one that
 * failed.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import errors.Errors;

import tv.douyu.base.R;

public final class DialogConsumeDateSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public DialogConsumeDateSelectBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull RecyclerView rvDate, @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.rvDate = rvDate;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root has no container layout params and is not attached.
   */
  @NonNull
  public static DialogConsumeDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, which keeps the returned view as the LinearLayout root. addView
   * runs only for attachToParent true and then requires parent to be non-null.
   */
  @NonNull
  public static DialogConsumeDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_consume_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run line, rv_date, tv_cancel, tv_title, and id is reassigned before each one. For
   * example, if line and rv_date exist but tv_cancel does not, the break leaves id at
   * R.id.tv_cancel and that name is reported.
   */
  @NonNull
  public static DialogConsumeDateSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = ViewBindings.findChildViewById(rootView, id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children are non-null here. The cast still fails if the root is not a
      // LinearLayout.
      return new DialogConsumeDateSelectBinding((LinearLayout) rootView, line, rvDate, tvCancel,
          tvTitle);
    }
    // Translates the failed int id into its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
