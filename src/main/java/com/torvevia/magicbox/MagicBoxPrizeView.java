/*
 * Frame layout that inflates the prize row layout into itself from each of its three constructors,
 * so it can be built from code or from XML. setData, onAttachedToWindow and onFinishInflate each
 * pass a tag string to log, after the lifecycle hooks first call their superclass methods.
 */
package com.torvevia.magicbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.torvevia.magicbox.bean.MagicBoxPrizeBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MagicBoxPrizeView extends FrameLayout {


    public final void log(String text) {
    }

    public final void setData(@NotNull MagicBoxPrizeBean data) {
        log("setData");
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        log("onAttachedToWindow");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        log("onFinishInflate");
    }

    public MagicBoxPrizeView(@NotNull Context context) {
        super(context);
        // Passing this as the root adds the inflated views as children of this frame; the other
        // two constructors repeat the same step.
        View.inflate(getContext(), R.layout.layout_magic_box_prize, this);
    }

    public MagicBoxPrizeView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_magic_box_prize, this);
    }

    public MagicBoxPrizeView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.layout_magic_box_prize, this);
    }
}
