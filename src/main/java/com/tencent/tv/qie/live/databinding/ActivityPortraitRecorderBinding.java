/*
 * Inflates the activity_portrait_recorder layout and exposes its RelativeLayout root plus eight
 * views as final fields. Both inflate overloads end in bind, which resolves seven child IDs in
 * order. bind builds the binding through the private constructor only when none of those lookups
 * is null. The root also fills rlContainer, so rootView and rlContainer refer to one view, and
 * only the seven looked-up IDs can be reported as missing.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.portrait.PortraitAnchorPkWidget;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordController;
import com.tencent.tv.qie.live.recorder.rtc.StreamOperationView;

import n4.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class ActivityPortraitRecorderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PortraitAnchorPkWidget anchorPkWidget;

  @NonNull
  public final PortraitRecordController controlLayout;

  @NonNull
  public final CountDownTextView countTv;

  @NonNull
  public final FrameLayout flPortraitRecorderView;

  @NonNull
  public final GiftViewPlayer mAdvanceGiftViewPlayer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ViewStub stopStub;

  @NonNull
  public final StreamOperationView streamLiveLayout;

  private ActivityPortraitRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull PortraitAnchorPkWidget anchorPkWidget,
      @NonNull PortraitRecordController controlLayout, @NonNull CountDownTextView countTv,
      @NonNull FrameLayout flPortraitRecorderView, @NonNull GiftViewPlayer mAdvanceGiftViewPlayer,
      @NonNull RelativeLayout rlContainer, @NonNull ViewStub stopStub,
      @NonNull StreamOperationView streamLiveLayout) {
    this.rootView = rootView;
    this.anchorPkWidget = anchorPkWidget;
    this.controlLayout = controlLayout;
    this.countTv = countTv;
    this.flPortraitRecorderView = flPortraitRecorderView;
    this.mAdvanceGiftViewPlayer = mAdvanceGiftViewPlayer;
    this.rlContainer = rlContainer;
    this.stopStub = stopStub;
    this.streamLiveLayout = streamLiveLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout root's layout_* attributes get no LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind requires;
    // parent only lends its LayoutParams.
    View root = inflater.inflate(R.layout.activity_portrait_recorder, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitRecorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the first ID that came back
    // null. For example, if anchorPkWidget and control_layout are found but count_tv is not, id is
    // R.id.count_tv and the later IDs are never checked.
    missingId: {
      id = R.id.anchorPkWidget;
      PortraitAnchorPkWidget anchorPkWidget = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkWidget == null) {
        break missingId;
      }

      id = R.id.control_layout;
      PortraitRecordController controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.count_tv;
      CountDownTextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.flPortraitRecorderView;
      FrameLayout flPortraitRecorderView = ViewBindings.findChildViewById(rootView, id);
      if (flPortraitRecorderView == null) {
        break missingId;
      }

      id = R.id.mAdvanceGiftViewPlayer;
      GiftViewPlayer mAdvanceGiftViewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mAdvanceGiftViewPlayer == null) {
        break missingId;
      }

      // This view is taken without a lookup or null check because it is the root bind was given,
      // so it can never be missing, and id keeps its previous value. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.stop_stub;
      // findChildViewById returns the declared type through an unchecked cast, so a view with this
      // ID but of another class fails with ClassCastException on this assignment, not with the
      // missing-view message.
      ViewStub stopStub = ViewBindings.findChildViewById(rootView, id);
      if (stopStub == null) {
        break missingId;
      }

      id = R.id.stream_live_layout;
      StreamOperationView streamLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamLiveLayout == null) {
        break missingId;
      }

      return new ActivityPortraitRecorderBinding((RelativeLayout) rootView, anchorPkWidget,
          controlLayout, countTv, flPortraitRecorderView, mAdvanceGiftViewPlayer, rlContainer,
          stopStub, streamLiveLayout);
    }
    // getResourceName turns the failing integer ID into its full resource name, such as
    // package:id/stop_stub, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
