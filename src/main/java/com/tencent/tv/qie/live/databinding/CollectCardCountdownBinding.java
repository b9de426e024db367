/*
 * Binds the collect_card_countdown layout, a LinearLayout root holding a single
 * CountDownTimerView. It is built both on its own through inflate and by
 * CollectCardAnchorDialogBinding.bind from its collect_card_countdown child, so the root passed to
 * bind may be that child rather than a freshly inflated view.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class CollectCardCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownTimerView cdtView;

  private CollectCardCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownTimerView cdtView) {
    this.rootView = rootView;
    this.cdtView = cdtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_card_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardCountdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the block can only be left early through the cdt_view check, so any failure
    // here names cdt_view.
    missingId: {
      id = R.id.cdt_view;
      CountDownTimerView cdtView = ViewBindings.findChildViewById(rootView, id);
      if (cdtView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CollectCardCountdownBinding((LinearLayout) rootView, cdtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
