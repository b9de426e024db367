/*
 * Gives typed access to the image and text children of the view_loading layout under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks up the two children by id,
 * reuses the root as loadLayout, and builds the binding only when both are found. Otherwise the
 * first missing id's resource name is passed to BindingErrors.missingView.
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

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLoading;

  /**
   * Same object as rootView; bind casts the root into it.
   */
  @NonNull
  public final RelativeLayout loadLayout;

  @NonNull
  public final TextView textViewMessageLoading;

  public ViewLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewLoading,
      @NonNull RelativeLayout loadLayout, @NonNull TextView textViewMessageLoading) {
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
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so a parent only supplies layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so with both children absent the reported id is imageViewLoading.
      id = R.id.imageViewLoading;
      ImageView imageViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLoading == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after imageViewLoading
      // was found.
      RelativeLayout loadLayout = (RelativeLayout) rootView;

      id = R.id.textViewMessage_loading;
      TextView textViewMessageLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageLoading == null) {
        break missingId;
      }

      return new ViewLoadingBinding((RelativeLayout) rootView, imageViewLoading, loadLayout,
          textViewMessageLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
