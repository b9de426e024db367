/*
 * Gives typed access to the dialog_room_fans_group layout: a title text and two nested section
 * bindings. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child, binds the nested sections, and builds the object. A caller that already has
 * the inflated tree can call bind directly.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class DialogRoomFansGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogRoomFansBottomBinding dialogRoomFansBottom;

  @NonNull
  public final DialogRoomFansCenterBinding dialogRoomFansCenter;

  /**
   * This is the root object itself, cast to LinearLayout, not a separate child view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvTitle;

  private DialogRoomFansGroupBinding(@NonNull LinearLayout rootView,
      @NonNull DialogRoomFansBottomBinding dialogRoomFansBottom,
      @NonNull DialogRoomFansCenterBinding dialogRoomFansCenter, @NonNull LinearLayout llContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogRoomFansBottom = dialogRoomFansBottom;
    this.dialogRoomFansCenter = dialogRoomFansCenter;
    this.llContainer = llContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so parent only supplies layout parameters and
    // the addView below does the attaching. A true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_room_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFansGroupBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set, for the report below.
    int id;
    missingId: {
      id = R.id.dialog_room_fans_bottom;
      View dialogRoomFansBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomFansBottom == null) {
        break missingId;
      }
      // The bottom section is bound as soon as it is found, so its nested bind runs even if the
      // center section or the title turns out to be absent.
      DialogRoomFansBottomBinding binding_dialogRoomFansBottom = DialogRoomFansBottomBinding.bind(dialogRoomFansBottom);

      id = R.id.dialog_room_fans_center;
      View dialogRoomFansCenter = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomFansCenter == null) {
        break missingId;
      }
      DialogRoomFansCenterBinding binding_dialogRoomFansCenter = DialogRoomFansCenterBinding.bind(dialogRoomFansCenter);

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRoomFansGroupBinding((LinearLayout) rootView, binding_dialogRoomFansBottom,
          binding_dialogRoomFansCenter, llContainer, tvTitle);
    }
    // Example: when only tv_title is absent, the two section lookups succeed and the third breaks
    // out. The message then carries the full resource name of tv_title.
    String resourceName = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(resourceName));
    return null;
  }
}
