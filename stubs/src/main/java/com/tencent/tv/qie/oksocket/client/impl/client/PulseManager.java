package com.tencent.tv.qie.oksocket.client.impl.client;

import com.tencent.tv.qie.oksocket.client.sdk.client.OkSocketOptions;
import com.tencent.tv.qie.oksocket.core.iocore.interfaces.IPulseSendable;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

// Stand-in for the OkSocket TCP client library: sends the heartbeat at the options' pulse
// frequency. Each feed() answers the pulses sent so far; after PULSE_FEED_LOSE_TIMES unanswered
// pulses the connection is dropped.
public class PulseManager {
    private final ConnectionManagerImpl manager;
    private final AtomicInteger lost = new AtomicInteger();
    private volatile IPulseSendable sendable;
    private ScheduledExecutorService timer;

    PulseManager(ConnectionManagerImpl manager) {
        this.manager = manager;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    /** Starts (or restarts) pulsing at once and then every pulse frequency. */
    public synchronized void pulse() {
        dead();
        lost.set(0);
        long frequency = manager.getOption().getPulseFrequency();
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleAtFixedRate(this::beat, 0, frequency, TimeUnit.MILLISECONDS);
    }

    /** The server answered the heartbeat. */
    public void feed() {
        lost.set(0);
    }

    synchronized void dead() {
        if (timer != null) {
            timer.shutdownNow();
            timer = null;
        }
    }

    private void beat() {
        if (!manager.isConnect() || sendable == null) {
            return;
        }
        if (lost.getAndIncrement() >= OkSocketOptions.PULSE_FEED_LOSE_TIMES) {
            manager.disconnect(new IOException("pulse not answered"));
        } else {
            manager.send(sendable);
        }
    }
}
