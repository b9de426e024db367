/*
 * Wraps a video ticket layout whose only bound view is its RelativeLayout root, with no child ids
 * to check. inflate creates the root detached, adds it to parent when asked, and passes it to
 * bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class PlayerVideoTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private PlayerVideoTicketBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVideoTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVideoTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_video_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVideoTicketBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; the cast below still
    // throws ClassCastException if the root is not a RelativeLayout.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }
    return new PlayerVideoTicketBinding((RelativeLayout) rootView);
  }
}
