/*
 * Mutable event holding two FrameLayout references, a chest placeholder and a view, which are set
 * through setters after construction; each stays null until its setter runs.
 */
package com.tencent.tv.qie.danmuku.event;

import android.widget.FrameLayout;

public class ChatFragmentCompleteEvent {
    private FrameLayout chestPlaceholder;
    private FrameLayout view;

    public FrameLayout getChestPlaceholder() {
        return this.chestPlaceholder;
    }

    public void setChestPlaceholder(FrameLayout chestPlaceholder) {
        this.chestPlaceholder = chestPlaceholder;
    }

    public FrameLayout getView() {
        return this.view;
    }

    public void setView(FrameLayout view) {
        this.view = view;
    }
}
