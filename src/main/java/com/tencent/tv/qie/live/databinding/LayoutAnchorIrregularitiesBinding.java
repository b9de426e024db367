/*
 * Wraps the layout_anchor_irregularities view tree, holding its LinearLayout root, a
 * RelativeLayout container, an ImageView and a TextView. inflate builds the tree and passes the
 * root to bind. bind resolves layout_fullcontent, title and tv_title_irregularities in that order
 * and constructs the binding only when all three are found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class LayoutAnchorIrregularitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutFullcontent;

  /**
   * Must be an ImageView: bind assigns the lookup for R.id.title to this type, so a view of
   * another class under that id fails with a ClassCastException.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView tvTitleIrregularities;

  private LayoutAnchorIrregularitiesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutFullcontent, @NonNull ImageView title,
      @NonNull TextView tvTitleIrregularities) {
    this.rootView = rootView;
    this.layoutFullcontent = layoutFullcontent;
    this.title = title;
    this.tvTitleIrregularities = tvTitleIrregularities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorIrregularitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only shapes the root's layout params. Adding to
    // parent is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_anchor_irregularities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_fullcontent;
      RelativeLayout layoutFullcontent = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullcontent == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title_irregularities;
      TextView tvTitleIrregularities = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIrregularities == null) {
        break missingId;
      }

      return new LayoutAnchorIrregularitiesBinding((LinearLayout) rootView, layoutFullcontent,
          title, tvTitleIrregularities);
    }
    // id names whichever lookup broke out of the block; for example, a missing
    // tv_title_irregularities, after the first two succeed, puts its resource name in the reported
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
