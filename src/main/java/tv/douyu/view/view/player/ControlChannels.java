package tv.douyu.view.view.player;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keyed LiveData channels behind PlayerActivityControl and DanmuControl. A post reaches the
 * observers of its key on the main thread; an observer gets only what is posted after it
 * registered, and stops with its owner.
 */
class ControlChannels<T> {

    private final Map<String, MutableLiveData<Event<T>>> channels = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seq;

    private static class Event<T> {
        final int seq;
        final T value;

        Event(int seq, T value) {
            this.seq = seq;
            this.value = value;
        }
    }

    private synchronized MutableLiveData<Event<T>> channel(String key) {
        MutableLiveData<Event<T>> channel = channels.get(key);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(key, channel);
        }
        return channel;
    }

    void post(String key, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel(key).setValue(new Event<>(++seq, value));
        } else {
            handler.post(() -> post(key, value));
        }
    }

    void observe(LifecycleOwner owner, String key, Observer<T> observer) {
        Runnable register = () -> {
            int since = seq;
            channel(key).observe(owner, event -> {
                if (event != null && event.seq > since) {
                    observer.onChanged(event.value);
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            register.run();
        } else {
            handler.post(register);
        }
    }
}
