/*
 * Gives typed access to the two TextViews of the reco_loading_view layout under a LinearLayout
 * root. Both inflate overloads end in bind, which looks up each child by id and builds the binding
 * only when all are found. Otherwise it passes BindingErrors.missingView a message naming the
 * first missing id.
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

import support.BindingErrors;

import tv.douyu.base.R;

public final class RecoLoadingViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadEnd;

  @NonNull
  public final TextView tvLoading;

  public RecoLoadingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLoadEnd,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.tvLoadEnd = tvLoadEnd;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a given parent only supplies layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.reco_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order. With both views absent, id still holds tv_load_end at the
      // break, so the message names that one.
      id = R.id.tv_load_end;
      TextView tvLoadEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadEnd == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other class throws ClassCastException.
      return new RecoLoadingViewBinding((LinearLayout) rootView, tvLoadEnd, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
