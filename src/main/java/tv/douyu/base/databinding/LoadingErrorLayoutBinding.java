/*
 * Binds the loading-error layout, made of a LinearLayout root, a Button and an ImageView. Callers
 * reach bind either through the inflate overloads or directly with an already inflated view. bind
 * returns a binding only when both children are found by id.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.BindingErrors;

import tv.douyu.base.R;

public final class LoadingErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnRefreshData;

  @NonNull
  public final ImageView ivLoadingError;

  public LoadingErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefreshData, @NonNull ImageView ivLoadingError) {
    this.root = rootView;
    this.btnRefreshData = btnRefreshData;
    this.ivLoadingError = ivLoadingError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params; the manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingErrorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The Button is looked up before the ImageView, so if both are missing the message names
    // btn_refresh_data, since id still holds that value at the first break.
    missingId: {
      id = R.id.btn_refresh_data;
      Button btnRefreshData = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshData == null) {
        break missingId;
      }

      id = R.id.iv_loading_error;
      ImageView ivLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingError == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a LinearLayout.
      return new LoadingErrorLayoutBinding((LinearLayout) rootView, btnRefreshData,
          ivLoadingError);
    }
    // Runs only after a break and turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
