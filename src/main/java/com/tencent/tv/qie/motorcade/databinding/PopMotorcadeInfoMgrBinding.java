/*
 * Binds the pop_motorcade_info_mgr layout: a LinearLayout root whose four required descendants are
 * two TextViews, an inner LinearLayout and a View. The fields and lookup order match
 * PopMotorcadeHomeSelectBinding, but the two text views are typed as TextView, so both TextView
 * and AppCompatTextView instances satisfy them. inflate passes the root to bind, which builds the
 * object or reports the first missing ID through BindingErrors.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class PopMotorcadeInfoMgrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvMgr;

  @NonNull
  public final LinearLayout viewBg;

  @NonNull
  public final View viewTop;

  private PopMotorcadeInfoMgrBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExit,
      @NonNull TextView tvMgr, @NonNull LinearLayout viewBg, @NonNull View viewTop) {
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
  public static PopMotorcadeInfoMgrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMotorcadeInfoMgrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; addView then attaches it only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_motorcade_info_mgr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMotorcadeInfoMgrBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return, and id still holds the ID that was not found. For example, if
    // only view_top is missing, the first three lookups succeed and R.id.view_top is the ID
    // reported.
    missingId: {
      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_mgr;
      TextView tvMgr = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all four views were found; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new PopMotorcadeInfoMgrBinding((LinearLayout) rootView, tvExit, tvMgr, viewBg, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally.
    return null;
  }
}
