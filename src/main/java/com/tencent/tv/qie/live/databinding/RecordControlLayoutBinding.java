/*
 * Gives typed access to the record_control_layout resource, whose root is a RelativeLayout. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up seven child
 * widgets by id in the order they are declared and builds an instance only when all of them are
 * present. Otherwise it reports the first absent id through BindingErrors.report. No field refers
 * to the root itself; every public field is a child located by id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.guess.author.dialog.RecorderGuessWidget;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.landscape.RecordButtonWidget;
import com.tencent.tv.qie.live.recorder.landscape.RecordDanmuWidget;
import com.tencent.tv.qie.live.recorder.widget.RecordBottomWidgetList;
import com.tencent.tv.qie.qiedanmu.view.GiftView;

import binding.BindingErrors;

import tv.douyu.giftpk.AnchorPKWidget;

public final class RecordControlLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnchorPKWidget anchorPk;

  @NonNull
  public final RecordBottomWidgetList bottomWidgetList;

  @NonNull
  public final RecordButtonWidget buttonWidget;

  @NonNull
  public final RecordDanmuWidget danmuWidget;

  @NonNull
  public final FrameLayout recordFragmentContainer;

  @NonNull
  public final RecorderGuessWidget recordGuessContainer;

  @NonNull
  public final GiftView viewGift;

  /**
   * Private so that only bind, after every lookup succeeded, can create an instance.
   */
  private RecordControlLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AnchorPKWidget anchorPk, @NonNull RecordBottomWidgetList bottomWidgetList,
      @NonNull RecordButtonWidget buttonWidget, @NonNull RecordDanmuWidget danmuWidget,
      @NonNull FrameLayout recordFragmentContainer,
      @NonNull RecorderGuessWidget recordGuessContainer, @NonNull GiftView viewGift) {
    this.rootView = rootView;
    this.anchorPk = anchorPk;
    this.bottomWidgetList = bottomWidgetList;
    this.buttonWidget = buttonWidget;
    this.danmuWidget = danmuWidget;
    this.recordFragmentContainer = recordFragmentContainer;
    this.recordGuessContainer = recordGuessContainer;
    this.viewGift = viewGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordControlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordControlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and handed to
    // bind; parent is still used for layout params.
    View root = inflater.inflate(R.layout.record_control_layout, parent, false);
    // With attachToParent true a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from anchor_pk to view_gift, so when several ids are absent only the first in that
   * order is reported.
   */
  @NonNull
  public static RecordControlLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.anchor_pk;
      // The declared type is enforced by a cast on assignment, so each id must sit on a view of
      // that class or a subclass, or ClassCastException is thrown.
      AnchorPKWidget anchorPk = ViewBindings.findChildViewById(rootView, id);
      if (anchorPk == null) {
        break missingId;
      }

      id = R.id.bottom_widget_list;
      RecordBottomWidgetList bottomWidgetList = ViewBindings.findChildViewById(rootView, id);
      if (bottomWidgetList == null) {
        break missingId;
      }

      id = R.id.button_widget;
      RecordButtonWidget buttonWidget = ViewBindings.findChildViewById(rootView, id);
      if (buttonWidget == null) {
        break missingId;
      }

      id = R.id.danmu_widget;
      RecordDanmuWidget danmuWidget = ViewBindings.findChildViewById(rootView, id);
      if (danmuWidget == null) {
        break missingId;
      }

      id = R.id.record_fragment_container;
      FrameLayout recordFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordFragmentContainer == null) {
        break missingId;
      }

      id = R.id.record_guess_container;
      RecorderGuessWidget recordGuessContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordGuessContainer == null) {
        break missingId;
      }

      id = R.id.view_gift;
      GiftView viewGift = ViewBindings.findChildViewById(rootView, id);
      if (viewGift == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new RecordControlLayoutBinding((RelativeLayout) rootView, anchorPk, bottomWidgetList,
          buttonWidget, danmuWidget, recordFragmentContainer, recordGuessContainer, viewGift);
    }
    // id still holds the id of the failed lookup, e.g. R.id.view_gift when only that view is
    // absent, and getResourceName expands it to package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // Reached only if the report call returns normally.
    return null;
  }
}
