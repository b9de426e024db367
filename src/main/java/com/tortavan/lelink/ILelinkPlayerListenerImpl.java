/*
 * Gives every ILelinkPlayerListener callback an empty body, so a subclass overrides only the
 * player events it needs and the others are dropped.
 */
package com.tortavan.lelink;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;

/**
 * A player listener that ignores every event; callers override only the events they handle.
 */
public class ILelinkPlayerListenerImpl implements ILelinkPlayerListener {

    @Override
    public void onLoading() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onCompletion() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSeekComplete(int position) {
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    /**
     * Errors are dropped too unless a subclass overrides this; what and extra reach it unread.
     */
    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }

    @Override
    public void onPositionUpdate(long duration, long position) {
    }
}
