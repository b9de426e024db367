/*
 * Wraps the fragment_tab_equip layout, whose LinearLayout root holds a SegmentControl and a
 * ViewPager; inflate delegates to bind, which looks up both children by ID and then builds the
 * binding or reports the first missing ID.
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

import util.BindingErrors;

public final class FragmentTabEquipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentControl scConsume;

  @NonNull
  public final ViewPager vpConsume;

  private FragmentTabEquipBinding(@NonNull LinearLayout rootView, @NonNull SegmentControl scConsume,
      @NonNull ViewPager vpConsume) {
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
  public static FragmentTabEquipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabEquipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent, when given, only supplies layout parameters;
    // attaching is then done by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_equip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabEquipBinding bind(@NonNull View rootView) {
    int id;
    // sc_consume is checked before vp_consume, so a layout missing both reports sc_consume.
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

      // The layout root must be a LinearLayout for this cast to succeed.
      return new FragmentTabEquipBinding((LinearLayout) rootView, scConsume, vpConsume);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
