/*
 * Binds the item_notify_system layout, a LinearLayout showing a system icon, a notification type,
 * a push time, the content text and a more link, to typed fields. inflate creates the tree and
 * calls bind. bind finds six children by id in a fixed order and builds the holder only when every
 * one is found. The first missing one is reported by resource name through BindingErrors.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNotifySystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ItemNotifySystemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSystem,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifySystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. A true attachToParent then
    // attaches it via addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_notify_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifySystemBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run iv_system, ll_notify, notify_type, push_time, tv_content, tv_more. If push_time
    // is missing, id equals R.id.push_time at the break and the last two views are not looked up.
    missingId: {
      id = R.id.iv_system;
      ImageView ivSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivSystem == null) {
        break missingId;
      }

      // ll_notify is a LinearLayout found by id below the root, so the root's own id does not
      // satisfy this lookup.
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

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, the type returned by getRoot.
      return new ItemNotifySystemBinding((LinearLayout) rootView, ivSystem, llNotify, notifyType,
          pushTime, tvContent, tvMore);
    }
    // Runs only after a break, turning the stored id into a resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
