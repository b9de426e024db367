/*
 * Binds R.layout.view_follow_empty, a LinearLayout root holding one required TextView. bind looks
 * up empty_silimar beneath the root and exposes the root twice: through getRoot and as mainRl.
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

import util.BindingErrors;

public final class ViewFollowEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptySilimar;

  /**
   * Same reference as rootView. bind casts the root instead of searching for it, since the child
   * lookup never matches the root itself.
   */
  @NonNull
  public final LinearLayout mainRl;

  private ViewFollowEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptySilimar,
      @NonNull LinearLayout mainRl) {
    this.rootView = rootView;
    this.emptySilimar = emptySilimar;
    this.mainRl = mainRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFollowEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_silimar;
      TextView emptySilimar = ViewBindings.findChildViewById(rootView, id);
      if (emptySilimar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other class throws
      // ClassCastException here.
      LinearLayout mainRl = (LinearLayout) rootView;

      return new ViewFollowEmptyBinding((LinearLayout) rootView, emptySilimar, mainRl);
    }
    // empty_silimar is the only lookup that can break out, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
