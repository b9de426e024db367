/*
 * Binds the system message item layout: a ConstraintLayout root with an icon, a notify container,
 * notify type and push time labels, content text and a more label. bind resolves the six children
 * in a fixed order and stops at the first one that is absent. Only one missing ID is reported per
 * failure, even if several are gone.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ItemMsgSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSystem;

  @NonNull
  public final LinearLayout llNotify;

  @NonNull
  public final TextView notifyType;

  @NonNull
  public final TextView pushTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMore;

  private ItemMsgSystemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSystem,
      @NonNull LinearLayout llNotify, @NonNull TextView notifyType, @NonNull TextView pushTime,
      @NonNull TextView tvContent, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivSystem = ivSystem;
    this.llNotify = llNotify;
    this.notifyType = notifyType;
    this.pushTime = pushTime;
    this.tvContent = tvContent;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. addView below attaches the root when asked, and it
    // dereferences parent, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_msg_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgSystemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path, with id left at that lookup's value.
    missingId: {
      id = R.id.iv_system;
      // findChildViewById takes its return type from the assignment. A view with this ID but a
      // different class throws ClassCastException rather than counting as missing.
      ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
        break missingId;
      }

      id = R.id.ll_notify;
      LinearLayout llNotify = ViewBindings.findChildViewById(rootView, id);
      if (llNotify == null) {
        break missingId;
      }

      id = R.id.notify_type;
      TextView notifyType = ViewBindings.findChildViewById(rootView, id);
      if (notifyType == null) {
        break missingId;
      }

      id = R.id.push_time;
      TextView pushTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTime == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // This is the last lookup. If ivSystem through tvContent were all found but tv_more is
      // missing, id equals R.id.tv_more when the error path builds its message.
      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new ItemMsgSystemBinding((ConstraintLayout) rootView, ivSystem, llNotify, notifyType,
          pushTime, tvContent, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
