/*
 * Binds the activity_danmu_assistant layout to two children, a DanmukuListView and a TextView,
 * under a LinearLayout root. inflate builds the tree, and bind looks up both ids and reports the
 * first one that is absent.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;

import util.BindingErrors;

public final class ActivityDanmuAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DanmukuListView, so a view of another class under chat_list throws ClassCastException
   * when bind assigns the lookup result.
   */
  @NonNull
  public final DanmukuListView chatList;

  @NonNull
  public final TextView tvOnline;

  private ActivityDanmuAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull DanmukuListView chatList, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.chatList = chatList;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDanmuAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDanmuAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflate returns the layout root; a given parent only shapes the
    // root's layout params here.
    View root = inflater.inflate(R.layout.activity_danmu_assistant, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDanmuAssistantBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      // If chat_list is missing, tv_online is never looked up and the report names chat_list.
      id = R.id.chat_list;
      DanmukuListView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a LinearLayout.
      return new ActivityDanmuAssistantBinding((LinearLayout) rootView, chatList, tvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
