/*
 * Hands a bound service's binder to the thread that bound it. The connection callback posts a task
 * to a shared pool, and that task puts the binder in a one-slot queue, which the binding thread
 * reads with take().
 */
package com.netease.htprotect.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BinderConnection
        implements ServiceConnection {
    /**
     * Up to three threads run these tasks, and tasks beyond the 2048-slot backlog are dropped
     * silently.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(2048), new ThreadPoolExecutor.DiscardPolicy());
    boolean bound = false;
    final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

    public static LinkedBlockingQueue getQueue(BinderConnection conn) {
        return conn.binderQueue;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        executor.execute(new BinderOffer(this, service));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
