/*
 * Binds the views of a ProjectionTvFragment layout into the fragment's fields and sends clicks on
 * eleven of them to the fragment's single onClick(View) handler, under ButterKnife's Unbinder
 * contract. The constructor looks up each required view in source, casts it to its declared widget
 * type and stores it on the target. For each clickable view it also keeps a private reference, so
 * the listener can be removed later. unbind() may run only once after construction; it clears the
 * fragment's fields and detaches every listener, so the views stop holding callbacks into the
 * fragment.
 */
package com.tencent.tv.qie.projection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ProjectionTvFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind() sets this to null and checks it to catch a second
   * call.
   */
  private ProjectionTvFragment target;

  /**
   * Views that carry click listeners, kept here because unbind() nulls the target's fields before
   * it detaches the listeners.
   */
  private View deviceStatusClick;
  private View changeLineClick;
  private View changeDeviceClick;
  private View volAddClick;
  private View volDecClick;
  private View closeProjectionClick;
  private View backIvClick;
  private View closeProjectionVerticalClick;
  private View changeDeviceVerticalClick;
  private View btnFullClick;
  private View reportDeviceClick;

  @UiThread
  public ProjectionTvFragment_ViewBinding(final ProjectionTvFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredViewAsType throws an exception that names the
    // field, so a layout missing any of these ids cannot be bound.
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    // The view is looked up once and used both for the field cast and for the listener; if the
    // lookup fails, the description string reports both uses.
    view = Utils.findRequiredView(source, R.id.device_status, "field 'deviceStatus' and method 'onClick'");
    target.deviceStatus = Utils.castView(view, R.id.device_status, "field 'deviceStatus'", TextView.class);
    deviceStatusClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the accepted one to
    // doClick. Every listener here calls the same onClick, which must tell the views apart by the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_line, "field 'changeLine' and method 'onClick'");
    target.changeLine = Utils.castView(view, R.id.change_line, "field 'changeLine'", TextView.class);
    changeLineClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_device, "field 'changeDevice' and method 'onClick'");
    target.changeDevice = Utils.castView(view, R.id.change_device, "field 'changeDevice'", TextView.class);
    changeDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_add, "field 'volAdd' and method 'onClick'");
    target.volAdd = Utils.castView(view, R.id.vol_add, "field 'volAdd'", ImageView.class);
    volAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_dec, "field 'volDec' and method 'onClick'");
    target.volDec = Utils.castView(view, R.id.vol_dec, "field 'volDec'", ImageView.class);
    volDecClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_projection, "field 'closeProjection' and method 'onClick'");
    target.closeProjection = Utils.castView(view, R.id.close_projection, "field 'closeProjection'", ImageView.class);
    closeProjectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_projection_vertical, "field 'closeProjectionVertical' and method 'onClick'");
    target.closeProjectionVertical = Utils.castView(view, R.id.close_projection_vertical, "field 'closeProjectionVertical'", ImageView.class);
    closeProjectionVerticalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_device_vertical, "field 'changeDeviceVertical' and method 'onClick'");
    target.changeDeviceVertical = Utils.castView(view, R.id.change_device_vertical, "field 'changeDeviceVertical'", TextView.class);
    changeDeviceVerticalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'btnFull' and method 'onClick'");
    target.btnFull = Utils.castView(view, R.id.btn_full, "field 'btnFull'", ImageView.class);
    btnFullClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // volPadding is bound as a plain View with no cast and no listener, so it has no matching
    // click field.
    target.volPadding = Utils.findRequiredView(source, R.id.vol_padding, "field 'volPadding'");
    view = Utils.findRequiredView(source, R.id.report_device, "field 'reportDevice' and method 'onClick'");
    target.reportDevice = Utils.castView(view, R.id.report_device, "field 'reportDevice'", TextView.class);
    reportDeviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectionTvFragment target = this.target;
    // A second unbind() throws here instead of reaching the click-view references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the guard above still applies if a later step throws.
    this.target = null;

    target.deviceName = null;
    target.deviceStatus = null;
    target.changeLine = null;
    target.changeDevice = null;
    target.volAdd = null;
    target.volDec = null;
    target.closeProjection = null;
    target.backIv = null;
    target.closeProjectionVertical = null;
    target.changeDeviceVertical = null;
    target.btnFull = null;
    target.volPadding = null;
    target.reportDevice = null;

    // Removing each listener drops the anonymous class that captures target, so a view that
    // outlives the binding no longer keeps the fragment reachable.
    deviceStatusClick.setOnClickListener(null);
    deviceStatusClick = null;
    changeLineClick.setOnClickListener(null);
    changeLineClick = null;
    changeDeviceClick.setOnClickListener(null);
    changeDeviceClick = null;
    volAddClick.setOnClickListener(null);
    volAddClick = null;
    volDecClick.setOnClickListener(null);
    volDecClick = null;
    closeProjectionClick.setOnClickListener(null);
    closeProjectionClick = null;
    backIvClick.setOnClickListener(null);
    backIvClick = null;
    closeProjectionVerticalClick.setOnClickListener(null);
    closeProjectionVerticalClick = null;
    changeDeviceVerticalClick.setOnClickListener(null);
    changeDeviceVerticalClick = null;
    btnFullClick.setOnClickListener(null);
    btnFullClick = null;
    reportDeviceClick.setOnClickListener(null);
    reportDeviceClick = null;
  }
}
