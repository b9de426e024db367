/*
 * Binds the activity_exchange_record layout, a LinearLayout root holding a SegmentControl and a
 * ViewPager, to typed fields, so callers need no repeated findViewById calls. Both inflate
 * overloads end in bind, which looks up each required child in a fixed order and builds the
 * binding only when every one is found.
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
import androidx.viewpager.widget.ViewPager;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class ActivityExchangeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentControl scConsume;

  @NonNull
  public final ViewPager vpConsume;

  private ActivityExchangeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentControl scConsume, @NonNull ViewPager vpConsume) {
    this.rootView = rootView;
    this.scConsume = scConsume;
    this.vpConsume = vpConsume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so it returns the layout's own root rather
    // than parent; parent only supplies layout params here, and attaching is done below with
    // addView.
    View root = inflater.inflate(R.layout.activity_exchange_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeRecordBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // break missingId leaves this block and skips the return, so the code after it reports
    // whichever id was assigned last; if sc_consume is found but vp_consume is not, the report
    // names vp_consume.
    missingId: {
      id = R.id.sc_consume;
      SegmentControl scConsume = ViewBindings.findChildViewById(rootView, id);
      if (scConsume == null) {
        break missingId;
      }

      id = R.id.vp_consume;
      ViewPager vpConsume = ViewBindings.findChildViewById(rootView, id);
      if (vpConsume == null) {
        break missingId;
      }

      return new ActivityExchangeRecordBinding((LinearLayout) rootView, scConsume, vpConsume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
