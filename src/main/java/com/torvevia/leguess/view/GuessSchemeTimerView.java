/*
 * Shows a pre-match countdown inflated from layout_scheme_not_start, splitting the remaining
 * seconds into hour, minute and second text views. setTimeValue subscribes to RxUtil.countDown and
 * writes each emitted value into the three fields. It invokes onFinish whenever an emitted value
 * is zero or below. The subscription is held in a CompositeDisposable that is cleared on each new
 * countdown and when the view is detached, so updates stop once the view leaves the window.
 * setTextColorLight only recolors the hint and end labels.
 */
package com.torvevia.leguess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvevia.tv.leguess.R;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 封装未开赛方案view
 */
public final class GuessSchemeTimerView extends FrameLayout {
    @NotNull
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 倒计时结束时的回调
     */
    @Nullable
    public Function0<Unit> onFinish;

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public final void setOnFinishListener(@NotNull Function0<Unit> onFinish){
        this.onFinish = onFinish;
    }

    @Override
    public void onDetachedFromWindow() {
        // clear, unlike dispose, leaves the composite usable, so setTimeValue can add a
        // subscription again after the view is reattached.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    public GuessSchemeTimerView(@NotNull Context context, @NotNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.layout_scheme_not_start, this);
    }

    public GuessSchemeTimerView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.layout_scheme_not_start, this);
    }

    public GuessSchemeTimerView(@NotNull Context context) {
        super(context);
        View.inflate(getContext(), R.layout.layout_scheme_not_start, this);
    }

    public final void setTextColorLight(){
        ((TextView)this.findViewById(R.id.scheme_hint)).setTextColor(getContext().getResources().getColor(R.color.color_text_gray_12));
        ((TextView)this.findViewById(R.id.end)).setTextColor(getContext().getResources().getColor(R.color.color_text_gray_12));
    }

    /**
     * Starts a countdown from the given seconds. Each call cancels any earlier countdown before
     * adding its own subscription. Hours are not capped: 3725 shows 1, 2, 5, and 90000 shows 25, 0, 0.
     */
    public final void setTimeValue(long seconds){
        disposables.clear();
        TextView h = this.findViewById(R.id.time_h);
        TextView m = this.findViewById(R.id.time_m);
        TextView s = this.findViewById(R.id.time_s);
        Observable<Long> countDown = RxUtil.countDown(seconds);

        Function1<Long,Unit> function = (Function1<Long, Unit>) remaining -> {
            // Values are shown without leading zeros: 65 gives 0, 1, 5 and 3600 gives 1, 0, 0.
            h.setText(String.valueOf(remaining / 3600L));
            m.setText(String.valueOf(remaining % 3600L / 60L));
            s.setText(String.valueOf(remaining % 60L));

            // onFinish is read at each emission, so a listener set after setTimeValue still fires.
            if (remaining <= 0){
                if (onFinish != null){
                    onFinish.invoke();
                }
            }

            return Unit.INSTANCE;
        };
        Disposable subscribe = countDown.subscribe(value -> function.invoke(value));
        disposables.add(subscribe);
    }
}
