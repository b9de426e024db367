/*
 * Binds the "more" popup layout of the props mall, a LinearLayout root with two text views, an
 * inner LinearLayout and a plain top view, to typed fields. Both inflate overloads inflate the
 * layout, add it to a parent only when asked, and then call bind. bind fetches the four children
 * in order and builds the binding only if every lookup succeeds. Otherwise it reports the first
 * missing id.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class PopPropMoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvMgr;

  /**
   * viewBg is typed as a LinearLayout, so the element with that id must be one. viewTop accepts
   * any View subclass.
   */
  @NonNull
  public final LinearLayout viewBg;

  @NonNull
  public final View viewTop;

  private PopPropMoreSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvMgr,
      @NonNull LinearLayout viewBg, @NonNull View viewTop) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvMgr = tvMgr;
    this.viewBg = viewBg;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPropMoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPropMoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. When attachToParent is true, the explicit
    // addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.pop_prop_more_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPropMoreSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is tv_exit, tv_mgr, view_bg, view_top. If both tv_mgr and view_top are
    // missing, id still holds tv_mgr when the block is left, so only that id is reported.
    missingId: {
      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_mgr;
      AppCompatTextView tvMgr = ViewBindings.findChildViewById(rootView, id);
      if (tvMgr == null) {
        break missingId;
      }

      id = R.id.view_bg;
      LinearLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. This holds only if the popup layout's root element is a
      // LinearLayout.
      return new PopPropMoreSelectBinding((LinearLayout) rootView, tvExit, tvMgr, viewBg, viewTop);
    }
    // Reached only through a break. The resource name of the first missing id is reported, and
    // null is returned in place of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
