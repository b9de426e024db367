/*
 * Binds the activity_notify_system layout: a LinearLayout root holding a back image, a title row,
 * a top view, a name label and a RecyclerView list. inflate builds the tree and hands it to bind.
 * bind resolves the five children in a fixed order and either returns a holder whose fields are
 * all non-null or reports the first ID it could not find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import errors.BindingErrors;

public final class ActivityNotifySystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView notifyList;

  /**
   * Bound as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvActivityName;

  /**
   * Private, so the only way to get an instance is through bind's complete set of lookups.
   */
  private ActivityNotifySystemBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView notifyList, @NonNull View topView, @NonNull TextView tvActivityName) {
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.notifyList = notifyList;
    this.topView = topView;
    this.tvActivityName = tvActivityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNotifySystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the binding can be built first. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notify_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySystemBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in this order and the first failure wins. If both ll_title and notify_list
    // are absent, the message names ll_title because id was last set there.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.notify_list;
      RecyclerView notifyList = ViewBindings.findChildViewById(rootView, id);
      if (notifyList == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      // findChildViewById infers its result type from the variable. A view with this ID that is
      // not a TextView therefore raises ClassCastException here rather than yielding null.
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById never matches the root view
      // itself.
      return new ActivityNotifySystemBinding((LinearLayout) rootView, ivBack, llTitle, notifyList,
          topView, tvActivityName);
    }
    // Turns the numeric id into its resource name for the message. null comes back only if
    // BindingErrors.fail returns instead of throwing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
