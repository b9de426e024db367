/*
 * Binds the view_live_empty layout, a RelativeLayout holding two text views and an image view, to
 * typed fields. Both inflate overloads build the tree from the layout resource and hand it to
 * bind. bind checks that each required child exists by id before building the holder. bind also
 * accepts a root inflated elsewhere, provided that root is a RelativeLayout with the three ids
 * under it.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

public final class ViewLiveEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonEmpty;

  @NonNull
  public final ImageView emptyIcon;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView textViewMessage;

  private ViewLiveEmptyBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonEmpty,
      @NonNull ImageView emptyIcon, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonEmpty = buttonEmpty;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from a container
    // and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveEmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The lookups run in a fixed order and each missing child breaks out at once, so only the
    // first absent id is reported. If buttonEmpty and empty_icon are both missing, only
    // buttonEmpty appears in the message.
    missingId: {
      id = R.id.buttonEmpty;
      TextView buttonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpty == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a RelativeLayout, and no id check guards
      // it.
      RelativeLayout emptyLayout = (RelativeLayout) rootView;

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      return new ViewLiveEmptyBinding((RelativeLayout) rootView, buttonEmpty, emptyIcon,
          emptyLayout, textViewMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which resource was missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
