/*
 * Binds the layout_anchor_irregularities_portrait layout, a LinearLayout root with a single
 * required TextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * reports through BindingErrors when that TextView is absent, and otherwise wraps both views.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class LayoutAnchorIrregularitiesPortraitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitleIrregularities;

  private LayoutAnchorIrregularitiesPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitleIrregularities) {
    this.rootView = rootView;
    this.tvTitleIrregularities = tvTitleIrregularities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_anchor_irregularities_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnchorIrregularitiesPortraitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title_irregularities;
      // With one required child, tv_title_irregularities is the only ID this method can report.
      TextView tvTitleIrregularities = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIrregularities == null) {
        break missingId;
      }

      return new LayoutAnchorIrregularitiesPortraitBinding((LinearLayout) rootView,
          tvTitleIrregularities);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix and the resource name; null is returned only if fail
    // returns normally.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
