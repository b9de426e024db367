/*
 * Runnable that puts a connected service's binder into its connection's queue, off the callback
 * thread.
 */
package com.netease.htprotect.device;

import android.os.IBinder;

final class BinderOffer implements Runnable {
    final BinderConnection connection;
    final IBinder binder;

    public BinderOffer(BinderConnection connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        try {
            // offer() does not wait, so if the one slot is already taken this binder is dropped.
            BinderConnection.getQueue(connection).offer(binder);
        } catch (Throwable ignore) {
        }
    }
}
