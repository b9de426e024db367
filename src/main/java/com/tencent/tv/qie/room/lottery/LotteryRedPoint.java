/*
 * Marks a lottery red point as a bare View that subscribes itself under the LotteryRedPoint event
 * name. Each constructor registers on the current activity's lifecycle rather than on the context
 * passed in, and setData ignores its input.
 */
package com.tencent.tv.qie.room.lottery;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.event.SimpleEventView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LotteryRedPoint extends View implements SimpleEventView {
    @Override
    @Nullable
    public Object setData(@Nullable Object data) {
        // Ignores the data it receives and returns null.
        return null;
    }

    public LotteryRedPoint(@NotNull Context context) {
        super(context);
        Activity act = QieActivityManager.getInstance().currentActivity();
        // Throws NullPointerException when there is no current activity, so construction fails
        // before subscribing.
        act.getClass();
        // The current activity must be a LifecycleOwner; the subscription follows its lifecycle.
        QieBaseEventBus.observeImpSticky((LifecycleOwner) act, "LotteryRedPoint", (SimpleEventView) this);
    }


    public LotteryRedPoint(@NotNull Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
        Activity act = QieActivityManager.getInstance().currentActivity();
        act.getClass();
        QieBaseEventBus.observeImpSticky((LifecycleOwner) act, "LotteryRedPoint", (SimpleEventView) this);
    }


    public LotteryRedPoint(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        Activity act = QieActivityManager.getInstance().currentActivity();
        act.getClass();
        QieBaseEventBus.observeImpSticky((LifecycleOwner) act, "LotteryRedPoint", (SimpleEventView) this);
    }
}
