/*
 * Puts an injected player and service manager behind one facade. Capability checks and playback
 * commands forward to the player. Scan and connect return cold RxJava Observables that register
 * SDK listeners on subscribe and remove them on disposal. Scan results are also cached in a shared
 * list that each successful browse callback overwrites. Player callbacks are re-posted to the main
 * thread through a main-looper Handler. Both setters must run before the other calls, because most
 * playback methods use the player without a null check.
 */
package com.tortavan.lelink;

import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayer;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LeLink {

    /**
     * Bound to the main looper, so every forwarded player callback runs on the UI thread;
     * setPlayerListener clears this handler's queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ILelinkPlayer player;

    private ILelinkServiceManager serviceManager;

    /**
     * Volatile only makes the reference visible across threads. Browse callbacks change the list
     * in place, and scanedLelinkServiceInfos hands out this same object.
     */
    private volatile List<LelinkServiceInfo> scanResults = new ArrayList<>();

    /**
     * Each canPlay check returns false without asking the SDK when no player has been set.
     */
    public boolean canPlayLocalAudio(LelinkServiceInfo info) {
        return player != null ? player.canPlayLocalAudio(info) : false;
    }

    public boolean canPlayLocalPhoto(LelinkServiceInfo info) {
        return player != null ? player.canPlayLocalPhoto(info) : false;
    }

    public boolean canPlayLocalVideo(LelinkServiceInfo info) {
        return player != null ? player.canPlayLocalVideo(info) : false;
    }

    public boolean canPlayOnlieAudio(LelinkServiceInfo info) {
        return player != null ? player.canPlayOnlieAudio(info) : false;
    }

    public boolean canPlayOnliePhoto(LelinkServiceInfo info) {
        return player != null ? player.canPlayOnliePhoto(info) : false;
    }

    public boolean canPlayOnlieVideo(LelinkServiceInfo info) {
        return player != null ? player.canPlayOnlieVideo(info) : false;
    }

    public boolean canPlayScreen(LelinkServiceInfo info) {
        return player != null ? player.canPlayScreen(info) : false;
    }

    /**
     * Cold: nothing happens until subscription, and each subscriber triggers its own
     * player.connect call for the given device.
     */
    public Observable<LelinkServiceInfo> connect(LelinkServiceInfo handler) {
        return Observable.create(new LeLinkConnectObservableOnSubscribe(handler));
    }

    /**
     * Returns null rather than an empty list when no player is set, so callers must handle both
     * cases.
     */
    public List<LelinkServiceInfo> connectedLelinkServiceInfos() {
        return player != null ? player.getConnectLelinkServiceInfos() : null;
    }

    public void setPlayer(ILelinkPlayer player) {
        this.player = player;
    }

    public void setServiceManager(ILelinkServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    /**
     * Takes index 0 of the connected list; yields null both when no player is set and when nothing
     * is connected.
     */
    public LelinkServiceInfo firstConnectDevice() {
        List<LelinkServiceInfo> connecteds = connectedLelinkServiceInfos();

        if (connecteds != null && connecteds.size() > 0) {
            return connecteds.get(0);
        }

        return null;
    }

    public ILelinkServiceManager iLelinkServiceManager() {
        return this.serviceManager;
    }

    public ILelinkPlayer lelinkPlayer() {
        return this.player;
    }

    /**
     * Like resume, seekTo, stop and the volume calls, this needs setPlayer to have run first;
     * otherwise it throws NullPointerException.
     */
    public void pause() {
        this.player.pause();
    }

    /**
     * setDataSource comes before start so that start acts on the info built here; type is passed
     * to the SDK unchanged.
     */
    public void playLocalMedia(String path, int type) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();

        info.setType(type);
        info.setLocalPath(path);

        this.player.setDataSource(info);
        this.player.start();
    }

    /**
     * Same steps as playLocalMedia, except the info carries a URL instead of a local path.
     */
    public void playNetMedia(String url, int type) {
        LelinkPlayerInfo info = new LelinkPlayerInfo();

        info.setType(type);
        info.setUrl(url);

        this.player.setDataSource(info);
        this.player.start();
    }

    /**
     * The service manager is nulled after release, so a repeated call or a later releaseBrowse
     * skips it. The player is stopped and released, but its field is kept, so the canPlay checks
     * still reach it.
     */
    public void release() {
        if (serviceManager != null) {
            serviceManager.release();
            serviceManager = null;
        }

        if (player != null) {
            player.stop();
            player.release();
        }
    }

    public void resume() {
        this.player.resume();
    }

    /**
     * Each subscription starts a browse and can emit many times, once per successful browse
     * callback. The stream never completes on its own: a failed callback ends it with an error,
     * and disposal stops browsing.
     */
    public Observable<List<LelinkServiceInfo>> scan() {
        return Observable.create(new LeLinkObservableOnSubscribe());
    }

    /**
     * Returns the live cached list, which the next successful browse callback clears and refills.
     */
    public List<LelinkServiceInfo> scanedLelinkServiceInfos() {
        return scanResults;
    }

    public void seekTo(int msec) {
        this.player.seekTo(msec);
    }

    /**
     * Pending posts are dropped first, so callbacks queued for the previous listener are not
     * delivered after the swap. A null listener detaches the player listener entirely.
     */
    public void setPlayerListener(final ILelinkPlayerListener listener) {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

        if (listener == null) {
            player.setPlayerListener(null);
            return;
        }

        // Forward player callbacks to the main thread
        player.setPlayerListener(new ILelinkPlayerListener() {
            @Override
            public void onCompletion() {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onCompletion();
                    }
                });
            }

            @Override
            public void onError(int what, int extra) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onError(what, extra);
                    }
                });
            }

            @Override
            public void onInfo(int what, int extra) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onInfo(what, extra);
                    }
                });
            }

            @Override
            public void onLoading() {
                // Ignore.
            }

            @Override
            public void onPause() {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onPause();
                    }
                });
            }

            @Override
            public void onPositionUpdate(long duration, long position) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onPositionUpdate(duration, position);
                    }
                });
            }

            @Override
            public void onSeekComplete(int position) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onSeekComplete(position);
                    }
                });
            }

            @Override
            public void onStart() {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onStart();
                    }
                });
            }

            @Override
            public void onStop() {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onStop();
                    }
                });
            }

            @Override
            public void onVolumeChanged(float volume) {
                handler.post(() -> {
                    if (listener != null) {
                        listener.onVolumeChanged(volume);
                    }
                });
            }
        });
    }

    public void stop() {
        player.stop();
    }

    public void voulumeDown() {
        player.subVolume();
    }

    public void voulumeUp() {
        player.addVolume();
    }

    /**
     * Installs the connect listener, then a disposable that removes it, and only then starts the
     * connection, so no callback can come before the listener is in place.
     */
    public final class LeLinkConnectObservableOnSubscribe implements ObservableOnSubscribe<LelinkServiceInfo> {

        private final LelinkServiceInfo info;

        public LeLinkConnectObservableOnSubscribe(LelinkServiceInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(final ObservableEmitter<LelinkServiceInfo> emitter) throws Exception {

            player.setConnectListener(new IConnectListener() {
                @Override
                public void onConnect(LelinkServiceInfo info, int what) {
                    // A successful connection emits the device once and then completes, which
                    // disposes the emitter and so clears the listener.
                    emitter.onNext(info);
                    emitter.onComplete();
                }

                @Override
                public void onDisconnect(LelinkServiceInfo info, int what, int extra) {
                    // A disconnect ends the stream with a ConnectError that holds the device and
                    // the SDK's what and extra codes.
                    emitter.onError(ConnectError.create(info, what, extra));
                }
            });
            emitter.setDisposable(new Disposable() {
                @Override
                public void dispose() {
                    // RxJava marks the emitter disposed before disposing this resource, so the
                    // check passes on completion, on error or on downstream disposal.
                    if (emitter.isDisposed()) {
                        // 连接成功或失败以后清楚连接的监听事件
                        clearConnectListener();
                    }
                }

                @Override
                public boolean isDisposed() {
                    return emitter.isDisposed();
                }
            });

            // 开始连接
            player.connect(info);
        }

        /**
         * The null check covers a player field that is unset when disposal runs.
         */
        private void clearConnectListener() {
            if (player != null) {
                player.setConnectListener(null);
            }
        }
    }

    /**
     * Registers a browse listener, starts browsing, then installs a disposable that unregisters
     * the listener and stops browsing.
     */
    public final class LeLinkObservableOnSubscribe implements ObservableOnSubscribe<List<LelinkServiceInfo>> {

        private IBrowseListener browseListener;

        @Override
        public void subscribe(ObservableEmitter<List<LelinkServiceInfo>> emitter) throws Exception {
            // The lambda captures this subscription's emitter, so results go to the subscriber
            // whose subscription started this browse.
            browseListener = (code, list) -> onBrowseResult(emitter, code, list);

            serviceManager.setOnBrowseListener(browseListener);
            // The listener is registered before browsing starts, so the first result cannot be
            // missed; the argument is passed through unchanged.
            serviceManager.browse(0);


            emitter.setDisposable(new Disposable() {
                @Override
                public void dispose() {
                    if (emitter.isDisposed()) {
                        releaseBrowse();
                    }
                }

                @Override
                public boolean isDisposed() {
                    return emitter.isDisposed();
                }
            });
        }

        /**
         * Error code 1 is the success case. For example, code 1 with three devices replaces the
         * cache with those three and emits the list, while code 3 fails the stream with
         * OnScanError(3). A null list leaves the previous cache untouched.
         */
        private void onBrowseResult(ObservableEmitter emitter, int errorCode, List result) {
            if (errorCode == 1) {
                if (result != null) {
                    scanResults.clear();
                    scanResults.addAll(result);
                }
                emitter.onNext(result);
            } else {
                emitter.onError(new OnScanError(errorCode));
            }
        }

        /**
         * Unregisters before stopping, so no late callback reaches a disposed emitter; skipped
         * once release has nulled the service manager.
         */
        private void releaseBrowse() {
            if (serviceManager != null) {
                serviceManager.setOnBrowseListener(null);
                serviceManager.stopBrowse();
            }
        }
    }
}
