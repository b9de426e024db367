/*
 * Text view that registers itself as a sticky observer under the key "DynamicBottomRedPoint", so
 * code posting an implementation to that key can act on it directly, for example by hiding or
 * showing it according to its tag. Each constructor uses the activity manager's current activity
 * as the lifecycle owner rather than the context passed in.
 */
package com.tencent.tv.qie.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.tencent.tv.qie.util.event.SimpleEventView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DynamicBottomRedPoint extends AppCompatTextView implements SimpleEventView {

    public DynamicBottomRedPoint(@NotNull Context context) {
        super(context);
        Activity activity = QieActivityManager.getInstance().currentActivity();
        // The cast requires the current activity to be a LifecycleOwner.
        QieBaseEventBus.observeImpSticky((LifecycleOwner) activity, "DynamicBottomRedPoint", this);
    }


    public DynamicBottomRedPoint(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Activity activity = QieActivityManager.getInstance().currentActivity();
        QieBaseEventBus.observeImpSticky((LifecycleOwner) activity, "DynamicBottomRedPoint", this);
    }

    public DynamicBottomRedPoint(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Activity activity = QieActivityManager.getInstance().currentActivity();
        QieBaseEventBus.observeImpSticky((LifecycleOwner) activity, "DynamicBottomRedPoint", this);
    }

    /**
     * Ignores the data and returns null; this view changes only through implementations posted to
     * its key.
     */
    @Override
    @Nullable
    public Object setData(@Nullable Object data) {
        return null;
    }
}
