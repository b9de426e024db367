package com.tencent.tv.qie.oksocket.client.impl.client.action;

import com.tencent.tv.qie.oksocket.client.sdk.client.OkSocketOptions;
import com.tencent.tv.qie.oksocket.client.sdk.client.action.SocketActionAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the OkSocket TCP client library: hands each connection event to the registered
// listeners, on the thread the options' ThreadModeToken chooses (inline when there is none).
public class ActionDispatcher {

    /** One event for all listeners, as handed to a ThreadModeToken. */
    public static abstract class ActionRunnable implements Runnable {
    }

    public interface Event {
        void on(SocketActionAdapter receiver);
    }

    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();

    public void register(SocketActionAdapter receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unRegister(SocketActionAdapter receiver) {
        receivers.remove(receiver);
    }

    public void dispatch(OkSocketOptions options, Event event) {
        ActionRunnable runnable = new ActionRunnable() {
            @Override
            public void run() {
                for (SocketActionAdapter receiver : receivers) {
                    event.on(receiver);
                }
            }
        };
        OkSocketOptions.ThreadModeToken token = options.getCallbackThreadModeToken();
        if (token != null) {
            token.handleCallbackEvent(runnable);
        } else {
            runnable.run();
        }
    }
}
