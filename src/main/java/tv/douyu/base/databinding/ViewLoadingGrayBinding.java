/*
 * Gives typed access to the image and text children of the view_loading_gray layout under a
 * RelativeLayout root. The inflate overloads inflate without attaching, optionally add the root to
 * the parent, then call bind. bind builds the binding only if both children are found by id, and
 * reports the first missing one to BindingErrors.missingView.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import support.BindingErrors;

import tv.douyu.base.R;

public final class ViewLoadingGrayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLoading;

  /**
   * Same object as rootView, filled by casting the root.
   */
  @NonNull
  public final RelativeLayout loadLayout;

  @NonNull
  public final TextView textViewMessageLoading;

  public ViewLoadingGrayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLoading, @NonNull RelativeLayout loadLayout,
      @NonNull TextView textViewMessageLoading) {
    this.rootView = rootView;
    this.imageViewLoading = imageViewLoading;
    this.loadLayout = loadLayout;
    this.textViewMessageLoading = textViewMessageLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only lends layout params. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_loading_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingGrayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bind checks only these ids and the root's class, so it accepts any RelativeLayout root
      // holding them. That includes a root ViewLoadingBinding.bind accepts, since both look up the
      // same two ids.
      id = R.id.imageViewLoading;
      ImageView imageViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoading == null) {
        break missingId;
      }

      // Cast after the first lookup, so a non-RelativeLayout root throws ClassCastException only
      // once imageViewLoading was found.
      RelativeLayout loadLayout = (RelativeLayout) rootView;

      id = R.id.textViewMessage_loading;
      TextView textViewMessageLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageLoading == null) {
        break missingId;
      }

      return new ViewLoadingGrayBinding((RelativeLayout) rootView, imageViewLoading, loadLayout,
          textViewMessageLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
