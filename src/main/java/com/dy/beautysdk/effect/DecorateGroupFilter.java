/*
 * Combines up to five 2D face stickers, up to five 3D face stickers and one background animation
 * into a single effect stage. setFilters turns parsed FaceInfo lists into enabled child filters.
 * processFrame stores the first detected face's points and angles and forwards the frame to active
 * children. onDraw then chains the enabled children, feeding each output texture into the next: 2D
 * stickers, then 3D stickers, then the background. An optional timeout measured from the first
 * drawn frame ends the effect through complete, which notifies the callback once and resets every
 * child.
 */
package com.dy.beautysdk.effect;

import android.graphics.PointF;
import android.opengl.GLSurfaceView;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;
import com.dy.beautysdk.filter.EffectFilter;
import com.dy.beautysdk.face.FaceTrackHelper;
import com.dy.beautysdk.geometry.FaceInfo;

import java.nio.FloatBuffer;
import java.util.LinkedList;

import live.dymobileapi.DYMobile68;
import live.gles.decorate.DYFaceEffectCallback;

public class DecorateGroupFilter implements EffectFilter {

    /**
     * Size of each sticker pool. FaceInfo entries are mapped to pool slots by list position, so a
     * list may hold at most this many entries.
     */
    public static final int MAX_ITEMS = 5;

    /**
     * Fixed pools that are created once and then reused. Disabled entries are skipped when
     * processing and drawing.
     */
    public LinkedList<FaceStickerFilter> itemFilters;

    public LinkedList<FaceSticker3DFilter> stickerFilters;

    public BackgroundEffectFilter filter;

    /**
     * -1 means no timeout, and 0 keeps isReady false, so nothing is drawn. Any other value is the
     * lifetime in milliseconds, counted from startTime.
     */
    public long timeout = -1;
    public long startTime = -1;

    public int width = -1;

    public int height = -1;

    /**
     * Landmarks of the first tracked face, or null when the last processed frame had no face.
     * Sticker filters receive these values on each draw.
     */
    public PointF[] facePoints;

    public String name = null;

    public String folder = null;

    public float pitch;

    public float yaw;

    public float roll;

    public DYFaceEffectCallback callback;

    /**
     * All child filters are built here once; later effects only reconfigure and enable them.
     */
    public DecorateGroupFilter() {
        itemFilters = new LinkedList<>();
        if (itemFilters != null) {
            for (int i = 0; i < MAX_ITEMS; i++) {
                FaceStickerFilter filter = new FaceStickerFilter();
                itemFilters.add(filter);
            }
        }

        stickerFilters = new LinkedList<>();
        if (stickerFilters != null) {
            for (int i = 0; i < MAX_ITEMS; i++) {
                FaceSticker3DFilter filter = new FaceSticker3DFilter();
                stickerFilters.add(filter);
            }
        }

        filter = new BackgroundEffectFilter();
    }

    @Override
    public void onSurfaceCreated(GLSurfaceView glSurfaceView) {

    }

