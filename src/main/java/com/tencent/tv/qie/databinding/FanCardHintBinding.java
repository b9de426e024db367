/*
 * Wraps the fan_card_hint layout, whose FrameLayout root is the only view held; inflate builds the
 * tree and bind casts and wraps its root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FanCardHintBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FanCardHintBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FanCardHintBinding bind(@NonNull View rootView) {
        // bind looks up no children, so a null root is the sole case reported to
        // BindingErrors.fail, named by the parameter.
        if (rootView != null) {
            return new FanCardHintBinding((FrameLayout) rootView);
        }
        BindingErrors.fail("rootView");
        return null;
    }

    @NonNull
    public static FanCardHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FanCardHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets parent supply layout params without attaching; attaching happens
        // below when attachToParent is true and requires a non-null parent.
        View root = inflater.inflate(R.layout.fan_card_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
