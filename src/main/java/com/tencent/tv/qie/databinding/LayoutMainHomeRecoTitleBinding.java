/*
 * Binds the layout_main_home_reco_title tree to typed fields: a LinearLayout root holding a text
 * view with ID mTitle and another with ID tv_more. Callers either use an inflate overload, which
 * hands the new root to bind, or call bind directly on an existing root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView tvMore;

  private LayoutMainHomeRecoTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView mTitle,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.mTitle = mTitle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_home_reco_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoTitleBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out with id still set to the one that failed, so the
    // reported resource name points at mTitle or tv_more.
    missingId: {
      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new LayoutMainHomeRecoTitleBinding((LinearLayout) rootView, mTitle, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
