/*
 * Wires the overlay's four clickable views to CoverWindow.onClick when ButterKnife.bind runs,
 * using debouncing listeners that filter rapid repeat clicks. unbind removes the listeners and
 * drops every view and target reference.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class CoverWindow_ViewBinding implements Unbinder {
	private CoverWindow target;

	private View viewGalleryTxt;
	private View viewCaptureTxt;
	private View viewCancelTxt;
	private View viewDismissView;

	@UiThread
	public CoverWindow_ViewBinding(final CoverWindow target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails when the layout has no view with this id; the text names the
		// handler in that error.
		view = Utils.findRequiredView(source, R.id.gallery_txt, "method 'onClick'");
		viewGalleryTxt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.capture_txt, "method 'onClick'");
		viewCaptureTxt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'onClick'");
		viewCancelTxt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.dismiss_view, "method 'onClick'");
		viewDismissView = view;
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
		CoverWindow target = this.target;
		// A second unbind finds the target already cleared and throws instead of touching the
		// nulled views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		viewGalleryTxt.setOnClickListener(null);
		viewGalleryTxt = null;
		viewCaptureTxt.setOnClickListener(null);
		viewCaptureTxt = null;
		viewCancelTxt.setOnClickListener(null);
		viewCancelTxt = null;
		viewDismissView.setOnClickListener(null);
		viewDismissView = null;
	}
}
