/*
 * Binds the pop_motorcade_home_select layout: a LinearLayout root with four required descendants,
 * which are two AppCompatTextViews, an inner LinearLayout and a plain View. inflate always passes
 * false to the inflater so that bind receives the layout's own root, and attaches it with addView
 * only when asked. bind fetches the four children in order and reports the first missing ID
 * through BindingErrors rather than returning a partial object.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class PopMotorcadeHomeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PopMotorcadeInfoMgrBinding looks up the same four IDs with plainer types, so the class
   * expected for each ID depends on which binding reads the layout.
   */
  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvMgr;

  /**
   * This binding reads view_bg as a LinearLayout, while LayoutMotorcadeCreateContentBinding reads
   * the same ID as a plain View; the layout being bound decides which type is actually found.
   */
  @NonNull
  public final LinearLayout viewBg;

  @NonNull
  public final View viewTop;

  private PopMotorcadeHomeSelectBinding(@NonNull LinearLayout rootView,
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
  public static PopMotorcadeHomeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMotorcadeHomeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_motorcade_home_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first of tv_exit, tv_mgr, view_bg and view_top that is absent. A view that is
   * present but of the wrong class throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static PopMotorcadeHomeSelectBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast requires a LinearLayout root and runs only after all four lookups succeed.
      return new PopMotorcadeHomeSelectBinding((LinearLayout) rootView, tvExit, tvMgr, viewBg,
          viewTop);
    }
    // Turns the ID left in id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
