/*
 * Binds the item_news_end layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which checks that the one required child is present and wraps the root and that child
 * in a holder with final fields.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a separate child: bind fills it with the same root object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout newsLoadingEnd;

  @NonNull
  public final TextView tvTitle;

  private ItemNewsEndBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout newsLoadingEnd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.newsLoadingEnd = newsLoadingEnd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params, and the add is left to
    // the next step. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_news_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsEndBinding bind(@NonNull View rootView) {
    RelativeLayout newsLoadingEnd = (RelativeLayout) rootView;

    // When a child view is missing, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewsEndBinding((RelativeLayout) rootView, newsLoadingEnd, tvTitle);
    }
    // Reached only when tv_title is absent. id still holds R.id.tv_title, so the message ends with
    // that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
