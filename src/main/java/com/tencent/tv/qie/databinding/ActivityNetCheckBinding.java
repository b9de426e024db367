/*
 * Collects the views of the network-check screen into one object with typed fields. Callers either
 * inflate R.layout.activity_net_check through inflate, which hands the new root to bind, or pass
 * an existing root straight to bind. bind looks up six children by id in a fixed order and builds
 * an instance only when every one is found; otherwise it reports the first missing id through
 * BindingErrors.fail. All fields are final and set once by the private constructor, so an instance
 * keeps the views it was built with.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

/**
 * The root is kept private and exposed through getRoot, while the six child views are public for
 * direct use by the screen.
 */
public final class ActivityNetCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView aboutIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ProgressBar checkPgb;

    @NonNull
    public final TextView deviceIpTv;

    @NonNull
    public final TextView deviceVersionTv;

    @NonNull
    public final TextView netEnvTv;

    private ActivityNetCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView aboutIcon, @NonNull LinearLayout bottomLayout,
            @NonNull ProgressBar checkPgb, @NonNull TextView deviceIpTv,
            @NonNull TextView deviceVersionTv, @NonNull TextView netEnvTv) {
        this.rootView = rootView;
        this.aboutIcon = aboutIcon;
        this.bottomLayout = bottomLayout;
        this.checkPgb = checkPgb;
        this.deviceIpTv = deviceIpTv;
        this.deviceVersionTv = deviceVersionTv;
        this.netEnvTv = netEnvTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent; a given parent only supplies layout params, and attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_net_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetCheckBinding bind(@NonNull View rootView) {
        // id lives outside the labeled block so that after a break it still holds the id that
        // failed; for example, if check_pgb is absent, the lookups stop there and the message
        // names check_pgb, not a later view.
        int id;
        missingId: {
            id = R.id.about_icon;
            ImageView aboutIcon = ViewBindings.findChildViewById(rootView, id);
            if (aboutIcon == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.check_pgb;
            ProgressBar checkPgb = ViewBindings.findChildViewById(rootView, id);
            if (checkPgb == null) {
                break missingId;
            }

            id = R.id.device_ip_tv;
            TextView deviceIpTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceIpTv == null) {
                break missingId;
            }

            id = R.id.device_version_tv;
            TextView deviceVersionTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceVersionTv == null) {
                break missingId;
            }

            id = R.id.net_env_tv;
            TextView netEnvTv = ViewBindings.findChildViewById(rootView, id);
            if (netEnvTv == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ActivityNetCheckBinding((ConstraintLayout) rootView, aboutIcon,
                    bottomLayout, checkPgb, deviceIpTv, deviceVersionTv, netEnvTv);
        }
        // Turns the numeric id of the failed lookup into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
