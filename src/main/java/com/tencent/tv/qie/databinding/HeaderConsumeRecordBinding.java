/*
 * Binds the header_consume_record layout, a RelativeLayout with four TextViews, to typed fields.
 * inflate builds the tree, optionally adds it to a parent, and hands it to bind, which resolves
 * the four children in declaration order and builds the holder only when every one is found,
 * otherwise reporting the first missing ID.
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

import n4.BindingErrors;

public final class HeaderConsumeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHeaderConsumeAnchor;

  @NonNull
  public final TextView tvHeaderConsumeLimit;

  @NonNull
  public final TextView tvHeaderConsumeTime;

  @NonNull
  public final TextView tvType;

  private HeaderConsumeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHeaderConsumeAnchor, @NonNull TextView tvHeaderConsumeLimit,
      @NonNull TextView tvHeaderConsumeTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvHeaderConsumeAnchor = tvHeaderConsumeAnchor;
    this.tvHeaderConsumeLimit = tvHeaderConsumeLimit;
    this.tvHeaderConsumeTime = tvHeaderConsumeTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, and its layout_
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here; the later addView is the only step that attaches,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.header_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderConsumeRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so it always names the view just searched; if
    // tv_header_consume_limit is absent, the break leaves id at that value and
    // tv_header_consume_time and tv_type are never looked up.
    missingId: {
      id = R.id.tv_header_consume_anchor;
      TextView tvHeaderConsumeAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderConsumeAnchor == null) {
        break missingId;
      }

      id = R.id.tv_header_consume_limit;
      TextView tvHeaderConsumeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderConsumeLimit == null) {
        break missingId;
      }

      id = R.id.tv_header_consume_time;
      TextView tvHeaderConsumeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderConsumeTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new HeaderConsumeRecordBinding((RelativeLayout) rootView, tvHeaderConsumeAnchor,
          tvHeaderConsumeLimit, tvHeaderConsumeTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
