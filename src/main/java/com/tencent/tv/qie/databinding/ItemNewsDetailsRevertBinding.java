/*
 * Binds the item_news_details_revert layout, a RelativeLayout that holds one TextView, to typed
 * fields. inflate builds the view tree and passes it to bind, which looks up tvRevert by id and
 * builds the holder only when that view is found; otherwise the id is turned into a resource name
 * for the failure message.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsDetailsRevertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvRevert;

  private ItemNewsDetailsRevertBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvRevert) {
    this.rootView = rootView;
    this.tvRevert = tvRevert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsRevertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsRevertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_revert, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsRevertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_revert;
      TextView tvRevert = ViewBindings.findChildViewById(rootView, id);
      if (tvRevert == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemNewsDetailsRevertBinding((RelativeLayout) rootView, tvRevert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