    /**
     * Returns the input texture untouched until the face model is loaded, every enabled child has
     * finished loading, and the timeout (if any) has not passed.
     */
    @Override
    public int onDraw(int textureId, FloatBuffer cubeBuffer,
                      FloatBuffer textureBuffer) {
        if (!FaceTrackHelper.getInstance().isReady()) {
            FaceTrackHelper.getInstance().loadModelAsync();
            return textureId;
        }

        if (!isReady()) return textureId;

        // Once the time is up, the effect ends and this frame is passed through undrawn.
        if (timeout != -1 && isTimedOut()) {
            complete();
            return textureId;
        }

        // Each enabled sticker draws on the previous result, so later slots appear over earlier
        // ones.
        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                if (f.isEnabled()) {
                    f.setFacePoints(facePoints, pitch);
                    textureId = f.onDraw(textureId, null, null);
                }
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                if (f.isEnabled()) {
                    f.setFaceAnchors(facePoints, pitch, roll, yaw);
                    textureId = f.onDraw(textureId, null, null);
                }
            }
        }

        // The background is drawn last, on top of all stickers.
        if (filter != null && filter.isActive()) {
            textureId = filter.onDraw(textureId, null, null);
        }

        return textureId;
    }

    /**
     * Disables and resets only the sticker filters that are currently enabled; disabled ones keep
     * their state.
     */
    private void resetItems()
    {
        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                if (f.isEnabled()) {
                    f.setEnabled(false);
                    f.reset();
                }
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                if (f.isEnabled()) {
                    f.setEnabled(false);
                    f.reset();
                }
            }
        }
    }

    /**
     * The background filter is reset only while active, which frees its frames and GL texture.
     */
    private void resetFilter()
    {
        if (filter != null && filter.isActive()) {
            filter.setActive(false);
            filter.reset();
        }
    }

    /**
     * Reconfigures the sticker pools from scratch. Entry i goes to slot i of the pool matching its
     * type, so [d, f] uses 2D slot 0 and 3D slot 1. Other types and null entries leave their slots
     * disabled. More than MAX_ITEMS entries makes get(i) throw, and setFilters reports that
     * through the callback.
     */
    public final void applyItems(LinkedList<FaceInfo> items)
    {
        resetItems();

        if (itemFilters == null || stickerFilters == null)
            return;

        if (items == null || items.size() == 0)
            return;

        for (int i = 0; i < items.size(); i++) {
            FaceInfo info = items.get(i);
            if (info == null)
                continue;

            if (info.landmarks.type.equalsIgnoreCase("d")) {
                FaceStickerFilter filter = itemFilters.get(i);
                filter.setConfig(info.landmarks);
                filter.setAnchor(info.bounds);
                filter.setEnabled(true);
            } else if (info.landmarks.type.equalsIgnoreCase("f")) {
                FaceSticker3DFilter filter = stickerFilters.get(i);
                filter.setStickerParams(info.landmarks);
                filter.setEnabled(true);
            }
        }
    }

    /**
     * Only the first entry is used. Loading starts asynchronously, and isReady holds off drawing
     * until the background filter reports it is loaded.
     */
    public final void applyFilter(LinkedList<FaceInfo> filters) {
        resetFilter();

        if (filter == null)
            return;

        if (filters == null || filters.size() == 0)
            return;

        FaceInfo info = filters.get(0);
        if (info == null)
            return;

        filter.loadEffect(info.landmarks);
        filter.setActive(true);
    }

    /**
     * Checks only load state (and a timeout of 0); it does not ask the background filter's own
     * isReady.
     */
    public final boolean isReady() {
        if (timeout == 0) {
            return false;
        }

        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                if (f.isEnabled() && !f.isLoaded()) {
                    return false;
                }
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                if (f.isEnabled() && !f.isLoaded()) {
                    return false;
                }
            }
        }

        if (filter != null && filter.isActive() && !filter.isLoaded()) {
            return false;
        }

        return true;
    }

    /**
     * The first call starts the clock. With timeout 3000 and a start at t, a call at t+3000
     * returns false and one at t+3001 returns true.
     */
    public final boolean isTimedOut() {
        long now = System.currentTimeMillis();
        if (startTime == -1) {
            startTime = now;
        }

        boolean timedOut = (now - startTime) > timeout;

        return timedOut;
    }

    @Override
    public void release() {
        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                f.release();
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                f.release();
            }
        }

        if (filter != null) {
            filter.release();
        }
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * Forwards the new size to every child, enabled or not, so reused slots already know the frame
     * size.
     */
    @Override
    public void onSizeChanged(int width, int height, FrameData frame) {
        this.width = width;
        this.height = height;

        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                f.onSizeChanged(width, height, frame);
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                f.onSizeChanged(width, height, frame);
            }
        }

        if (filter != null) {
            filter.onSizeChanged(width, height, frame);
        }
    }

    @Override
    public void setEffectPath(String path) {
        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                f.setEffectPath(path);
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                f.setEffectPath(path);
            }
        }

        if (filter != null) {
            filter.setEffectPath(path);
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Only currently enabled 3D stickers receive the flag; 2D stickers and the background do not.
     */
    @Override
    public void setFlipped(boolean flipped) {
        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                if (f.isEnabled()) {
                    f.setFlipped(flipped);
                }
            }
        }
    }

    @Override
    public void onSensorData(float[] matrix) {

    }

    @Override
    public void onTextureData(int texture, int[] size, boolean flipped) {

    }

    /**
     * Does nothing until the face model is ready. It reports face presence to the callback on
     * every processed frame.
     */
    @Override
    public void processFrame(FrameData frame, FaceFrame faceFrame) {
        if (!FaceTrackHelper.getInstance().isReady()) {
            FaceTrackHelper.getInstance().loadModelAsync();
            return;
        }

        if (faceFrame != null && faceFrame.count > 0) {
            // Only the first face is tracked, even when several are detected.
            DYMobile68 mobile = faceFrame.faces[0];
            facePoints = mobile.mPoints;

            pitch = mobile.pitch;
            roll = mobile.roll;
            yaw = mobile.yaw;

            if (callback != null) {
                callback.onDetectedFace(true);
            }
        } else {
            facePoints = null;

            if (callback != null) {
                callback.onDetectedFace(false);
            }
        }

        if (itemFilters != null) {
            for (FaceStickerFilter f : itemFilters) {
                if (f.isEnabled()) {
                    f.processFrame(frame, faceFrame);
                }
            }
        }

        if (stickerFilters != null) {
            for (FaceSticker3DFilter f : stickerFilters) {
                if (f.isEnabled()) {
                    f.processFrame(frame, faceFrame);
                }
            }
        }

        if (filter != null && filter.isActive()) {
            filter.processFrame(frame, faceFrame);
        }
    }

    /**
     * Fires onComplete once and then drops the callback. It disables all children and clears the
     * timer, so the next effect starts with no timeout.
     */
    public void complete() {
        try {
            if (callback != null) {
                callback.onComplete(getName(), getFolder(), false);
            }
            callback = null;

            resetItems();

            resetFilter();

            startTime = -1;
            timeout = -1;
        } catch (Exception e) {
            DYBeautyLog.errorWithTag("TAG", "DYGLDecorateGroupFilter " + e);
        }
    }

    /**
     * The background is applied before the stickers. An exception from either, such as an overlong
     * list, goes to callback.onError instead of the caller.
     */
    public void setFilters(LinkedList<FaceInfo> items, LinkedList<FaceInfo> filters) {
        try {
            applyFilter(filters);
            applyItems(items);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e, "" + e.toString());
            }
        }
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setCallback(DYFaceEffectCallback callback) {
        this.callback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }
}
