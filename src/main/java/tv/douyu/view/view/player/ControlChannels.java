package tv.douyu.view.view.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The events of PlayerActivityControl and DanmuControl travel on QieBaseEventBus under their
 * names ("PLAYER_CONTROL_n", "DANMU_CONTROLn"), so that the widgets observing the bus and those
 * observing these classes hear each other. A post goes to the bus with its arguments: none as
 * null, one as itself, several as an Object[].
 * <p>
 * Observers here are held with an android.arch owner: the first observer of a name hooks that
 * name on the bus for good and repeats what it hears into an owner-bound channel. An observer
 * gets only what is posted after it registered, as its arguments (null gives an empty array, an
 * Object[] its slots, anything else a single slot), and stops with its owner.
 */
class ControlChannels {

    private static final Map<String, MutableLiveData<Event>> channels = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static int seq;

    private static class Event {
        final int seq;
        final Object[] args;

        Event(int seq, Object[] args) {
            this.seq = seq;
            this.args = args;
        }
    }

    private ControlChannels() {
    }

    static void post(String event, Object[] args) {
        QieBaseEventBus.post(event, args == null ? new Object[0] : args);
    }

    static void observe(final LifecycleOwner owner, final String event, final Observer<Object[]> observer) {
        Runnable register = () -> {
            final int since = seq;
            channel(event).observe(owner, e -> {
                if (e != null && e.seq > since) {
                    observer.onChanged(e.args);
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            register.run();
        } else {
            handler.post(register);
        }
    }

    /** Called on the main thread only. */
    private static MutableLiveData<Event> channel(final String event) {
        MutableLiveData<Event> channel = channels.get(event);
        if (channel == null) {
            final MutableLiveData<Event> created = new MutableLiveData<>();
            channels.put(event, created);
            QieBaseEventBus.observeForever(event, new QieBaseEventBus.QieCustomObserver<Object>() {
                @Override
                public void onEventChange(Object value) {
                    created.setValue(new Event(++seq, toArgs(value)));
                }
            });
            channel = created;
        }
        return channel;
    }

    private static Object[] toArgs(Object value) {
        if (value == null) {
            return new Object[0];
        }
        if (value instanceof Object[]) {
            return (Object[]) value;
        }
        return new Object[]{value};
    }
}
