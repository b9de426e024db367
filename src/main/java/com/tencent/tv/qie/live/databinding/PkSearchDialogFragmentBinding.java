/*
 * Binds pk_search_dialog_fragment, a LinearLayout root with two required descendants: mStatusBar,
 * kept as a plain View, and placeholder, a FrameLayout. bind looks them up in that order and stops
 * at the first one absent, reporting its resource name through BindingErrors.throwNullPointer.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class PkSearchDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type: bind applies no cast, so any widget class under this id is accepted.
   */
  @NonNull
  public final View mStatusBar;

  @NonNull
  public final FrameLayout placeholder;

  private PkSearchDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull View mStatusBar,
      @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.mStatusBar = mStatusBar;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSearchDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static PkSearchDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_search_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is only cast, never looked up by id. A root that is not a LinearLayout therefore
   * throws ClassCastException at construction, after both lookups succeed.
   */
  @NonNull
  public static PkSearchDialogFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      FrameLayout placeholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new PkSearchDialogFragmentBinding((LinearLayout) rootView, mStatusBar, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
