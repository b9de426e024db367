package com.tencent.tv.qie.oksocket.client.sdk.client;

import com.tencent.tv.qie.oksocket.client.impl.client.action.ActionDispatcher;
import com.tencent.tv.qie.oksocket.core.protocol.IReaderProtocol;

// Stand-in for the OkSocket TCP client library: the settings of one connection.
public class OkSocketOptions {
    /** Unanswered pulses after which the connection counts as dead. */
    public static final int PULSE_FEED_LOSE_TIMES = 5;

    private long pulseFrequency = 5 * 1000;
    private int connectTimeoutSecond = 3;
    private IReaderProtocol readerProtocol;
    private ThreadModeToken callbackThreadModeToken;

    /** Decides on which thread the listeners are called, e.g. by posting to a Handler. */
    public static abstract class ThreadModeToken {
        public abstract void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable);
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public ThreadModeToken getCallbackThreadModeToken() {
        return callbackThreadModeToken;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        /** Milliseconds between two pulses. */
        public Builder setPulseFrequency(long pulseFrequency) {
            options.pulseFrequency = pulseFrequency;
            return this;
        }

        public Builder setConnectTimeoutSecond(int seconds) {
            options.connectTimeoutSecond = seconds;
            return this;
        }

        /**
         * This stand-in never reconnects by itself; reconnecting is left to the caller, which
         * passes null here to turn the library's own reconnection off.
         */
        public Builder setReconnectionManager(Object reconnectionManager) {
            return this;
        }

        public Builder setCallbackThreadModeToken(ThreadModeToken token) {
            options.callbackThreadModeToken = token;
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            options.readerProtocol = protocol;
            return this;
        }

        public OkSocketOptions build() {
            OkSocketOptions copy = new OkSocketOptions();
            copy.pulseFrequency = options.pulseFrequency;
            copy.connectTimeoutSecond = options.connectTimeoutSecond;
            copy.readerProtocol = options.readerProtocol;
            copy.callbackThreadModeToken = options.callbackThreadModeToken;
            return copy;
        }
    }
}
