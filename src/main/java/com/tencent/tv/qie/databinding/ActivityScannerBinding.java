/*
 * Binds the activity_scanner layout, whose FrameLayout root holds one required FrameLayout child,
 * fl_my_container. inflate builds the tree and bind looks up that child, returning a binding or
 * reporting its ID as missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityScannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flMyContainer;

    /**
     * Private, so instances come only from bind once the container view has been found.
     */
    private ActivityScannerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flMyContainer) {
        this.rootView = rootView;
        this.flMyContainer = flMyContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.activity_scanner, parent, false);
        // A non-null parent is required here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScannerBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here always means fl_my_container was absent.
        missingId: {
            id = R.id.fl_my_container;
            FrameLayout flMyContainer = ViewBindings.findChildViewById(rootView, id);
            if (flMyContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new ActivityScannerBinding((FrameLayout) rootView, flMyContainer);
        }
        // Builds the message from the full resource name, of the form package:id/fl_my_container.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
