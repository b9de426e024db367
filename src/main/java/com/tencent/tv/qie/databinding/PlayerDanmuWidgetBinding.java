/*
 * Binds the message list inside a player danmu layout that is inflated straight into a
 * caller-supplied parent, so the parent itself becomes the binding's root. inflate attaches the
 * layout and hands the parent to bind, which searches the parent's descendants for message_list
 * and either builds the binding or reports the missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.widget.UIMessageListWidget;

import errors.BindingErrors;

public final class PlayerDanmuWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UIMessageListWidget messageList;

  private PlayerDanmuWidgetBinding(@NonNull View rootView,
      @NonNull UIMessageListWidget messageList) {
    this.rootView = rootView;
    this.messageList = messageList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDanmuWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null parent is reported through BindingErrors.fail before any inflation, because
    // inflating without a parent would leave nothing to bind against.
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }
    // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
    // parent and returns parent, so bind must then look up message_list beneath parent.
    inflater.inflate(R.layout.player_danmu_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerDanmuWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_list;
      UIMessageListWidget messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      return new PlayerDanmuWidgetBinding(rootView, messageList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
