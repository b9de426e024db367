/*
 * Wraps the item_footer layout, a LinearLayout holding one TextView, in typed references. Both
 * inflate overloads end in bind, which finds tv_footer by id and builds the holder only if it
 * exists.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFooter;

  public ItemFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFooter) {
    this.root = rootView;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent gives only layout params. When
    // attachToParent is true, parent must be non-null for the add that follows.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new ItemFooterBinding((LinearLayout) rootView, tvFooter);
    }
    // This line is reached only by the break, with id still set to tv_footer's id, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
