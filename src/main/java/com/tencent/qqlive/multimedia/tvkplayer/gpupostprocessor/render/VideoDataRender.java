/*
 * Drives per-frame GPU processing of decoded video. It latches the newest frame from a
 * SurfaceTexture and runs one of two filter chains, each made of a fixed head filter followed by
 * any external filters. Filter and size changes from callers are queued as Runnables and applied
 * at the start of drawFrame. renderChain gives every filter except the last its own offscreen
 * framebuffer, feeds each output texture to the next filter, and has the last filter draw into the
 * caller's framebuffer. renderMode decides which chain runs.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.TVKPostProcessorParameters;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.TVKPostProcessorParameters.FilterType;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.BaseFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.FilterGroup;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.FloatParamFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.NormalVideoFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.YuvaAdapterFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filters.render.TargetRecorderFilter;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.tools.TextureCoordUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * GPU线程中，对解码的图像处理、渲染
 */
public class VideoDataRender {

    /**
     * A full-screen quad in clip space, shared by every filter in renderChain.
     */
    static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };

    // 接收播放器解码的图像
    private SurfaceTexture surfaceTexture = null;
    private int viewWidth;
    private int viewHeight;
    /**
     * 1 latches a frame and renders filterChain; 0 renders secondaryChain; any other value draws
     * nothing.
     */
    private int renderMode = 1;
    /**
     * Set by markFrameAvailable and cleared only after updateTexImage succeeds. It is read and
     * written under this object's monitor.
     */
    private boolean frameAvailable = false;
    // 数据源节点
    private BaseFilter sourceFilter = null;
    // 数据源节点列表
    private List<BaseFilter> sourceFilterList = null;
    // 数据源算法链
    private final List<BaseFilter> filterChain = new ArrayList<>();
    /**
     * Added to outputFilterList once, and put back at the head of secondaryChain on every rebuild.
     */
    private BaseFilter outputFilter = null;
    private List<BaseFilter> outputFilterList = null;
    // 输出算法链
    private final List<BaseFilter> secondaryChain = new ArrayList<>();
    /**
     * Holds one framebuffer per filter except the last. Index i receives the output of filter i,
     * with its texture at the same index of framebufferTextures.
     */
    private int[] framebuffers;
    private int[] framebufferTextures;
    // 渲染内存回调
    private OnTextureBoundListener listener;
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private final FloatBuffer flippedTexCoordBuffer;
    /**
     * True while the framebuffers match the current chain. Clearing it makes the next renderChain
     * free them and allocate again.
     */
    private boolean chainDirty = false;
    /**
     * Set after a size change so that the next renderChain allocates its framebuffers at the new
     * viewWidth and viewHeight.
     */
    private boolean needsRebuild = false;

    private boolean released = false;
    /**
     * Starts as INIT so that the constructor's setFilters(NONE) call passes the duplicate check.
     */
    private TVKPostProcessorParameters.FilterType filterType = FilterType.INIT;
    private String filterParam = "";
    /**
     * Callers on any thread add to this queue under its own lock, and drawFrame empties it.
     */
    private final LinkedList<Runnable> pendingTasks = new LinkedList<>();

    /**
     * 构造函数
     */
    public VideoDataRender(OnTextureBoundListener listener, ColorFilterProvider glContext) {
        this.listener = listener;
        // 数据源节点
        sourceFilter = new NormalVideoFilter(1.0f, this.listener, glContext);
        frameAvailable = false;
        if (sourceFilterList == null) {
            sourceFilterList = new ArrayList<>();
        }
        sourceFilterList.add(sourceFilter);
        // 输出节点
        outputFilter = new YuvaAdapterFilter(glContext);
        if (outputFilterList == null) {
            outputFilterList = new ArrayList<>();
        }
        outputFilterList.add(outputFilter);
        // This only queues the first chain build. Both chains stay empty until the first drawFrame
        // runs the queue.
        setFilters(null, FilterType.NONE, "");
        // Direct, native-order buffers at 4 bytes per float are needed to pass these arrays to
        // GLES20.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(TextureCoordUtils.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        texCoordBuffer.put(TextureCoordUtils.TEXTURE_COORDS).position(0);
        flippedTexCoordBuffer = ByteBuffer.allocateDirect(TextureCoordUtils.FLIPPED_TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        flippedTexCoordBuffer.put(TextureCoordUtils.FLIPPED_TEXTURE_COORDS).position(0);
    }

    // 销毁滤镜算法，断开资源联系
    private void destroyFilters(List<BaseFilter> filterArrayList) {
        if (filterArrayList != null) {
            for (int i = 0; i < filterArrayList.size(); ++i) {
                filterArrayList.get(i).destroy();
            }
        }
    }

    // 申请纹理
    private void allocateFramebuffers(int filterNum, int width, int height) {
        // Needs filterNum - 1 slots because the last filter draws straight into the caller's
        // framebuffer; a one-filter chain gets empty arrays.
        framebuffers = new int[filterNum - 1];
        framebufferTextures = new int[filterNum - 1];
        for (int i = 0; i < filterNum - 1; i++) {
            GLES20.glGenFramebuffers(1, framebuffers, i);
            GLES20.glGenTextures(1, framebufferTextures, i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, framebufferTextures[i]);
            // Passing null allocates RGBA storage at the given size without uploading any pixels.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE,
                    null);
            final int GL_TEXTURE_MIN_FILTER = 0x2801;
            final int GL_TEXTURE_MAG_FILTER = 0x2800;
            final int GL_TEXTURE_WRAP_S = 0x2802;
            final int GL_TEXTURE_WRAP_T = 0x2803;
            // Linear filtering with no mipmaps and clamp-to-edge wrapping is what GLES 2.0
            // requires for textures whose size is not a power of two.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, framebufferTextures[i], 0);
            // Unbinds both objects so that later GL calls do not change them by accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    // 释放缓冲区、纹理内存
    private void releaseFramebuffers() {
        if (framebufferTextures != null) {
            // Setting the fields to null makes a second call do nothing.
            GLES20.glDeleteTextures(framebufferTextures.length, framebufferTextures, 0);
            framebufferTextures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            framebuffers = null;
        }
        // The next renderChain will allocate a fresh set.
        chainDirty = false;
    }

    /**
     * 逐一运行指定链的Filter
     */
    private void renderChain(List<BaseFilter> filterChain, int defaultFramebuffer) {
        if (released) {
            return;
        }
        // After a resize, frees the old set if there is one and allocates a set sized for the
        // current chain.
        if (needsRebuild) {
            if (chainDirty) {
                releaseFramebuffers();
            }
            allocateFramebuffers(filterChain.size(), viewWidth, viewHeight);
            chainDirty = true;
            needsRebuild = false;
        }
        // The chain was rebuilt or the framebuffers were freed, so a set is allocated to match its
        // new length.
        if (!chainDirty) {
            releaseFramebuffers();
            allocateFramebuffers(filterChain.size(), viewWidth, viewHeight);
            chainDirty = true;
        }
        int filterNum = filterChain.size();
        // The first filter receives texture 0; each later filter receives the texture written by
        // the filter before it.
        int prevTexture = 0;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFramebuffer);
        for (int i = 0; i < filterNum; ++i) {
            BaseFilter filter = filterChain.get(i);
            boolean isNotLast = i < filterNum - 1;
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
            }
            if (filter instanceof FilterGroup) {
                FilterGroup filterGroup = (FilterGroup) filter;
                // Filter groups are handed the caller's framebuffer as their final target.
                filterGroup.setOutputFramebuffer(defaultFramebuffer);
            }
            // The last filter's texture coordinates depend on whether the chain length is even or
            // odd. For example, 2 filters use flippedTexCoordBuffer and 3 use texCoordBuffer.
            if (i == filterNum - 1) {
                if (filter instanceof FloatParamFilter) {
                    ((FloatParamFilter) filter).setSecondaryTexture(framebufferTextures[0]);
                    filter.onDraw(prevTexture, viewWidth, viewHeight, vertexBuffer,
                            (filterNum % 2 == 0) ? flippedTexCoordBuffer : texCoordBuffer);
                } else {
                    filter.onDraw(prevTexture, viewWidth, viewHeight, vertexBuffer,
                            (filterNum % 2 == 0) ? flippedTexCoordBuffer : texCoordBuffer);
                }
            } else {
                filter.onDraw(prevTexture, viewWidth, viewHeight, vertexBuffer, texCoordBuffer);
            }
            // Rebinds the caller's framebuffer and passes this filter's texture on to the next
            // filter.
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, defaultFramebuffer);
                prevTexture = framebufferTextures[i];
            }
        }
    }

    private void postTask(Runnable task) {
        // Guarded by the queue's own lock, so callers never wait on this object's monitor.
        synchronized (pendingTasks) {
            pendingTasks.addLast(task);
        }
    }

    /**
     * 渲染内存大小变换，通知图像变换
     */
    private void notifySizeChanged(List<BaseFilter> targetFilterList) {
        if (targetFilterList == null) {
            return;
        }
        for (BaseFilter filter : targetFilterList) {
            // Recorder filters are left out of size notifications.
            if (filter instanceof TargetRecorderFilter) {
                continue;
            }
            filter.onOutputSizeChanged(viewWidth, viewHeight);
        }
        // Makes the next renderChain reallocate the framebuffers at the new size.
        needsRebuild = true;
    }

    /**
     * 释放该类相关的纹理、算法资源
     */
    public void release() {
        // The released flag makes renderChain return without drawing. Both chains are destroyed,
        // head filters included, and then the framebuffers are freed.
        released = true;
        destroyFilters(filterChain);
        destroyFilters(secondaryChain);
        releaseFramebuffers();
    }

    /**
     * 执行积压的任务
     */
    private void runPendingTasks() {
        // Each task runs outside the lock, so a task can queue another, and the loop runs that one
        // in the same pass.
        while (true) {
            Runnable task;
            synchronized (pendingTasks) {
                if (pendingTasks.isEmpty()) {
                    break;
                }
                task = pendingTasks.removeFirst();
            }
            task.run();
        }
    }

    /**
     * 纹理绑定内存回调接口
     */
    public interface OnTextureBoundListener {
        void onTextureBound(int textureId);
    }

    /**
     * 重置变量
     */
    public void reset() {
        synchronized (this) {
            frameAvailable = false;
            // Clears the stored parameter so that a later COLOR_BLINDNESS call with an earlier
            // parameter is not skipped as a duplicate.
            filterParam = "";
        }
    }

    /**
     * 注入新的SurfaceTexture
     */
    public synchronized void setSurfaceTexture(SurfaceTexture rect) {
        Logger2.info("MediaPlayerMgr[VideoDataRender.java]", "setSurfaceTexture, " + rect);
        this.surfaceTexture = rect;
    }

    /**
     * 设置渲染模式
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /**
     * 标记有可用的纹理帧
     */
    public void markFrameAvailable() {
        synchronized (this) {
            Logger2.info("MediaPlayerMgr[VideoDataRender.java]", "drawFrame, updateSurface true");
            frameAvailable = true;
        }
    }

    /**
     * 进行流水线渲染
     */
    public long drawFrame(int defaultFramebuffer, int width, int height, int fps) {
        // Returns the call time, or the time just after a successful updateTexImage.
        long timestamp = System.currentTimeMillis();
        if (filterChain == null && secondaryChain == null) {
            return timestamp;
        }
        // Returns before the queue is drained, so any queued changes wait for a valid call.
        if (defaultFramebuffer == -1) {
            Logger2.error("MediaPlayerMgr[VideoDataRender.java]", "defaultframebuffer invalid");
            return timestamp;
        }
        // Applies queued chain and size changes before anything is drawn.
        runPendingTasks();
        if (renderMode == 1) {
            if (filterChain != null) {
                // Reads and clears frameAvailable under the same monitor markFrameAvailable uses.
                // If updateTexImage throws, the flag stays true and the next call tries again.
                synchronized (this) {
                    if (frameAvailable && surfaceTexture != null) {
                        try {
                            Logger2.info("MediaPlayerMgr[VideoDataRender.java]", "really draw it");
                            surfaceTexture.updateTexImage();
                            timestamp = System.currentTimeMillis();
                            frameAvailable = false;
                        } catch (IllegalStateException e) {
                            Logger2.error("MediaPlayerMgr[VideoDataRender.java]", "onDrawFrame, IllegalStateException in updateTextureImage");
                        } catch (Exception e) {
                            Logger2.error("MediaPlayerMgr[VideoDataRender.java]", "onDrawFrame, updateTextureImage has exception:" + e.toString());
                        }
                    }
                }
                // Runs on every call, whether or not a new frame was latched.
                renderChain(filterChain, defaultFramebuffer);
            }
        } else if (renderMode == 0) {
            if (secondaryChain != null) {
                renderChain(secondaryChain, defaultFramebuffer);
            }
        }
        return timestamp;
    }

    /**
     * 当渲染尺寸变化时
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Records the new size right away but queues the filter notifications, so they run inside
        // drawFrame.
        if (viewWidth != width || viewHeight != height) {
            viewWidth = width;
            viewHeight = height;
            postTask(new Runnable() {
                @Override
                public void run() {
                    notifySizeChanged(filterChain);
                    notifySizeChanged(secondaryChain);
                }
            });
        }
    }

    /**
     * 设置滤镜
     */
    public void setFilters(List<BaseFilter> externalFilterList, FilterType filterType, String filteParam) {
        // For any type other than COLOR_BLINDNESS, repeating the last type is ignored, even if the
        // list differs. COLOR_BLINDNESS is ignored only when its non-empty parameter equals the
        // stored one. For example, sending "a" twice skips the second call, while sending "" is
        // never skipped.
        if (filterType == FilterType.COLOR_BLINDNESS) {
            if (filterType == this.filterType && !TextUtils.isEmpty(filteParam) && this.filterParam.equals(filteParam)) {
                return;
            }
        } else if (filterType == this.filterType) {
            return;
        }
        // Stored on the calling thread, so a later call is compared against these values even
        // before this task runs.
        this.filterParam = filteParam;
        this.filterType = filterType;
        postTask(new Runnable() {
            @Override
            public void run() {
                // 使用时，先把上一份内存释放
                if (filterChain != null) {
                    if (filterChain.size() > 0) {
                        filterChain.remove(0);
                    }
                    for (BaseFilter baseFilter : filterChain) {
                        baseFilter.destroy();
                    }
                }
                if (secondaryChain != null) {
                    if (secondaryChain.size() > 0) {
                        secondaryChain.remove(0);
                    }
                    for (BaseFilter baseFilter : secondaryChain) {
                        baseFilter.destroy();
                    }
                }

                filterChain.clear();
                for (int i = 0; i < sourceFilterList.size(); i++) {
                    filterChain.add(sourceFilterList.get(i));
                }
                if (externalFilterList != null) {
                    for (int i = 0; i < externalFilterList.size(); i++) {
                        // 宽、高
                        BaseFilter temp = externalFilterList.get(i);
                        // Each external filter gets the current view size before joining the
                        // chain; this is 0 × 0 before the first onSurfaceChanged.
                        temp.onOutputSizeChanged(viewWidth, viewHeight);
                        filterChain.add(temp);
                    }
                }
                // Forces the framebuffers to be reallocated for the new chain length on the next
                // render.
                chainDirty = false;

                secondaryChain.clear();
                for (int i = 0; i < outputFilterList.size(); i++) {
                    secondaryChain.add(outputFilterList.get(i));
                }
                if (externalFilterList != null) {
                    for (int i = 0; i < externalFilterList.size(); i++) {
                        // 宽、高
                        BaseFilter temp = externalFilterList.get(i);
                        temp.onOutputSizeChanged(viewWidth, viewHeight);
                        // The same external filter objects go into both chains, so each one
                        // receives onOutputSizeChanged twice.
                        secondaryChain.add(temp);
                    }
                }
                chainDirty = false;
            }
        });
    }

}
