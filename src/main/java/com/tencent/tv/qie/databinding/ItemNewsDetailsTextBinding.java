/*
 * Wraps the item_news_details_text layout, whose root is a single TextView, in a typed holder.
 * inflate builds the view and passes it to bind, which does no id lookups because the bound view
 * is the root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsDetailsTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNewsContent;

  private ItemNewsDetailsTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvNewsContent) {
    this.rootView = rootView;
    this.tvNewsContent = tvNewsContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsTextBinding bind(@NonNull View rootView) {
    // A null root goes to BindingErrors.fail with the text "rootView"; null is returned only if
    // that call does not throw.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // tvNewsContent is the root itself, so it and getRoot return the same view; the cast throws if
    // the root is not a TextView.
    TextView tvNewsContent = (TextView) rootView;

    return new ItemNewsDetailsTextBinding((TextView) rootView, tvNewsContent);
  }
}
