/*
 * Gives typed access to the hotword_item layout, a LinearLayout root holding one TextView, hotTv.
 * Both inflate overloads end in bind, which looks up R.id.hot_tv under the root. If the view is
 * found, bind builds the binding; if not, it passes a message naming the missing ID to
 * BindingErrors.fail.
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

public final class HotwordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotTv;

  private HotwordItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hotTv) {
    this.rootView = rootView;
    this.hotTv = hotTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotwordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotwordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching the view, so a given parent only
    // supplies layout params and the addView below does any attaching. Passing attachToParent true
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.hotword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotwordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hot_tv;
      TextView hotTv = ViewBindings.findChildViewById(rootView, id);
      if (hotTv == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new HotwordItemBinding((LinearLayout) rootView, hotTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
