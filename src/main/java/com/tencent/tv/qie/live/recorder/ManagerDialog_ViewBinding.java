/*
 * Binds the views of a ManagerDialog with ButterKnife and wires their clicks to the dialog's
 * methods. The constructor looks up each required view, stores two TextViews and one plain View in
 * the dialog's fields, and attaches debounced click listeners to three views. It keeps its own
 * references to the clicked views so that unbind can detach their listeners and clear the dialog's
 * fields. Unbind may run only once per binding.
 */
package com.tencent.tv.qie.live.recorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ManagerDialog_ViewBinding implements Unbinder {
    private ManagerDialog target;

    private View setManagerView;
    private View titleView;
    private View cancelView;

    @UiThread
    public ManagerDialog_ViewBinding(ManagerDialog target) {
        // Uses the window's decor view as the lookup root, so the dialog's content must already be
        // in its window or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerDialog_ViewBinding(final ManagerDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.mSetManager, "field 'mSetManager' and method 'setManager'");
        target.mSetManager = Utils.castView(view, R.id.mSetManager, "field 'mSetManager'", TextView.class);
        // Kept only so unbind can remove the listener later.
        setManagerView = view;
        // The debouncing listener collapses rapid repeated clicks into one call of setManager.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.title, "field 'mTitle' and method 'title'");
        target.mTitle = Utils.castView(view, R.id.title, "field 'mTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.title();
            }
        });
        // Bound as a plain View with no click handler, so it has no stored reference for unbind.
        target.mBelowManager = Utils.findRequiredView(source, R.id.mBelowManager, "field 'mBelowManager'");
        // cancel_txt has no field on the dialog; only its listener is bound, through this local
        // reference.
        view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'cancelDialog'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerDialog target = this.target;
        // A second unbind, or an unbind after the target was cleared, throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSetManager = null;
        target.mTitle = null;
        target.mBelowManager = null;

        // Removing the listeners breaks the link from these views to the dialog, which the
        // anonymous listeners hold through the captured final target.
        setManagerView.setOnClickListener(null);
        setManagerView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
