/*
 * Runs a dedicated GL thread that draws video frames onto the caller's Surface, SurfaceHolder or
 * SurfaceTexture, or makes an offscreen pbuffer current when no usable render object is given. The
 * constructor resolves the output surface and starts RenderThread. That thread builds the
 * GlRenderer, sets up EGL with up to five attempts, then waits on frameLock for prepareRender or
 * stopRender. When the renderer reports a texture id, a SurfaceTexture is wrapped around it, and
 * getRenderObject blocks until then and returns it to the frame producer. While state is 2 and a
 * texture is bound, each frame-available callback posts a draw task to pendingTasks, which the
 * render thread drains; stopRender sets state 3, which ends the loop and tears GL down.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.StringUtils2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKRectLayoutF;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter.ColorFilter2;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter.ColorFilterProvider;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.filter.FilterConfig;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles.EglCore;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles.EglSurfaceBase;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles.EglWindowSurface;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.renderer.GlRenderer;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.render.OnTextureBoundListener;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.ITVKRenderMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class VideoRenderManager implements ITVKRenderMgr {
    private static final String TAG = "MediaPlayerMgr[VERenderMgr.java]";
    /**
     * Counts initGL attempts that threw; the render thread stops retrying at 5 and goes on to its
     * wait and loop regardless.
     */
    private int retryCount;
    private Context context;
    private EglCore eglCore;
    private OnTextureBoundListener textureListener;
    private int viewWidth;
    private int viewHeight;
    /**
     * Takes the values 1 while the constructor runs, 2 once the render thread is started, and 3
     * after stopRender; the render loop and requestRender act only in state 2.
     */
    private int state = 0;
    private boolean renderFailed = false;
    /**
     * Cleared when the render object is not a recognized type; GL then makes the pbuffer current,
     * and setupRenderTargets skips drawing and swapping.
     */
    private boolean useSurface = true;
    /**
     * Start as the constructor arguments and are replaced by the window surface's real size in
     * initGL, setupRenderTargets and onSurfaceSizeChanged.
     */
    private int height;
    private int width;
    private boolean glReady = false;
    private GlRenderer renderer;
    private GL gl;
    private EglWindowSurface windowSurface;
    private EglSurfaceBase offscreenSurface;

    private Object renderObject = null;
    private Surface surface = null;
    private SurfaceTexture surfaceTexture = null;
    /**
     * Surface wrapped around surfaceTexture, created in the texture listener; once it is non-null,
     * getRenderObject returns at once.
     */
    private Surface outputSurface = null;

    private boolean ready = false;
    /**
     * Monitor for renderRequested; the render thread waits on it once before entering its loop.
     */
    private Object frameLock = new Object();
    /**
     * One-element array used both as the monitor and as the flag for the getRenderObject handshake
     * with the texture listener.
     */
    private boolean[] readyFlag = {false};


    private Object stateLock = new Object();
    /**
     * Set when the renderer reports a texture and cleared by stopRender; requestRender drops
     * frames while it is false.
     */
    private Boolean prepared = false;
    private boolean renderRequested = false;
    private Object renderLock = null;
    /**
     * Work posted from other threads runs here on the render thread, the one that owns the EGL
     * context, so drawing and renderer mode changes stay on that thread.
     */
    private TaskQueue pendingTasks = new TaskQueue();
    private Thread renderThread = null;

    /**
     * Targets handed to a single drawFrame call; releaseTargets resets and clears them after every
     * frame.
     */
    private ArrayList<RenderTarget> drawTargets = new ArrayList<RenderTarget>();

    private List<RenderTarget> extraTargets = new ArrayList<RenderTarget>();

    private ColorFilter2 colorFilter = null;
    private ColorFilterProvider colorFilterProvider = null;

    public VideoRenderManager(Context context, Object renderObj, int width,
                              int height) {
        Logger2.info(TAG, "--------VERenderMgr Constructor" + width + "x" + height
                + "-------");
        this.state = 1;
        this.context = context;
        this.width = width;
        this.height = height;
        colorFilter = new ColorFilter2();
        // Recreates colorFilter lazily if it is null, so initGL and the renderer never receive a
        // null filter from the provider.
        colorFilterProvider = new ColorFilterProvider() {

            @Override
            public ColorFilter2 provideColorFilter() {
                if (colorFilter == null) {
                    colorFilter = new ColorFilter2();
                }
                return colorFilter;
            }
        };

        renderObject = renderObj;
        if (renderObj instanceof Surface) {
            surface = (Surface) renderObj;
        } else if (renderObj instanceof SurfaceHolder) {
            SurfaceHolder holder = (SurfaceHolder) renderObj;
            surface = holder.getSurface();
        } else if (renderObj instanceof SurfaceTexture) {
            surface = new Surface((SurfaceTexture) renderObj);
        } else {
            Logger2.error(TAG, "--------VERenderMgr-------, render surface is null");
            useSurface = false;
            renderFailed = true;
            setMode(1);
        }

        // The listener must exist before RenderThread passes it to the GlRenderer constructor.
        createTextureListener();

        // The thread starts in offscreen mode or with a valid surface; otherwise state stays 1 and
        // no GL thread runs.
        if (!useSurface || (surface != null && surface.isValid())) {
            this.state = 2;
            renderThread = new RenderThread("VEGLThread");
            renderThread.start();
        } else {
            Logger2.error(TAG, "--------VERenderMgr-------, render surface not valid");
        }
        Logger2.info(TAG, "--------VERenderMgr-------" + width + " " + height);
    }

    private RenderTarget mainTarget;

    public class RenderThread extends Thread {

        public RenderThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            Logger2.info(TAG, "--------RenderThread start-------");
            // glStatus is compared with 10002 after teardown to decide whether to notify
            // stateLock.
            glStatus = 10000;
            renderer = new GlRenderer(textureListener, colorFilterProvider);
            // Stops after the first initGL that returns, or at once when glReady is already true;
            // each throw counts one retry, up to five.
            while (retryCount < 5) {
                try {

                    if (!glReady)
                        initGL();
                    break;
                } catch (Throwable e) {
                    Logger2.error(TAG, "initGL failed: " + e.toString());
                    retryCount++;
                }
            }
            if (retryCount >= 5) {
                Logger2.error(TAG, "--------GL init retry reach max-------");
            }
            Logger2.info(TAG, "--------RenderThread, initGL finished-------");

            // Passes the current surfaceTexture, which is still null unless the texture listener
            // fired during initGL; the listener passes it again when it fires.
            renderer.setSurfaceTexture(surfaceTexture);
            synchronized (frameLock) {
                // Waits only if prepareRender has not run yet; a notify from stopRender also wakes
                // it, and with state 3 the loop exits immediately.
                if (state == 2 && !renderRequested)
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        Logger2.error(TAG, "VideoData sync exception" + e.toString());
                    }
            }
            Logger2.info(TAG, "--------RenderThread ready to render-------" + ": state: " + state);
            // Polls the queue repeatedly while state is 2, running each posted draw or mode task
            // in order.
            do {
                if (state != 2)
                    break;

                pendingTasks.runPending();

            } while (true);

            // Closes the queue before teardown, so later posts are dropped instead of queued for a
            // destroyed context.
            pendingTasks.release();
            if (renderer != null)
                renderer.reset();
            destroyGL();
            synchronized (stateLock) {
                if (glStatus == 10002)
                    stateLock.notify();
            }

        }
    }

    /**
     * Mode 1 calls setFlip(false, true) and mode 0 calls setFlip(true, false); any other value is
     * only stored.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            colorFilter.setFlip(false, true);
        } else if (mode == 0) {
            colorFilter.setFlip(true, false);
        }
    }

    /**
     * Runs on the render thread from a requestRender task and draws one frame with a single
     * full-frame target: default TVKRectLayoutF corners and filter type NONE.
     */
    private void setupRenderTargets() {
        mainTarget = new RenderTarget();
        QuadTargetAttribute mainAttr = new QuadTargetAttribute();

        //原始坐标
        TVKRectLayoutF r = new TVKRectLayoutF();
        QuadTargetAttribute.QuadCorners corner = CornerUtils.toCorners(r);

        //调色板
        mainTarget.setFilterType(TVKPostProcessorParameters.FilterType.NONE);
        mainAttr.setInputCorners(corner);
        mainTarget.attach(null, mainAttr);
        // Clearing before the add means each call draws exactly one main target, not one more per
        // frame.
        targets.clear();


        targets.add(mainTarget);

        for (RenderTarget targetInfo : targets) {
            addDrawTarget(targetInfo);
        }

        // Targets are still released on this early return, so drawTargets does not grow across
        // frames.
        if (useSurface && (surface == null || !surface.isValid())) {
            Logger2.error(TAG, "--------surface is invalid-------");
            releaseTargets();
            return;
        }
        if (useSurface) {
            windowSurface.makeCurrent();
            int viewSurfaceWidth = windowSurface.getWidth();
            int viewSurfaceHeight = windowSurface.getHeight();
            // If the window was resized, width and height are updated and the renderer is told
            // before the draw, e.g. 1280x720 becoming 1920x1080.
            if (width != viewSurfaceWidth || height != viewSurfaceHeight) {
                width = viewSurfaceWidth;
                height = viewSurfaceHeight;
                renderer.onSurfaceChanged((GL10) gl, width, height);
            }
            // viewWidth and viewHeight come from setViewport and stay 0 until it is called.
            renderer.setViewport(viewWidth, viewHeight);
            renderer.drawFrame((GL10) gl, viewWidth, viewHeight, drawTargets);
            windowSurface.swapBuffers();
        }
        releaseTargets();
    }

    /**
     * Resets every target used by the last frame and empties the list for the next one.
     */
    private void releaseTargets() {
        for (RenderTarget targetInfo : drawTargets) {
            targetInfo.reset();
        }
        drawTargets.clear();
    }

    /**
     * Releases any EGL objects left by an earlier attempt first, so each retry starts from
     * scratch.
     */
    private void initGL() {
        Logger2.info(TAG, "--------initGL start-------");
        int totalMem = DeviceUtils2.getTotalMemory(context);
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (offscreenSurface != null) {
            offscreenSurface.releaseSurface();
            offscreenSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        // Devices reporting at least 12288 from getTotalMemory get EglCore with argument 3 and
        // filter GL version 3; the rest get argument 1 and version 2.
        if (totalMem >= 12288) {
            eglCore = new EglCore(null, 3);
            colorFilterProvider.provideColorFilter().setGlVersion(3);
        } else {
            eglCore = new EglCore(null, 1);
            colorFilterProvider.provideColorFilter().setGlVersion(2);
        }

        if (surface != null && surface.isValid() && useSurface) {
            windowSurface = new EglWindowSurface(eglCore, surface);
            windowSurface.makeCurrent();
        }

        // The pbuffer is created at width x height in both modes, but it is made current only when
        // no window surface is used.
        offscreenSurface = new EglSurfaceBase(eglCore);
        offscreenSurface.createPbufferSurface(width, height);
        if (useSurface) {
            windowSurface.makeCurrent();
        } else {
            offscreenSurface.makeCurrent();
        }
        // The renderer gets a null GL here and in the later onSurfaceChanged and drawFrame casts.
        gl = null;
        renderer.onSurfaceCreated(null, null);
        if (useSurface) {
            width = windowSurface.getWidth();
            height = windowSurface.getHeight();
        }
        renderer.setViewport(viewWidth, viewHeight);
        renderer.onSurfaceChanged((GL10) gl, width, height);
        // Set only after every step has succeeded; a throw earlier leaves it false, so the retry
        // loop runs initGL again.
        glReady = true;
        Logger2.info(TAG, "--------initGL done-------");
    }

    /**
     * Releases the renderer, the EGL surfaces and the core, then the output Surface and the
     * SurfaceTexture, nulling only the last two.
     */
    private void destroyGL() {
        Logger2.info(TAG, "destroyGL");
        if (renderer != null)
            renderer.release();
        glReady = false;
        if (useSurface && windowSurface != null)
            windowSurface.release();
        if (offscreenSurface != null)
            offscreenSurface.releaseSurface();
        if (eglCore != null)
            eglCore.release();
        if (outputSurface != null) {
            outputSurface.release();
            outputSurface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        Logger2.info(TAG, "--------destroyGL-------");
    }

    private void createTextureListener() {
        textureListener = new OnTextureBoundListener() {

            @Override
            public void onTextureBound(int GLTextureID) {
                // Set before the id check, so even a negative id lets requestRender proceed.
                prepared = true;
                Logger2.info(TAG, "onPrepared, textureId = " + GLTextureID);
                if (GLTextureID >= 0) {
                    Logger2.info(TAG, "setSurfaceTextureId, has got output surface");
                    surfaceTexture = new SurfaceTexture(GLTextureID);
                    surfaceTexture
                            .setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                                @Override
                                public void onFrameAvailable(
                                        SurfaceTexture surfaceTexture) {
                                    requestRender();
                                }
                            });
                    // The producer's buffers take the current width x height.
                    surfaceTexture.setDefaultBufferSize(width, height);
                    outputSurface = new Surface(surfaceTexture);
                    if (renderer != null) {
                        renderer.setRenderMode(1);
                        renderer.setSurfaceTexture(surfaceTexture);
                    }
                    // Wakes a getRenderObject caller blocked on readyFlag.
                    synchronized (readyFlag) {
                        readyFlag[0] = true;
                        readyFlag.notify();
                    }

                    ready = true;
                }
            }
        };
    }

    /**
     * Runs on whatever thread delivers onFrameAvailable; it only marks the frame and posts the
     * draw so the GL work happens on the render thread.
     */
    private void requestRender() {
        if (state != 2 || !prepared) {
            Logger2.info(TAG, "Render not running or ready state: " + state + "Ready?:" + prepared);
            return;
        }
        renderer.markFrameAvailable();
        pendingTasks.post(new Runnable() {
                              @Override
                              public void run() {
                                  renderer.setRenderMode(1);
                                  setupRenderTargets();
                              }
                          }
                         );
    }

    @Override
    public void setParameters(java.util.Map<String, String> paramMap) {
        if (paramMap.containsKey("degree")) {
            FilterConfig.degree = Integer.valueOf(paramMap.get("degree"));
        }
        if (paramMap.containsKey("record")) {
            if ("true".equals(paramMap.get("record")))
                FilterConfig.record = true;
            else {
                FilterConfig.record = false;
            }
        }
        if (paramMap.containsKey("beauty")) {
            if ("true".equals(paramMap.get("beauty")))
                FilterConfig.beauty = true;
            else {
                FilterConfig.beauty = false;
            }
        }
        if (paramMap.containsKey("blur")) {
            FilterConfig.blur = StringUtils2.toFloat(paramMap.get("blur"), 0);
        }
        if (paramMap.containsKey("camera_face")) {
            FilterConfig.cameraFace = StringUtils2.toInt(paramMap.get("camera_face"), 0);
        }
        if (paramMap.containsKey("record_mode")) {
            FilterConfig.recordMode = StringUtils2.toInt(paramMap.get("record_mode"), 0);
        }
        if (paramMap.containsKey("cover_mode")) {
            FilterConfig.coverMode = StringUtils2.toInt(paramMap.get("cover_mode"), 0);
        }
        if (paramMap.containsKey("rosy")) {
            FilterConfig.rosy = StringUtils2.toFloat(paramMap.get("rosy"), 0);
        }

        if (paramMap.containsKey("brightness")) {
            FilterConfig.brightness = StringUtils2.toFloat(paramMap.get("brightness"), 0);
        }

        if (paramMap.containsKey("saturation")) {
            FilterConfig.saturation = StringUtils2.toFloat(paramMap.get("saturation"), 0);
        }
    }

    @Override
    public void setTint(float max, int min) {
        if (colorFilter == null) {
            colorFilter = new ColorFilter2();
        }

        Logger2.info(TAG, "tint" + max);
        colorFilter.setTint(max, min);
    }

    @Override
    public void setColorBlindnessType(String type) {
        if (colorFilter == null) {
            colorFilter = new ColorFilter2();
        }
        Logger2.info(TAG, "setColorBlindnessType : " + type);
        colorFilter.setColorBlindnessType(type);
    }

    @Override
    public void setPosition(float x, float y, float ivt) {
    }

    private int mode = 0;

    @Override
    public Object getRenderObject() {

        if (outputSurface != null) {
            Logger2.info(TAG, "getRenderObject, got it 1, " + outputSurface);

            return surfaceTexture;
        }
        // Block until the GL thread has created the output surface texture.
        synchronized (readyFlag) {
            if (outputSurface == null && !readyFlag[0]) {
                // Looping on the flag keeps a spurious wakeup from returning before the texture
                // exists.
                while (!readyFlag[0])
                    try {
                        readyFlag.wait();
                    } catch (InterruptedException e) {
                        Logger2.printException(TAG, e);
                    }
            }
            // Consumes the flag, so a later call without outputSurface would wait again.
            readyFlag[0] = false;
        }

        Logger2.info(TAG, "getRenderObject, got it, " + this.outputSurface);

        return surfaceTexture;
    }

    @Override
    public void prepareRender() {
        Logger2.info(TAG, "--------prepareRender-------");
        synchronized (frameLock) {
            this.renderRequested = true;
            frameLock.notify();
        }
    }

    @Override
    public void stopRender() {
        Logger2.info(TAG, "--------stopRender-------");
        this.prepared = false;
        this.state = 3;
        try {
            synchronized (frameLock) {
                this.renderRequested = false;
                frameLock.notify();
            }
        } catch (Exception localException) {
        }
        FilterConfig.cameraFace = 0;
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Logger2.info(TAG, "--------onSurfaceSizeChanged-------" + width + " "
                + height);

        if (this.windowSurface != null) {
            this.width = this.windowSurface.getWidth();
            this.height = this.windowSurface.getHeight();
        }
        if (this.renderer != null)
            this.renderer.onSurfaceChanged((GL10) this.gl, this.width,
                    this.height);
    }

    @Override
    public void setCropMode(int cropMode) {
    }

    /**
     * Stored for the next initGL or frame; nothing is redrawn here.
     */
    public void setViewport(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    private int glStatus = 10001;
    private boolean flag = false;
    private List<RenderTarget> targets = new ArrayList<RenderTarget>();

    /**
     * Creates the list lazily if it is null before appending.
     */
    private void addDrawTarget(RenderTarget targetInfo) {
        if (drawTargets == null) {
            drawTargets = new ArrayList<RenderTarget>();
        }

        drawTargets.add(targetInfo);
    }

    @Override
    public void setRendererMode(int mode) {
        pendingTasks.post(new Runnable() {
                              @Override
                              public void run() {
                                  renderer.setMode(mode);
                              }
                          }
                         );

    }
}
