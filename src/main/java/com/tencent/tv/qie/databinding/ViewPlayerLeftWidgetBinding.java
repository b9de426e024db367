/*
 * Binds view_player_left_widget, a RelativeLayout with one LotteryButtonWidget child, to a typed
 * object. inflate builds the tree and bind finds that child by ID, returning a binding only if it
 * exists.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.lottery.LotteryButtonWidget;

import n4.BindingErrors;

public final class ViewPlayerLeftWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LotteryButtonWidget rafHHolder;

  private ViewPlayerLeftWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull LotteryButtonWidget rafHHolder) {
    this.rootView = rootView;
    this.rafHHolder = rafHHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerLeftWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerLeftWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_left_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerLeftWidgetBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block has two outcomes: either raf_h_holder is found and the binding is
    // returned, or the break leads to the failure report naming that ID.
    missingId: {
      id = R.id.raf_h_holder;
      LotteryButtonWidget rafHHolder = ViewBindings.findChildViewById(rootView, id);
      if (rafHHolder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ViewPlayerLeftWidgetBinding((RelativeLayout) rootView, rafHHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
