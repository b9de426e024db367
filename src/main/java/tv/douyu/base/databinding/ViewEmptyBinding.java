/*
 * Gives typed access to the children of the view_empty layout, whose root is a RelativeLayout.
 * Inflating ends in bind, which looks up three children by id, reuses the root as emptyLayout, and
 * builds the binding only when all lookups succeed. Otherwise the first missing id's resource name
 * goes to BindingErrors.missingView.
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

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttonEmpty;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView textViewMessage;

  public ViewEmptyBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonEmpty,
      @NonNull ImageView emptyIcon, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonEmpty = buttonEmpty;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      // Inflation above never attaches, so a parent only lends layout params. This call needs a
      // non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is buttonEmpty, empty_icon, textViewMessage; the earliest absent one is the
      // id reported.
      id = R.id.buttonEmpty;
      TextView buttonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first two children were found.
      RelativeLayout emptyLayout = (RelativeLayout) rootView;

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new ViewEmptyBinding((RelativeLayout) rootView, buttonEmpty, emptyIcon, emptyLayout,
          textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
