// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: runs the work registered for after start-up.
package com.kc.ads;

import android.content.Context;
import java.util.ArrayList;

public final class PostInitTask implements Runnable {
    public final Context context;
    public final InitOption option;

    public PostInitTask(Context context, InitOption option) {
        this.context = context;
        this.option = option;
    }

    @Override
    public void run() {
        ArrayList<Runnable> work;
        synchronized (PostInitRegistry.entries) {
            work = new ArrayList<>(PostInitRegistry.entries);
        }
        for (Runnable runnable : work) {
            runnable.run();
        }
    }
}
