/*
 * Gives typed access to the children of the view_error layout, whose root is a RelativeLayout.
 * bind, reached from both inflate overloads, looks up four required TextViews by id in a fixed
 * order and reuses the root as errorLayout. It builds the binding only if every lookup succeeds;
 * otherwise it passes the first missing id's resource name to BindingErrors.missingView.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.BindingErrors;

import tv.douyu.base.R;

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttonError;

  @NonNull
  public final TextView buttonFix;

  @NonNull
  public final TextView buttonMore;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView textViewMessageError;

  public ViewErrorBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonError,
      @NonNull TextView buttonFix, @NonNull TextView buttonMore,
      @NonNull RelativeLayout errorLayout, @NonNull TextView textViewMessageError) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.buttonFix = buttonFix;
    this.buttonMore = buttonMore;
    this.errorLayout = errorLayout;
    this.textViewMessageError = textViewMessageError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the parent, if given, only supplies layout params. The
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the report. If buttonFix and textViewMessage_error are both absent, the
      // break after buttonFix fires first and that id is named.
      id = R.id.buttonError;
      TextView buttonError = ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = R.id.buttonFix;
      TextView buttonFix = ViewBindings.findChildViewById(rootView, id);
      if (buttonFix == null) {
        break missingId;
      }

      id = R.id.buttonMore;
      TextView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      // Placed after three lookups, so a non-RelativeLayout root fails with ClassCastException
      // only once those children exist.
      RelativeLayout errorLayout = (RelativeLayout) rootView;

      id = R.id.textViewMessage_error;
      TextView textViewMessageError = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageError == null) {
        break missingId;
      }

      return new ViewErrorBinding((RelativeLayout) rootView, buttonError, buttonFix, buttonMore,
          errorLayout, textViewMessageError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
