/*
 * Binds view_player_more_widget, whose root is a ScrollView rather than a RelativeLayout, to its
 * two TextView children. inflate builds the tree and bind finds both children by ID in order,
 * returning an immutable binding only when both exist. getRoot returns the ScrollView itself.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ViewPlayerMoreWidgetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView playerBtnReport;

  @NonNull
  public final TextView playerBtnShare;

  private ViewPlayerMoreWidgetBinding(@NonNull ScrollView rootView,
      @NonNull TextView playerBtnReport, @NonNull TextView playerBtnShare) {
    this.rootView = rootView;
    this.playerBtnReport = playerBtnReport;
    this.playerBtnShare = playerBtnShare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerMoreWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerMoreWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_more_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerMoreWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup's ID, so a break names the first missing view. If
    // player_btn_report is absent, player_btn_share is never searched.
    missingId: {
      id = R.id.player_btn_report;
      TextView playerBtnReport = ViewBindings.findChildViewById(rootView, id);
      if (playerBtnReport == null) {
        break missingId;
      }

      id = R.id.player_btn_share;
      TextView playerBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (playerBtnShare == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView, matching the rootView
      // field type.
      return new ViewPlayerMoreWidgetBinding((ScrollView) rootView, playerBtnReport, playerBtnShare);
    }
    // Converts the leftover numeric ID into its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
