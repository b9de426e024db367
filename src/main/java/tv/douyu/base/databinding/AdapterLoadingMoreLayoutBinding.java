/*
 * View binding for the load-more adapter row, a RelativeLayout root holding the loading_more
 * TextView; inflate builds the view tree and hands it to bind.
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

import common.BindingErrors;

import tv.douyu.base.R;

public final class AdapterLoadingMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView loadingMore;

  public AdapterLoadingMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingMore) {
    this.rootView = rootView;
    this.loadingMore = loadingMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLoadingMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLoadingMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params, and attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_loading_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLoadingMoreLayoutBinding bind(@NonNull View rootView) {
    TextView loadingMore;
    // Try to assign required field loading_more
    loadingMore = ViewBindings.findChildViewById(rootView, R.id.loading_more);
    if (loadingMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.loading_more);
      BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    } else {
      // The cast requires the root of adapter_loading_more_layout to be a RelativeLayout.
      return new AdapterLoadingMoreLayoutBinding((RelativeLayout) rootView, loadingMore);
    }
    return null;
  }
}
