/*
 * Binds the load-end footer layout, whose FrameLayout root is also exposed as
 * loadMoreLoadFailView, along with one TextView looked up by id. Both inflate overloads end in
 * bind. bind reports the missing id when the TextView is absent.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.BindingErrors;

import tv.douyu.base.R;

public final class LoadEndLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * This is the same object as root, because bind passes the root view for both fields.
   */
  @NonNull
  public final FrameLayout loadMoreLoadFailView;

  @NonNull
  public final TextView tvLoadEndDes;

  public LoadEndLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadMoreLoadFailView, @NonNull TextView tvLoadEndDes) {
    this.root = rootView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.tvLoadEndDes = tvLoadEndDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadEndLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadEndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching happens on the next lines, which need
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.load_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadEndLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No lookup is needed because the root itself is this view, so this step can never leave the
      // block; only the TextView lookup can.
      FrameLayout loadMoreLoadFailView = (FrameLayout) rootView;

      id = R.id.tv_load_end_des;
      TextView tvLoadEndDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadEndDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LoadEndLayoutBinding((FrameLayout) rootView, loadMoreLoadFailView,
          tvLoadEndDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
