/*
 * Gives typed access to the single image child of the view_loading_layout_empty_theme layout under
 * a LinearLayout root, typed as the magicasakura TintImageView. Both inflate overloads end in
 * bind. bind builds the binding only if that child is found, and otherwise passes its resource
 * name to BindingErrors.missingView.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;

import support.BindingErrors;

import tv.douyu.base.R;

public final class ViewLoadingLayoutEmptyThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TintImageView emptyImage;

  public ViewLoadingLayoutEmptyThemeBinding(@NonNull LinearLayout rootView,
      @NonNull TintImageView emptyImage) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingLayoutEmptyThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingLayoutEmptyThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so a given parent only supplies layout params. The addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_loading_layout_empty_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingLayoutEmptyThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_image;
      // The generic lookup casts to TintImageView, so a view under empty_image of another class
      // throws ClassCastException instead of being reported missing.
      TintImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      return new ViewLoadingLayoutEmptyThemeBinding((LinearLayout) rootView, emptyImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
