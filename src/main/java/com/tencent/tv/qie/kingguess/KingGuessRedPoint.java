/*
 * A text view that registers itself with QieBaseEventBus.observeImpSticky under the key
 * "KingGuessRedPoint" from each of its three constructors, with the current activity as lifecycle
 * owner. KingGuessRedPointImp, an EventImplement, casts the view it is given to AppCompatTextView,
 * which this class is.
 */
package com.tencent.tv.qie.kingguess;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.event.SimpleEventView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KingGuessRedPoint extends AppCompatTextView implements SimpleEventView {
    public KingGuessRedPoint(@NotNull Context context) {
        super(context);
        // The current activity is cast to LifecycleOwner, so the view must be built while such an
        // activity is current; any other activity type fails the cast with ClassCastException.
        QieBaseEventBus.observeImpSticky((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), "KingGuessRedPoint", this);
    }

    @Override
    @Nullable
    public Object setData(@Nullable Object obj) {
        // Ignores its argument and always returns null; nothing here changes the view's text or
        // visibility.
        return null;
    }

    public KingGuessRedPoint(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        QieBaseEventBus.observeImpSticky((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), "KingGuessRedPoint", this);
    }

    public KingGuessRedPoint(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        QieBaseEventBus.observeImpSticky((LifecycleOwner) QieActivityManager.getInstance().currentActivity(), "KingGuessRedPoint", this);
    }
}
