/*
 * Wraps the item_bottom_tools_func layout, a LinearLayout holding one TextView, in typed
 * references. Both inflate overloads end in bind, which finds the child by id and builds the
 * holder only if that child is found.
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

public final class ItemBottomToolsFuncBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFunction;

  public ItemBottomToolsFuncBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFunction) {
    this.root = rootView;
    this.tvFunction = tvFunction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBottomToolsFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomToolsFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params from it. Attaching happens in
    // the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_tools_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomToolsFuncBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemBottomToolsFuncBinding((LinearLayout) rootView, tvFunction);
    }
    // This line is reached only by a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
