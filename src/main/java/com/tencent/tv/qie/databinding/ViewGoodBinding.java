/*
 * Binds R.layout.view_good, a RelativeLayout root with a single required PeriscopeLayout
 * descendant. Both inflate overloads end in bind. bind either returns a binding holding the root
 * and that view, or reports the missing periscope id by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.view.periscopeview.PeriscopeLayout;

import util.BindingErrors;

public final class ViewGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PeriscopeLayout periscope;

  private ViewGoodBinding(@NonNull RelativeLayout rootView, @NonNull PeriscopeLayout periscope) {
    this.rootView = rootView;
    this.periscope = periscope;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root; with attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.periscope;
      // The search covers only views beneath the root, so a periscope id placed on the root view
      // itself would not be found.
      PeriscopeLayout periscope = ViewBindings.findChildViewById(rootView, id);
      if (periscope == null) {
        break missingId;
      }

      return new ViewGoodBinding((RelativeLayout) rootView, periscope);
    }
    // Reached only when periscope is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
