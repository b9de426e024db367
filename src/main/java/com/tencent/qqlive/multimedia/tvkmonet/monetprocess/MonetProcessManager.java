/*
 * Drives a native effect-processing engine for video frames. createProcess builds the native
 * wrapper, start sets up a handler thread, and a SurfaceTexture is made on the texture id the
 * native side reports. Each frame on that texture waits until setSurface has supplied an output
 * Surface, hands it to the engine on the first frame, and then asks the engine to process the
 * frame. Native callbacks pass data on to a MonetFrameCallback and post some events to the handler
 * thread, which turns them into differently numbered events for the widget event callback. Two
 * compositions are kept, current and previous, and the previous one is released once the engine
 * reports event 5 or when the next update arrives.
 */
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.api.ITVKVisionWidget;
import com.tencent.qqlive.multimedia.tvkcommon.utils.ThreadManager;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkmonet.processor.MonetProcess;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.ITVKMonetNativeCallback;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKAccelerometer;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetComposition;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKProcessNativeWrapper;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKRotationCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MonetProcessManager implements MonetRenderConfig {
    
    /**
     * Created only by start; until then messageHandler stays null and native events 3, 5, 6 and 8
     * are not posted anywhere.
     */
    private HandlerThread handlerThread;
    private MonetMessageHandler messageHandler;

    private TVKProcessNativeWrapper nativeProcess = null;
    private TVKAccelerometer accelerometer;
    
    private Context context = null;
    private Surface surface = null;
    /**
     * True only when this class built the Surface itself from a SurfaceTexture, so it must release
     * that Surface; surfaces from a holder or from the caller are left for their owner.
     */
    private boolean ownsSurface = false;
    private int processType = -1;
    private SurfaceTexture surfaceTexture;
    private Object extraData = null;
    
    private int frameRotation = 0;
    private int textureId = 0;
    private int surfaceWidth;
    private int surfaceHeight;
    private MonetViewport outputCallback = null;
    /**
     * One-element arrays act as both the lock object and the flag: onTextureReady sets
     * textureReady and getRenderObject waits on it, while setSurface sets surfaceReady and the
     * frame listener waits on it.
     */
    private boolean[] textureReady = new boolean[]{false};
    private boolean[] surfaceReady = new boolean[]{false};
    private long timestamp = 0;
    private long processId = 0;
    private long frameTimeNs = 0;
    /**
     * Stays true until the frame listener handles its first frame; until then setSurface only
     * stores the Surface and the engine receives it on that first frame.
     */
    private boolean firstFrame = true;
    private boolean pendingReset = false;
    private boolean stopping = false;
    private MonetFrameCallback dataCallback = null;
    private ITVKVisionWidget.IEventCallback eventCallback = null;
    private MonetProcess.TextureReadyListener textureReadyListener = null;
    private TVKMonetComposition currentComposition = null;
    private TVKMonetComposition oldComposition = null;
    
    /**
     * Called from the native engine; most methods forward to dataCallback when one is set and
     * otherwise drop the data.
     */
    private ITVKMonetNativeCallback nativeCallback = new ITVKMonetNativeCallback() {

        @Override
        public void onVideoData(int frameTextureId, int width, int height, long frameTimestamp) {
            if (dataCallback != null) {
                dataCallback.onTextureFrame(frameTextureId, width, height, frameTimestamp);
            }

        }

        // The arguments are passed to onEncodedVideo by position, so eventType lands in the offset
        // slot and arg1 to arg3 in length, width and height.
        @Override
        public void onVideoData(byte[] bytes, int eventType, int arg1, int arg2, int arg3, long frameTimestamp) {
            if (dataCallback != null) {
                dataCallback.onEncodedVideo(bytes, eventType, arg1, arg2, arg3, frameTimestamp);
            }

        }

        @Override
        public void onAudioData(byte[] bytes, int arg1, byte[] bytes2, int arg2) {
            if (dataCallback != null) {
                dataCallback.onAudioData(bytes, arg1, bytes2, arg2);
            }

        }

        // Passed on by position: length goes to sampleRate and frequency to channels on
        // MonetFrameCallback.
        @Override
        public void onAudioPcmData(byte[] buffer, int length, int frequency, long pcmTimestamp) {
            if (dataCallback != null) {
                dataCallback.onAudioPcm(buffer, length, frequency, pcmTimestamp);
            }

        }

        // Ids of zero or less are ignored. For a valid id it wraps the texture in a
        // SurfaceTexture, attaches the frame listener, wakes any thread blocked in
        // getRenderObject, and then tells the texture-ready listener.
        @Override
        public void onTextureReady(int newTextureId) {
            if (newTextureId > 0) {
                textureId = newTextureId;
                Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "onSurfaceCreate, textureId: " + newTextureId);
                surfaceTexture = new SurfaceTexture(newTextureId);
                surfaceTexture.setOnFrameAvailableListener(new TextureFrameListener());
                // The flag is set and notify is called under the lock, so a waiter in
                // getRenderObject cannot miss the signal between its check and its wait.
                synchronized (textureReady) {
                    textureReady[0] = true;
                    textureReady.notify();
                }

                if (textureReadyListener != null) {
                    textureReadyListener.onReady();
                }
            }

        }

        // Handles each event by number: 1, 2 and any unlisted number go to dataCallback only; 3 is
        // posted to the handler only; 4 and 7 only store state; 5, 6 and 8 go to dataCallback and
        // are also posted to the handler.
        @Override
        public void onEvent(int eventType, long arg1, long arg2, Object extra) {
            Message msg;
            switch (eventType) {
                case 1: {
                    if (dataCallback != null) {
                        dataCallback.onEvent(1, arg1, arg2, extra);
                    }
                    break;
                }
                case 2: {
                    if (dataCallback != null) {
                        dataCallback.onEvent(2, arg1, arg2, extra);
                    }
                    break;
                }
                case 3: {
                    msg = Message.obtain();
                    msg.what = 3;
                    // The long is boxed into a Long here, and the handler unboxes it to build its
                    // result map.
                    msg.obj = arg1;
                    if (messageHandler != null) {
                        messageHandler.sendMessage(msg);
                    }
                    break;
                }
                case 4: {
                    // Stored only; nothing else in this class reads this field.
                    timestamp = arg1;
                    break;
                }
                case 5: {
                    // Event 5 is when the engine reports it has taken up the new composition, so
                    // the previous one kept by updateComposition can be released now.
                    if (oldComposition != null) {
                        oldComposition.release();
                        oldComposition = null;
                        Logger2.error("MediaPlayerMgr[TVKMonetProcessMgr.java]", "after updateComposition, delete old composition ");
                    }
                    if (dataCallback != null) {
                        dataCallback.onEvent(5, arg1, arg2, extra);
                    }
                    msg = Message.obtain();
                    msg.what = 5;
                    // Message fields are ints, so the longs are cut to their low 32 bits; a value
                    // of 4294967297 (2^32 + 1) arrives as 1.
                    msg.arg1 = (int)arg1;
                    msg.arg2 = (int)arg2;
                    if (messageHandler != null) {
                        messageHandler.sendMessage(msg);
                    }
                    break;
                }
                case 6: {
                    if (dataCallback != null) {
                        dataCallback.onEvent(6, arg1, arg2, extra);
                    }
                    msg = Message.obtain();
                    msg.what = 6;
                    msg.arg1 = (int)arg1;
                    msg.arg2 = (int)arg2;
                    if (messageHandler != null) {
                        messageHandler.sendMessage(msg);
                    }
                    break;
                }
                case 7: {
                    // Only stored together with pendingReset; nothing else in this class reads
                    // either field.
                    extraData = extra;
                    pendingReset = true;
                    break;
                }
                case 8: {
                    if (dataCallback != null) {
                        dataCallback.onEvent(8, arg1, arg2, extra);
                    }
                    msg = Message.obtain();
                    msg.what = 8;
                    msg.arg1 = (int)arg1;
                    if (messageHandler != null) {
                        messageHandler.sendMessage(msg);
                    }
                    break;
                }
                default: {
                    if (dataCallback != null) {
                        dataCallback.onEvent(eventType, arg1, arg2, extra);
                    }
                }
            }

        }

        // Latches the newest frame into the texture and returns its time in microseconds, or 0
        // when there is no SurfaceTexture yet.
        @Override
        public long onUpdateTexImage() {
            if (surfaceTexture != null) {
                surfaceTexture.updateTexImage();
                // Process type 1 uses the frame's own SurfaceTexture timestamp, and the other
                // types use the current monotonic clock.
                if (processType == 1) {
                    frameTimeNs = surfaceTexture.getTimestamp();
                } else {
                    frameTimeNs = System.nanoTime();
                }
                // Nanoseconds to microseconds: a timestamp of 33,366,000 ns returns 33,366.
                return frameTimeNs / 1000;
            }

            return 0;
        }

    };

    public MonetProcessManager(Context context) {
        this.context = context;
    }

    /**
     * Does nothing if either the thread or the handler already exists. A failure is caught
     * silently and leaves the handler null, so events that should be posted are skipped.
     */
    private void startHandlerThread() {
        if (messageHandler == null && handlerThread == null) {
            try {
                handlerThread = ThreadManager.getInstance().obtainHandlerThread("TVK_MonetProcess");
                messageHandler = new MonetMessageHandler(handlerThread.getLooper(), this);
            } catch (Throwable th) {
            }
        }

    }

    /**
     * Stops the thread through the shared ThreadManager and clears the handler even when there was
     * no thread, so a later start can build both again.
     */
    private void stopHandlerThread() {
        try {
            if (handlerThread != null) {
                ThreadManager.getInstance().quitHandlerThread(handlerThread, messageHandler);
                handlerThread = null;
            }

            messageHandler = null;
        } catch (Exception e) {
            Logger2.error("MediaPlayerMgr[TVKMonetProcessMgr.java]", e.toString());
        }

    }

    /**
     * Accepts null, a SurfaceHolder, a SurfaceTexture or a Surface. For any other type the stored
     * surface is left as it was, but the ready flag is still set.
     */
    public void setSurface(Object obj) {
        Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "setSurface, setSurface start, surface is null:" + (obj == null ? "true" : "false"));
        // The old Surface is kept only if this class owns it, so it can be released after the
        // engine has moved to the new one.
        Surface previous = ownsSurface ? surface : null;
        if (obj == null) {
            surface = null;
            ownsSurface = false;
        } else if (obj instanceof SurfaceHolder) {
            surface = ((SurfaceHolder) obj).getSurface();
            ownsSurface = false;
        } else if (obj instanceof SurfaceTexture) {
            surface = new Surface((SurfaceTexture) obj);
            ownsSurface = true;
        } else if (obj instanceof Surface) {
            surface = (Surface)obj;
            ownsSurface = false;
        }

        // The engine gets the Surface here only after the first frame has run; before that the
        // frame listener passes it on that first frame.
        if (!firstFrame && nativeProcess != null) {
            Surface current = surface;
            boolean valid = current == null || current.isValid();

            Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "setSurface, setSurface to monet engine, surface is valid:" + (valid ? "true" : "false"));
            nativeProcess.setSurface(surface);
        }
        // Released after the engine has the new Surface, and skipped when the same Surface was
        // passed again, so the engine is never left holding a released Surface.
        if (previous != null && previous != surface) {
            previous.release();
        }

        // Wakes a frame listener that is waiting for an output Surface; setting null also counts
        // as ready.
        synchronized (surfaceReady) {
            surfaceReady[0] = true;
            surfaceReady.notify();
        }
        Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "setSurface, setSurface end");
    }

    public void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void setOutputCallback(MonetViewport viewportInfo) {
        outputCallback = viewportInfo;
    }

    /**
     * Returns the SurfaceTexture at once if it exists, and otherwise blocks the calling thread
     * until onTextureReady runs with a positive id. An interrupt is logged and the wait goes on.
     */
    public Object getRenderObject() {
        Object obj;
        if (surfaceTexture != null) {
            obj = surfaceTexture;
            Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "getRenderObject, got it 1, ");
            return obj;
        }
        synchronized (textureReady) {
            if (surfaceTexture == null) {
                while (!textureReady[0]) {
                    try {
                        textureReady.wait();
                    } catch (InterruptedException e) {
                        Logger2.printException("MediaPlayerMgr[TVKMonetProcessMgr.java]", e);
                    }
                }
            }
            // The flag is cleared so that each signal is used once; this is reached only after the
            // wait has ended or when the texture already exists.
            textureReady[0] = false;
        }
        obj = surfaceTexture;
        Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "getRenderObject, got it, ");
        return obj;
    }

    /**
     * Returns the native process id, or 0 (or the earlier id) if building or initialising the
     * wrapper throws, since the exception is logged and not passed on.
     */
    public long createProcess(int processType) {
        this.processType = processType;
        try {
            Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "create MonetProcess :type=" + processType);
            nativeProcess = new TVKProcessNativeWrapper(context);
            processId = nativeProcess.initProcess(nativeCallback, processType);
            // Mode 0 with null parameters is the first prepare; the public prepareProcess uses
            // mode 1 with a map.
            nativeProcess.prepareProcess(0, null);
        } catch (Exception e) {
            Logger2.error("MediaPlayerMgr[TVKMonetProcessMgr.java]", "create MonetProcess has exception:" + e.toString());
        }
        // 说明：类型为0时启用重力感应，把旋转角度传给native层
        if (processType == 0) {
            // Only process type 0 gets an accelerometer; each angle change is sent to the engine
            // as extra parameter 1. Sensing begins only when start is called.
            accelerometer = new TVKAccelerometer(context, new TVKRotationCallback() {
                @Override
                public void notifyRotationChanged(int angle) {
                    if (nativeProcess != null) {
                        nativeProcess.setExtraParams(1, angle, "");
                    }
                }
            });
        }
        return processId;
    }

    public void start() {
        startHandlerThread();
        if (accelerometer != null) {
            accelerometer.start();
        }
    }

    /**
     * The engine is told about the update first; then any previous composition that event 5 has
     * not yet released is released now, and the current one becomes the previous one. Nothing
     * happens if createProcess has not built the engine.
     */
    public void updateComposition(long toastTextOffsetY, TVKMonetComposition composition) {
        if (nativeProcess != null) {
            nativeProcess.updateMonetComposition(toastTextOffsetY);
            if (oldComposition != null) {
                Logger2.error("MediaPlayerMgr[TVKMonetProcessMgr.java]", "updateComposition, mOldComposition is not null and delete it ");
                oldComposition.release();
                oldComposition = null;
            }
            oldComposition = currentComposition;
            currentComposition = composition;
        }
    }

    public TVKMonetComposition getCurrentComposition() {
        return currentComposition;
    }

    /**
     * Returns -1 once release has begun or when there is no engine; a null map becomes an empty
     * one so the native call always gets a map.
     */
    public int prepareProcess(Map<String, String> params) {
        if (stopping || nativeProcess == null) {
            return -1;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        return nativeProcess.prepareProcess(1, params);
    }

    public void setTextureReadyListener(MonetProcess.TextureReadyListener l) {
        textureReadyListener = l;
    }

    /**
     * stopping is set first so frames that arrive during teardown return early. Then the handler
     * thread, the engine, both compositions, the SurfaceTexture, an owned Surface and the
     * accelerometer are released in that order. The object is not meant to be started again, since
     * stopping stays true.
     */
    public void release() {
        stopping = true;
        stopHandlerThread();
        if (nativeProcess != null) {
            nativeProcess.stop();
            nativeProcess.release();
            nativeProcess = null;
        }
        if (oldComposition != null) {
            oldComposition.release();
            oldComposition = null;
        }
        if (currentComposition != null) {
            currentComposition.release();
            currentComposition = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        // A Surface taken from a holder or from the caller is left for its owner; only one built
        // here is released.
        if (ownsSurface && surface != null) {
            surface.release();
        }
        ownsSurface = false;
        surface = null;
        dataCallback = null;
        if (accelerometer != null) {
            accelerometer.stop();
            accelerometer = null;
        }
    }

    /**
     * Runs for each new frame on the SurfaceTexture and hands it to the engine together with the
     * current size and viewport.
     */
    class TextureFrameListener implements SurfaceTexture.OnFrameAvailableListener {

        @Override
        public void onFrameAvailable(SurfaceTexture texture) {
            if (stopping) {
                Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "onFrameAvailable failed, now is stopping and return ");
                return;
            }
            // Waits in steps of up to 2 seconds; after any wait the flag is set to true, so a
            // frame is held for at most about 2 seconds when no Surface arrives.
            synchronized (surfaceReady) {
                while (!surfaceReady[0]) {
                    try {
                        surfaceReady.wait(2000);
                        surfaceReady[0] = true;
                    } catch (InterruptedException e) {
                        Logger2.printException("MediaPlayerMgr[TVKMonetProcessMgr.java]", e);
                    }
                    Logger2.error("MediaPlayerMgr[TVKMonetProcessMgr.java]", "onFrameAvailable failed, wait surface available end ");
                }
            }
            try {
                if (nativeProcess == null) {
                    return;
                }
                // On the first frame the texture buffer is sized to the last setSurfaceSize
                // values, and the engine is given the Surface stored so far.
                if (firstFrame) {
                    surfaceTexture.setDefaultBufferSize(surfaceWidth, surfaceHeight);
                    nativeProcess.setSurface(surface);
                    Logger2.info("MediaPlayerMgr[TVKMonetProcessMgr.java]", "onFrameAvailable , first frame  setSurface, surface is null:" + (surface == null ? "true" : "false"));
                    firstFrame = false;
                }

                // Without a viewport the six viewport values are passed as 0; otherwise the
                // viewport's position, size and output size go to the engine as they are.
                if (outputCallback == null) {
                    nativeProcess.onFrameAvailable(textureId, surfaceWidth, surfaceHeight, 0, 0, 0, 0, 0, 0, frameRotation, 0L);
                } else {
                    nativeProcess.onFrameAvailable(textureId, surfaceWidth, surfaceHeight, outputCallback.x, outputCallback.y, outputCallback.width, outputCallback.height, outputCallback.outputWidth, outputCallback.outputHeight, frameRotation, 0L);
                }

            } catch (Exception e) {
                Logger2.printException("MediaPlayerMgr[TVKMonetProcessMgr.java]", e);
            }

        }

    }

    /**
     * Runs on the handler thread and holds the manager only through a weak reference, so posted
     * messages do not keep a released manager alive.
     */
    public static class MonetMessageHandler extends Handler {

        private WeakReference<MonetProcessManager> managerRef = null;

        private MonetMessageHandler(Looper looper, MonetProcessManager manager) {
            super(looper);
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message message) {
            MonetProcessManager manager = null;
            if (managerRef != null) {
                manager = managerRef.get();
            }
            // Turns internal event numbers into the numbers sent to eventCallback: 3 stays 3 with
            // a map under "result_face_count", 5 becomes 1, 6 becomes 2 and 8 becomes 4 with only
            // arg1. Other numbers are ignored.
            switch (message.what) {
                case 3: {
                    if (manager != null && manager.eventCallback != null && message.obj != null) {
                        try {
                            HashMap<String, String> extraParams = new HashMap<>();
                            extraParams.put("result_face_count", String.valueOf(((Long)message.obj).longValue()));
                            manager.eventCallback.onEvent(3, 0, 0, extraParams);
                        } catch (Exception e) {
                            Logger2.printException("MediaPlayerMgr[TVKMonetProcessMgr.java]", e);
                        }

                    }

                    break;
                }
                case 5: {
                    if (manager != null && manager.eventCallback != null) {
                        manager.eventCallback.onEvent(1, message.arg1, message.arg2, null);
                    }

                    break;
                }
                case 8: {
                    if (manager != null && manager.eventCallback != null) {
                        manager.eventCallback.onEvent(4, message.arg1, 0, null);
                    }

                    break;
                }
                case 6: {
                    if (manager != null && manager.eventCallback != null) {
                        manager.eventCallback.onEvent(2, message.arg1, message.arg2, null);
                    }

                    break;
                }
            }

        }
    }

}
