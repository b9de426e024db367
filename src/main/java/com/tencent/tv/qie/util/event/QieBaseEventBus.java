/*
 * A named-event bus over LiveEventBus: send records each event's latest value in lastData and then
 * posts it, and every observer registered here is wrapped by wrap before it reaches LiveEventBus.
 * The wrapper drops ActivityEvent values meant for a different activity, strips the ActivityEvent
 * envelope and calls dispatch, which also gives EventObserver implementations the event name.
 * delayRun and postCircle schedule on the shared main-thread handler and cancel pending work when
 * their owner is destroyed.
 */
package com.tencent.tv.qie.util.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 基于 LiveEventBus 的事件总线：按事件名发送/观察，并记住每个事件最后一次的数据（getData）。
 * 多个参数以 Object[] 发送，用 EventObserver.getAt 取出；postActivity 发送的事件只交给同一 Activity 的观察者。
 */
public class QieBaseEventBus {

    /**
     * Bound to the main looper, so every delayed task from delayRun and postCircle runs on the
     * main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the raw sent value, ActivityEvent envelope included; all access is synchronized on the
     * map itself, and getData unwraps on the way out.
     */
    private static final Map<String, Object> lastData = new HashMap<>();

    /**
     * 发送事件：一个参数原样发送，多个参数打包成 Object[]
     */
    public static void post(String event, Object... values) {
        // No values sends null, one value is sent as itself, and several become an Object[]:
        // post("x", 3, "a") sends {3, "a"}, which observe with a code reads back.
        send(event, pack(values));
    }

    /**
     * 只发给 activity 内观察者的事件；activity 为 null 时发给所有观察者
     */
    public static void postActivity(Activity activity, String event, Object value) {
        // The envelope pairs the value with the activity, which wrap compares against the
        // observing owner's activity.
        send(event, activity == null ? value : new ActivityEvent(activity, value));
    }

    /**
     * 延时发送，owner 销毁后不再发送；owner 可为 null
     */
    public static void postDelay(LifecycleOwner owner, final String event, final Object value, long delay) {
        // The value is sent unpacked, and lastData changes only when the delay elapses and send
        // runs.
        delayRun(owner, () -> send(event, value), delay);
    }

    /**
     * 粘性发送一个操作，由 observeImpSticky 的 view 执行
     */
    public static void postImp(String event, EventImplement implement) {
        send(event, implement);
    }

    /**
     * 事件最后一次的数据
     */
    @SuppressWarnings("unchecked")
    public static <T> T getData(String event) {
        Object value;
        synchronized (lastData) {
            value = lastData.get(event);
        }
        // The cast is unchecked, so asking for the wrong type fails with a ClassCastException at
        // the caller's assignment; an event never sent gives null.
        return (T) unwrap(value);
    }

