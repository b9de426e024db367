/*
 * Binds the activity_modify_fangyan layout, a LinearLayout root holding a LinearLayout, a
 * RecyclerView, a Button from net.qiujuer.genius.ui.widget and a TextView, to typed fields.
 * inflate produces the tree and hands it to bind, which checks the four ids in declaration order
 * and builds the binding only when each one resolves.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityModifyFangyanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvFangyan;

  /**
   * This field is the net.qiujuer.genius.ui.widget Button, not android.widget.Button, so code
   * using it must import that class.
   */
  @NonNull
  public final Button tvModify;

  @NonNull
  public final TextView tvSelectedFangyan;

  private ActivityModifyFangyanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvFangyan, @NonNull Button tvModify,
      @NonNull TextView tvSelectedFangyan) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rvFangyan = rvFangyan;
    this.tvModify = tvModify;
    this.tvSelectedFangyan = tvSelectedFangyan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyFangyanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyFangyanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent only after inflation, and bind still
    // receives the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_modify_fangyan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyFangyanBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Lookups run ll_title, rv_fangyan, tv_modify, tv_selected_fangyan; the first one missing
    // breaks out here with id still set to it, so if tv_modify is absent the tv_selected_fangyan
    // lookup never happens.
    missingId: {
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_fangyan;
      RecyclerView rvFangyan = ViewBindings.findChildViewById(rootView, id);
      if (rvFangyan == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      Button tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_selected_fangyan;
      TextView tvSelectedFangyan = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFangyan == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new ActivityModifyFangyanBinding((LinearLayout) rootView, llTitle, rvFangyan, tvModify,
          tvSelectedFangyan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
