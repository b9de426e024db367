/*
 * A Callable rather than a Runnable: when called, it returns whatever
 * UGCImageProvider._lambda$setPictureTransition$5 returns for the captured provider and
 * transition.
 */
package com.tencent.ugc;

import java.util.concurrent.Callable;

final class SetPictureTransitionTask implements Callable {
    private final UGCImageProvider provider;
    private final int transition;

    private SetPictureTransitionTask(UGCImageProvider provider, int transition) {
        this.provider = provider;
        this.transition = transition;
    }

    public static Callable create(UGCImageProvider provider, int transition) {
        return new SetPictureTransitionTask(provider, transition);
    }

    @Override
    public final Object call() throws Exception {
        // Any exception from the helper propagates out of call; when the task is submitted to an
        // ExecutorService, it surfaces from Future.get wrapped in an ExecutionException.
        return UGCImageProvider._lambda$setPictureTransition$5(this.provider, this.transition);
    }
}
