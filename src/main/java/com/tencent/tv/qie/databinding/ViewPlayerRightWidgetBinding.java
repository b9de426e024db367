/*
 * Binds the view_player_right_widget layout: a FrameLayout root holding a DanmuWidget,
 * UILineChangeWidget, MoreView, UIPlayerRecoWidget, UIPlaySettingsWidget and two FrameLayout
 * slots. inflate creates the view tree and hands its root to bind. bind looks up each required
 * child by id in a fixed order and builds the holder only when all are found; otherwise it reports
 * the first missing id. Callers then reach the children through the public final fields, which are
 * set once in the constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.faceinput.DanmuWidget;
import com.tencent.tv.qie.room.normal.widget.MoreView;
import com.tencent.tv.qie.room.normal.widget.UILineChangeWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlaySettingsWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerRecoWidget;

import util.BindingErrors;

public final class ViewPlayerRightWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DanmuWidget danmuSettingWidget;

  @NonNull
  public final UILineChangeWidget lineChangeLayout;

  @NonNull
  public final FrameLayout mLandThrowScreen;

  @NonNull
  public final MoreView mMoreGroup;

  @NonNull
  public final UIPlayerRecoWidget recoLayout;

  @NonNull
  public final UIPlaySettingsWidget settingsLayout;

  /**
   * Holds the same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final FrameLayout viewPlayerRightPanelMain;

  @NonNull
  public final FrameLayout widgetPlaceHolder;

  private ViewPlayerRightWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull DanmuWidget danmuSettingWidget, @NonNull UILineChangeWidget lineChangeLayout,
      @NonNull FrameLayout mLandThrowScreen, @NonNull MoreView mMoreGroup,
      @NonNull UIPlayerRecoWidget recoLayout, @NonNull UIPlaySettingsWidget settingsLayout,
      @NonNull FrameLayout viewPlayerRightPanelMain, @NonNull FrameLayout widgetPlaceHolder) {
    this.rootView = rootView;
    this.danmuSettingWidget = danmuSettingWidget;
    this.lineChangeLayout = lineChangeLayout;
    this.mLandThrowScreen = mLandThrowScreen;
    this.mMoreGroup = mMoreGroup;
    this.recoLayout = recoLayout;
    this.settingsLayout = settingsLayout;
    this.viewPlayerRightPanelMain = viewPlayerRightPanelMain;
    this.widgetPlaceHolder = widgetPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerRightWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerRightWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create layout params for that parent. The
    // view is added on the next lines only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_player_right_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerRightWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing view is ever
    // reported. For example, if both lineChangeLayout and settingsLayout are absent, id still
    // holds R.id.lineChangeLayout when the block is left.
    missingId: {
      id = R.id.danmu_setting_widget;
      DanmuWidget danmuSettingWidget = ViewBindings.findChildViewById(rootView, id);
      if (danmuSettingWidget == null) {
        break missingId;
      }

      id = R.id.lineChangeLayout;
      UILineChangeWidget lineChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineChangeLayout == null) {
        break missingId;
      }

      id = R.id.mLandThrowScreen;
      FrameLayout mLandThrowScreen = ViewBindings.findChildViewById(rootView, id);
      if (mLandThrowScreen == null) {
        break missingId;
      }

      id = R.id.mMoreGroup;
      MoreView mMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (mMoreGroup == null) {
        break missingId;
      }

      id = R.id.reco_layout;
      UIPlayerRecoWidget recoLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoLayout == null) {
        break missingId;
      }

      id = R.id.settingsLayout;
      UIPlaySettingsWidget settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      // The root is this field itself, so it is taken by cast rather than searched among the
      // children. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout viewPlayerRightPanelMain = (FrameLayout) rootView;

      id = R.id.widget_place_holder;
      FrameLayout widgetPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (widgetPlaceHolder == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null as the fields
      // declare. rootView and viewPlayerRightPanelMain are the same object.
      return new ViewPlayerRightWidgetBinding((FrameLayout) rootView, danmuSettingWidget,
          lineChangeLayout, mLandThrowScreen, mMoreGroup, recoLayout, settingsLayout,
          viewPlayerRightPanelMain, widgetPlaceHolder);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
