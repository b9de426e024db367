/*
 * Binds the date-select popup layout, a ConstraintLayout root holding three TextViews. Both
 * inflate overloads read the layout and pass its root to bind, and callers may also call bind
 * directly on a view they already inflated. bind looks up tv_ri, tv_yue and tv_zhou in that order
 * and builds the binding only when all three are found, so every field of a returned binding
 * refers to a view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutPopwindowStarRankDateSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRi;

  @NonNull
  public final TextView tvYue;

  @NonNull
  public final TextView tvZhou;

  private LayoutPopwindowStarRankDateSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRi, @NonNull TextView tvYue, @NonNull TextView tvZhou) {
    this.rootView = rootView;
    this.tvRi = tvRi;
    this.tvYue = tvYue;
    this.tvZhou = tvZhou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopwindowStarRankDateSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopwindowStarRankDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but attaching is left to
    // addView below; when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_popwindow_star_rank_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopwindowStarRankDateSelectBinding bind(@NonNull View rootView) {
    // id holds the view last looked up; a missing view breaks out and is reported by it.
    int id;
    // Lookups stop at the first miss: if tv_ri is found but tv_yue is not, id is left as
    // R.id.tv_yue and that is the resource named in the message.
    missingId: {
      id = R.id.tv_ri;
      TextView tvRi = ViewBindings.findChildViewById(rootView, id);
      if (tvRi == null) {
        break missingId;
      }

      id = R.id.tv_yue;
      TextView tvYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYue == null) {
        break missingId;
      }

      id = R.id.tv_zhou;
      TextView tvZhou = ViewBindings.findChildViewById(rootView, id);
      if (tvZhou == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutPopwindowStarRankDateSelectBinding((ConstraintLayout) rootView, tvRi, tvYue,
          tvZhou);
    }
    // Reached only through a break; the id is turned into its resource name for
    // BindingErrors.fail, and null is returned if fail comes back normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
