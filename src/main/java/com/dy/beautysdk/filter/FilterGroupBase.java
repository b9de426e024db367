package com.dy.beautysdk.filter;

import com.dy.beautysdk.data.FaceFrame;
import com.dy.beautysdk.data.FrameData;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its filters one after another, each drawing the previous one's result. The filters are
 * added in onInit/initFilters, which run once before the first pass; calls for size, frame data,
 * parameters, resources and release go to every filter.
 */
public class FilterGroupBase implements EffectFilter {

    public List<EffectFilter> mFilters = new ArrayList<>();
    public boolean isInitialized;

    public void onInit() {
        initFilters();
    }

    public void initFilters() {
    }

    public void addFilter(EffectFilter filter) {
        if (filter != null && !mFilters.contains(filter)) {
            mFilters.add(filter);
        }
    }

    /** Releases the filter and takes it out of the group. */
    public void releaseFilter(EffectFilter filter) {
        if (filter != null) {
            filter.release();
            mFilters.remove(filter);
        }
    }

    private void ensureInit() {
        if (!isInitialized) {
            isInitialized = true;
            onInit();
        }
    }

    /** true leaves the input texture as the result. */
    public boolean needsInit() {
        return false;
    }

    public boolean isInvalid() {
        return false;
    }

    public boolean isIncomplete() {
        return false;
    }

    @Override
    public int process(int texture, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        ensureInit();
        if (needsInit() || isInvalid() || isIncomplete()) {
            return texture;
        }
        for (EffectFilter filter : mFilters) {
            texture = filter.process(texture, cubeBuffer, textureBuffer);
        }
        return texture;
    }

    @Override
    public void processFrame(FrameData frameData, FaceFrame faceFrame) {
        renderFrame(frameData, faceFrame);
    }

    public void renderFrame(FrameData frameData, FaceFrame faceFrame) {
        ensureInit();
        for (EffectFilter filter : mFilters) {
            filter.processFrame(frameData, faceFrame);
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height, FrameData frameData) {
        ensureInit();
        for (EffectFilter filter : mFilters) {
            filter.onOutputSizeChanged(width, height, frameData);
        }
    }

    @Override
    public boolean onLoadResource(String path) {
        ensureInit();
        boolean loaded = true;
        for (EffectFilter filter : mFilters) {
            loaded &= filter.onLoadResource(path);
        }
        return loaded;
    }

    public void setParam(int type, int[] values, boolean flag) {
        ensureInit();
        for (EffectFilter filter : mFilters) {
            filter.onBuffersUpdated(type, values, flag);
        }
    }

    @Override
    public void release() {
        for (EffectFilter filter : mFilters) {
            filter.release();
        }
        mFilters.clear();
        isInitialized = false;
    }
}
