/*
 * Wraps the dialog_bottom_tool layout, whose root is a RoundLayout containing a RecyclerView, a
 * header and cancel text view, and a plain view_line View. inflate builds the tree from the layout
 * and calls bind. bind resolves the four children in order and either constructs the binding or
 * reports the first missing id through Errors.fail. The binding only stores references and adds no
 * behaviour of its own.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import errors.Errors;

import tv.douyu.base.R;
import tv.douyu.view.view.RoundLayout;

public final class DialogBottomToolBinding implements ViewBinding {
  @NonNull
  public final RoundLayout rootView;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View viewLine;

  public DialogBottomToolBinding(@NonNull RoundLayout rootView,
      @NonNull RecyclerView rvFunction, @NonNull TextView tvCancel, @NonNull TextView tvHeader,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvFunction = rvFunction;
    this.tvCancel = tvCancel;
    this.tvHeader = tvHeader;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static DialogBottomToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so the inflater returns the RoundLayout root itself. Attaching
   * is done afterwards with addView, which needs a non-null parent whenever attachToParent is
   * true.
   */
  @NonNull
  public static DialogBottomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are absent: rv_function is
   * checked first, then tv_cancel, tv_header and view_line. viewLine is fetched as a plain View,
   * so any view type with that id satisfies it.
   */
  @NonNull
  public static DialogBottomToolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_function;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundLayout.
      return new DialogBottomToolBinding((RoundLayout) rootView, rvFunction, tvCancel, tvHeader,
          viewLine);
    }
    // id still holds the value set just before the failed lookup, and is mapped here to its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    Errors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
