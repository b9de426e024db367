/*
 * Wires the four clickable views of an AvatarWindow layout to the window's single onClick(View)
 * handler, and detaches them again later. The constructor looks up each view under the given root,
 * keeps it in a field and installs a debouncing listener. unbind() then removes those listeners
 * through the kept references, so it must follow the constructor and can run only once.
 */
package com.tencent.tv.qie.usercenter.user.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class AvatarWindow_ViewBinding implements Unbinder {
    private AvatarWindow target;
    /**
     * Kept only so unbind() can remove the listener, because the target has no field of its own
     * for these views.
     */
    private View galleryTxtView;
    private View captureTxtView;
    private View cancelTxtView;
    private View dismissView;

    @UiThread
    public AvatarWindow_ViewBinding(final AvatarWindow target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException quoting the description string if source has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.gallery_txt, "method 'onClick'");
        galleryTxtView = view;
        // All four listeners pass the clicked view on, so onClick must tell the four views apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0); }
        });
        view = Utils.findRequiredView(source, R.id.capture_txt, "method 'onClick'");
        captureTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0); }
        });
        view = Utils.findRequiredView(source, R.id.cancel_txt, "method 'onClick'");
        cancelTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0); }
        });
        view = Utils.findRequiredView(source, R.id.dismiss_view, "method 'onClick'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0); }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        galleryTxtView.setOnClickListener(null);
        galleryTxtView = null;
        captureTxtView.setOnClickListener(null);
        captureTxtView = null;
        cancelTxtView.setOnClickListener(null);
        cancelTxtView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;
    }
}
