// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: video progress and state listeners.
package com.kc.ads;

public final class PlayerListeners {
    public interface ProgressListener {
        void onProgress(long position, long duration);
    }

    public interface StateListener {
        void onStateChanged(int state);
    }
}
