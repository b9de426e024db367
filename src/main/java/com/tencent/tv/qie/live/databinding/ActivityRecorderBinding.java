/*
 * Gives typed access to the child views of the activity_recorder layout. Both inflate methods
 * inflate the layout without attaching it, optionally add it to the parent, and pass it to bind.
 * bind looks up each required child by id. If any is absent it fails with that view's resource
 * name; otherwise it builds the binding, whose fields are set once and never change.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.landscape.RecordControlWidget;
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class ActivityRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecordControlWidget controlLayout;

  @NonNull
  public final CountDownTextView countTv;

  @NonNull
  public final GiftViewPlayer mAdvanceGiftViewPlayer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final StreamOperationView streamLiveLayout;

  private ActivityRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordControlWidget controlLayout, @NonNull CountDownTextView countTv,
      @NonNull GiftViewPlayer mAdvanceGiftViewPlayer, @NonNull RelativeLayout rlContainer,
      @NonNull StreamOperationView streamLiveLayout) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.countTv = countTv;
    this.mAdvanceGiftViewPlayer = mAdvanceGiftViewPlayer;
    this.rlContainer = rlContainer;
    this.streamLiveLayout = streamLiveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated layout root rather than the parent,
    // while a non-null parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the failed view.
    // Lookups run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.control_layout;
      RecordControlWidget controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.count_tv;
      CountDownTextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.mAdvanceGiftViewPlayer;
      GiftViewPlayer mAdvanceGiftViewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mAdvanceGiftViewPlayer == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, and this field is the root itself,
      // so it is not looked up. The cast requires the layout root to be a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.stream_live_layout;
      StreamOperationView streamLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamLiveLayout == null) {
        break missingId;
      }

      return new ActivityRecorderBinding((RelativeLayout) rootView, controlLayout, countTv,
          mAdvanceGiftViewPlayer, rlContainer, streamLiveLayout);
    }
    // For example, if count_tv is absent, id still holds R.id.count_tv here and the message ends
    // with its full name, in the form package:id/count_tv.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
