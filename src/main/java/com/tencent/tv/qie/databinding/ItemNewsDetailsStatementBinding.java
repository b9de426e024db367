/*
 * Wraps the item_news_details_statement layout, whose root is a single TextView, in a typed
 * holder. inflate builds the view and hands it to bind, which needs no id lookups because the only
 * bound view is the root.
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

public final class ItemNewsDetailsStatementBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvStatement;

  private ItemNewsDetailsStatementBinding(@NonNull TextView rootView,
      @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsStatementBinding bind(@NonNull View rootView) {
    // A null root is reported to BindingErrors.fail with the text "rootView"; null comes back only
    // if that call does not throw.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // tvStatement and the root are one object, so getRoot and tvStatement return the same view;
    // the cast throws if the root is not a TextView.
    TextView tvStatement = (TextView) rootView;

    return new ItemNewsDetailsStatementBinding((TextView) rootView, tvStatement);
  }
}