    /**
     * 观察 EventObserver 的 onReceive 上 @EventObserve 标记的事件
     */
    public static <T> void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer with no @EventObserve method yields an empty array and is registered for
        // nothing.
        for (String event : annotatedEvents(observer)) {
            observe(owner, event, observer);
        }
    }

    public static <T> void observeSticky(LifecycleOwner owner, Observer<? super T> observer) {
        for (String event : annotatedEvents(observer)) {
            observeSticky(owner, event, observer);
        }
    }

    public static <T> void observe(LifecycleOwner owner, String event, Observer<? super T> observer) {
        LiveEventBus.get(event).observe(owner, wrap(owner, event, observer));
    }

    public static <T> void observeSticky(LifecycleOwner owner, String event, Observer<? super T> observer) {
        // Because this is sticky, the owner also receives the event's last posted value on
        // registration.
        LiveEventBus.get(event).observeSticky(owner, wrap(owner, event, observer));
    }

    /**
     * 只接收 post(event, code, value) 中 code 相同的事件，交给 observer 的是 value
     */
    public static void observe(LifecycleOwner owner, final String event, final int code, final Observer observer) {
        LiveEventBus.get(event).observe(owner, wrap(owner, event, new EventObserver() {
            @Override
            public void onReceive(String name, Object value) {
                Object first = EventObserver.getAt(value, 0);
                // Only a packed Object[] whose first element is an Integer equal to code passes:
                // post("gift", 2, bean) reaches an observer with code 2 as bean.
                if (first instanceof Integer && (Integer) first == code) {
                    dispatch(observer, name, EventObserver.getAt(value, 1));
                }
            }
        }));
    }

    /**
     * 粘性观察 postImp 发出的操作，在 view 上执行
     */
    public static void observeImpSticky(LifecycleOwner owner, String event, final SimpleEventView view) {
        // Because this is sticky, an implementation posted before this view registered is still
        // applied to it; values that are not EventImplement are ignored.
        LiveEventBus.get(event).observeSticky(owner, wrap(owner, event, (Observer<Object>) value -> {
            if (value instanceof EventImplement) {
                ((EventImplement) value).implement(view);
            }
        }));
    }

    public static <T> void observeForever(final String event, final QieCustomObserver<T> observer) {
        // This observer is bound to no lifecycle, and activity-scoped events reach it unwrapped
        // without the activity check, so it receives them for every activity.
        LiveEventBus.get(event).observeForever(value -> dispatch(observer, event, unwrap(value)));
    }

    /**
     * 延时执行，owner 销毁时取消；owner 可为 null
     */
    public static void delayRun(final LifecycleOwner owner, final Runnable runnable, long delay) {
        // Without an owner the runnable is posted plainly and cannot be cancelled by a lifecycle.
        if (owner == null) {
            handler.postDelayed(runnable, delay);
            return;
        }
        // A one-slot array lets the cancel observer and the task refer to each other, since a
        // lambda cannot name itself while it is being defined.
        final Runnable[] task = new Runnable[1];
        final LifecycleEventObserver cancel = (source, e) -> {
            if (e == Lifecycle.Event.ON_DESTROY) {
                handler.removeCallbacks(task[0]);
            }
        };
        task[0] = () -> {
            // The task removes its cancel observer before running, so finished tasks leave no
            // observer on the lifecycle.
            owner.getLifecycle().removeObserver(cancel);
            runnable.run();
        };
        owner.getLifecycle().addObserver(cancel);
        handler.postDelayed(task[0], delay);
    }

    /**
     * 每隔 interval 毫秒执行一次，直到 owner 销毁
     */
    public static void postCircle(final LifecycleOwner owner, final Runnable runnable, final long interval) {
        delayRun(owner, new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // The first run happens one interval after the call, not at once. owner must not
                // be null here, since its lifecycle is read after each run; the next round is
                // scheduled only while the owner is not destroyed, and a destroy in between
                // cancels the pending round.
                if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    delayRun(owner, this, interval);
                }
            }
        }, interval);
    }

    /**
     * observeForever 用的观察者
     */
    public abstract static class QieCustomObserver<T> implements Observer<T> {
        @Override
        public void onChanged(T t) {
            // Forwards each LiveData value to onEventChange.
            onEventChange(t);
        }

        public abstract void onEventChange(T t);
    }

    private static void send(String event, Object value) {
        synchronized (lastData) {
            // Recording before posting means an observer that calls getData while handling this
            // event already sees the new value.
            lastData.put(event, value);
        }
        LiveEventBus.get(event).post(value);
    }

    private static Object pack(Object[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        return values.length == 1 ? values[0] : values;
    }

    private static Object unwrap(Object value) {
        // Only an ActivityEvent is opened; any other value, including null, passes through
        // unchanged.
        return value instanceof ActivityEvent ? ((ActivityEvent) value).obj : value;
    }

    private static <T> Observer<Object> wrap(final LifecycleOwner owner, String event, final Observer<T> observer) {
        // the interned key, once per observer, so that a listener may compare it with a literal by identity
        final String key = event.intern();
        return value -> {
            if (value instanceof ActivityEvent) {
                // A Fragment owner is matched through its host activity; an owner that is neither,
                // or a fragment with no activity, receives every activity-scoped event.
                Activity activity = owner instanceof Activity ? (Activity) owner
                        : owner instanceof Fragment ? ((Fragment) owner).getActivity() : null;
                // The envelope stores its target as a string, and only an owner activity whose
                // toString equals it receives the value.
                if (activity != null && !activity.toString().equals(((ActivityEvent) value).activity)) {
                    return;
                }
            }
            dispatch(observer, key, unwrap(value));
        };
    }

    @SuppressWarnings("unchecked")
    private static void dispatch(Observer observer, String event, Object value) {
        // An EventObserver receives the interned event name alongside the value, while a plain
        // Observer gets only the value.
        if (observer instanceof EventObserver) {
            ((EventObserver) observer).onReceive(event, value);
        } else {
            observer.onChanged(value);
        }
    }

    private static String[] annotatedEvents(Object observer) {
        // Walks from the runtime class up to, but not including, Object, returning the values of
        // the first @EventObserve method found; getDeclaredMethods has no set order, so with
        // several annotated methods in one class, which one is used is not fixed.
        for (Class<?> c = observer.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                EventObserve annotation = method.getAnnotation(EventObserve.class);
                if (annotation != null) {
                    return annotation.value();
                }
            }
        }
        return new String[0];
    }
}
