package com.tencent.tv.qie.room.lottery;

import android.view.View;

import com.tencent.tv.qie.util.event.EventImplement;
import com.tencent.tv.qie.util.event.SimpleEventView;

import org.jetbrains.annotations.Nullable;

public final class LotteryRedPointImp implements EventImplement {
    private boolean show;

    public LotteryRedPointImp(boolean show) {
        this.show = show;
    }

    public final boolean getShow() {
        return this.show;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }

    /**
     * The argument is cast straight to View, so it must be a non-null View. GONE also frees its
     * layout space.
     */
    @Override
    public void implement(@Nullable SimpleEventView simpleEventView) {
        if (this.show) {
            ((View) simpleEventView).setVisibility(View.VISIBLE);
        } else {
            ((View) simpleEventView).setVisibility(View.GONE);
        }
    }
}
