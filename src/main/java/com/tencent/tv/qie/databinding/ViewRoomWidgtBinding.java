/*
 * Binds the view_room_widgt layout, whose root is a RelativeLayout, to six children: a FrameLayout
 * container, an AppRoomFloatView, a MagicIndicator, a ViewPager, a SimpleDraweeView and a plain
 * View. The binding only holds references; nothing here links the indicator to the pager or fills
 * the container. Both inflate overloads inflate the layout and then call bind. bind checks the six
 * ids in a fixed order and stops at the first one that is missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.room.normal.widget.AppRoomFloatView;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewRoomWidgtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPingFenContainer;

  /**
   * The generic lookup gives this view its declared type when it is assigned in bind, so a layout
   * that uses a different class under fv_room fails with ClassCastException.
   */
  @NonNull
  public final AppRoomFloatView fvRoom;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Exposed as androidx ViewPager; the layout element under main_vp must be that class or a
   * subclass.
   */
  @NonNull
  public final ViewPager mainVp;

  @NonNull
  public final SimpleDraweeView tabBg;

  /**
   * Plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View tabShadow;

  private ViewRoomWidgtBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flPingFenContainer, @NonNull AppRoomFloatView fvRoom,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager mainVp,
      @NonNull SimpleDraweeView tabBg, @NonNull View tabShadow) {
    this.rootView = rootView;
    this.flPingFenContainer = flPingFenContainer;
    this.fvRoom = fvRoom;
    this.magicIndicator = magicIndicator;
    this.mainVp = mainVp;
    this.tabBg = tabBg;
    this.tabShadow = tabShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomWidgtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes wait until a caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomWidgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but attach is false, so the returned view is the
    // layout root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_room_widgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomWidgtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if main_vp is absent, the first three lookups succeed, id becomes R.id.main_vp, the
    // lookup returns null, and the error names main_vp, while tab_bg and tab_shadow are not
    // checked.
    missingId: {
      id = R.id.fl_ping_fen_container;
      FrameLayout flPingFenContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPingFenContainer == null) {
        break missingId;
      }

      id = R.id.fv_room;
      AppRoomFloatView fvRoom = ViewBindings.findChildViewById(rootView, id);
      if (fvRoom == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_vp;
      ViewPager mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      SimpleDraweeView tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_shadow;
      View tabShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabShadow == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws if the layout root is another class.
      return new ViewRoomWidgtBinding((RelativeLayout) rootView, flPingFenContainer, fvRoom,
          magicIndicator, mainVp, tabBg, tabShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
