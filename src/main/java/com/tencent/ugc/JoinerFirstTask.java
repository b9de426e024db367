/*
 * Defers TXVideoJoiner$1.runFirstCallback for the captured owner until this Runnable is executed.
 */
package com.tencent.ugc;

final class JoinerFirstTask implements Runnable {
    private final TXVideoJoiner$1 owner;

    private JoinerFirstTask(TXVideoJoiner$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(TXVideoJoiner$1 owner) {
        return new JoinerFirstTask(owner);
    }

    @Override
    public final void run() {
        TXVideoJoiner$1.runFirstCallback(this.owner);
    }
}
