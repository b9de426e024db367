package com.tencent.tv.qie.widget.topsnackbar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;


/**
 * The transient bar of the material library, as the base of the app's bars that come in at the
 * top of the screen.
 */
public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>>
        extends com.google.android.material.snackbar.BaseTransientBottomBar<B> {

    /**
     * Told when the bar has been shown and when it has been dismissed.
     */
    public abstract static class BaseCallback<B>
            extends com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<B> {
    }

    protected BaseTransientBottomBar(@NonNull ViewGroup parent, @NonNull View content,
                                     @NonNull com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }
}
