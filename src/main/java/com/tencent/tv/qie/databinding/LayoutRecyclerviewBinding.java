/*
 * Binds layout_recyclerview, a LinearLayout root holding a RecyclerView and a TintTextView. The
 * root itself is also exposed as roomInfoAnchorProduction, so bind looks up only mRecyclerView and
 * tv_anchor_production, in that order, and builds the binding once both are found. The first
 * missing id is reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Same object as rootView; filled by casting the root, not by an id lookup, so it can never be
   * the missing view.
   */
  @NonNull
  public final LinearLayout roomInfoAnchorProduction;

  @NonNull
  public final TintTextView tvAnchorProduction;

  private LayoutRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull LinearLayout roomInfoAnchorProduction,
      @NonNull TintTextView tvAnchorProduction) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.roomInfoAnchorProduction = roomInfoAnchorProduction;
    this.tvAnchorProduction = tvAnchorProduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewBinding bind(@NonNull View rootView) {
    // id holds the view last looked up; a missing view breaks out and is reported by it.
    int id;
    // Lookups stop at the first miss: if mRecyclerView is absent, id stays R.id.mRecyclerView and
    // tv_anchor_production is never searched.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // This cast leaves id unchanged and throws ClassCastException instead of breaking out when
      // the root is not a LinearLayout.
      LinearLayout roomInfoAnchorProduction = (LinearLayout) rootView;

      id = R.id.tv_anchor_production;
      // findChildViewById returns a generic type, so the cast to TintTextView happens on this
      // assignment and throws ClassCastException if the view is another kind of TextView.
      TintTextView tvAnchorProduction = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorProduction == null) {
        break missingId;
      }

      // Both lookups succeeded; the root argument and roomInfoAnchorProduction are the same
      // object.
      return new LayoutRecyclerviewBinding((LinearLayout) rootView, mRecyclerView,
          roomInfoAnchorProduction, tvAnchorProduction);
    }
    // Reached only through a break; the id is turned into its resource name for
    // BindingErrors.fail, and null is returned if fail comes back normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
