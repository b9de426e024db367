/*
 * Renders VR video onto a caller-supplied Surface, SurfaceHolder or SurfaceTexture. A dedicated
 * render thread sets up EGL on that target and builds a GLRenderer. When the renderer reports a
 * texture, the texture is wrapped in a SurfaceTexture whose Surface is handed out by
 * getRenderObject for decoded frames. The thread then waits for prepareRender and loops: update
 * the texture, wait on RenderHandler for a frame, draw and swap, until stopRender changes the
 * state. It then releases the renderer and EGL objects. Caller and render threads share state,
 * size and flags through two monitors, readyFlags for the output-surface handoff and syncLock for
 * the start and stop signal.
 */
package com.tencent.qqlive.multimedia.tvkplayer.vr;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import report.AppLog;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkplayer.renderview.ITVKRenderMgr;
import com.tencent.qqlive.multimedia.tvkplayer.vr.render.GLRenderer;
import com.tencent.qqlive.multimedia.tvkplayer.vr.render.TextureListenerHost;
import com.tencent.qqlive.multimedia.tvkplayer.vr.sensor.GyroscopeSensor;
import com.tencent.qqlive.multimedia.tvkplayer.vr.sensor.RunnablePoster;
import com.tencent.qqlive.multimedia.tvkplayer.vr.egl.EglConfigChooser;
import com.tencent.qqlive.multimedia.tvkplayer.vr.egl.EglConfigStrategy;
import com.tencent.qqlive.multimedia.tvkplayer.vr.frame.handler.RenderHandler;
import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.VrDisplayConfig;
import com.tencent.qqlive.multimedia.tvkplayer.vrconfig.ViewType;

import java.util.Map;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class VrRenderMgr implements ITVKRenderMgr {
    private static final String TAG = "MediaPlayerMgr[TVKVrRenderMgr.java]";

    private static final int STATE_UNINITED = 1;

    private static final int STATE_READY = 2;

    private static final int STATE_STOPPED = 3;

    /**
     * Number of initGl attempts the render thread makes; each thrown exception counts as one
     * attempt.
     */
    private static final int RETRY_MAX = 5;

    private EGL10 egl;

    private GL gl;

    private Context context;

    private int width;

    private int height;

    /**
     * Lifecycle flag: starts UNINITED, becomes READY only when the constructor finds a valid
     * surface and starts the render thread, and becomes STOPPED after stopRender. Every wait loop
     * and the draw loop exit once it leaves READY.
     */
    private int state = STATE_UNINITED;

    private int retryCount = 0;

    private TextureListenerHost.OnTextureCreatedListener textureListener;

    private boolean glInited = false;

    private EGLDisplay eglDisplay = EGL10.EGL_NO_DISPLAY;

    private EGLContext eglContext = EGL10.EGL_NO_CONTEXT;

    private EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;

    /**
     * Target kept exactly as passed in; initGl first creates the EGL window surface from it and
     * falls back to the derived surface only if that call throws.
     */
    private Object renderTarget = null;

    /**
     * Surface derived from renderTarget (a new Surface wrapped around a SurfaceTexture target);
     * its validity decides whether rendering starts and whether each frame is drawn.
     */
    private Surface surface = null;

    private SurfaceTexture surfaceTexture = null;

    /**
     * Wraps surfaceTexture and is what getRenderObject returns, so whatever is written to it lands
     * in the renderer's GL texture.
     */
    private Surface outputSurface = null;

    private boolean textureReady = false;

    private GLRenderer renderer;

    private Thread renderThread = null;

    private RenderHandler renderHandler = new RenderHandler();

    private Object syncLock = new Object();

    /**
     * One-element array used both as the monitor and as the flag meaning the texture callback has
     * fired; getRenderObject waits on it and then clears it.
     */
    private boolean[] readyFlags = { false };

    /**
     * Set true by the texture callback, even for a negative id, and false by stopRender;
     * drawIfReady updates the texture only while it is true.
     */
    private Boolean surfaceReady = false;

    /**
     * Set by prepareRender and cleared by stopRender under syncLock; the render thread waits for
     * it before entering the draw loop.
     */
    private boolean renderRequested = false;

    private VrDisplayConfig vrConfig = null;

    private ViewType configProvider = null;

    private GyroscopeSensor gyroscope = null;

    private int frameCount = 0;

    /**
     * Volatile because the caller thread raises it and the render thread consumes it before
     * drawing the next frame with the current width and height.
     */
    private volatile boolean sizeChanged = false;

    /**
     * 构造函数
     * 
     * @param context 上下文
     * @param obj 渲染的surface
     * @param width surface的宽
     * @param height surface的高
     * @param vrConfig VR配置
     */
    public VrRenderMgr(Context context, Object obj, int width, int height,
                       Map<String, String> vrConfig) {
        Logger2.info(TAG, "--------TVKVrRenderMgr Constructor" + width + "x" + height + "-------");
        state = STATE_UNINITED;
        this.context = context;
        this.width = width;
        this.height = height;

        this.vrConfig = new VrDisplayConfig();
        this.vrConfig.setParams(vrConfig);

        // Hands the renderer the current config on demand, so later setVrConfig or
        // changeVrViewType calls on the same object reach it; a null field is recreated rather
        // than returned.
        this.configProvider = new ViewType() {
            @Override
            public VrDisplayConfig getVrDisplayConfig() {
                if (VrRenderMgr.this.vrConfig == null) {
                    VrRenderMgr.this.vrConfig = new VrDisplayConfig();
                }
                return VrRenderMgr.this.vrConfig;
            }
        };

        renderTarget = obj;

        // Normalizes the target into a Surface. Any other type, including null, logs and returns,
        // leaving the state UNINITED with no listeners, no render thread and no gyroscope.
        if (renderTarget instanceof Surface) {
            surface = (Surface) renderTarget;
        } else if (renderTarget instanceof SurfaceHolder) {
            surface = ((SurfaceHolder) renderTarget).getSurface();
        } else if (renderTarget instanceof SurfaceTexture) {
            surface = new Surface((SurfaceTexture) renderTarget);
        } else {
            Logger2.error(TAG, "--------TVKVrRenderMgr-------, render surface is null");
            return;
        }
        // Must run before the thread starts, since RenderThread passes textureListener into the
        // GLRenderer it builds and this also creates the gyroscope used below.
        initListeners();
        // An invalid surface leaves the state UNINITED, so getRenderObject will not wait and the
        // draw loop never runs, yet the gyroscope is still started.
        if (surface != null && surface.isValid()) {
            state = STATE_READY;
            renderThread = new RenderThread("TVK_VRGLThread");
            renderThread.start();
        } else {
            Logger2.error(TAG, "--------TVKVrRenderMgr-------, render surface not valid");
        }
        boolean ret = gyroscope.start();
        if (ret) {
            Logger2.info(TAG, "prepareRender, start Gyroscope sensor success");
        } else {
            Logger2.info(TAG, "prepareRender, start Gyroscope sensor error");
        }
        Logger2.info(TAG, "--------TVKVrRenderMgr-------" + width + " " + height);
    }

    /**
     * 设置VR配置
     * 
     * @param vrConfig vr参数
     */
    @Override
    public void setVrConfig(Map<String, String> vrConfig) {
        // Parameters are applied to the existing config object instead of replacing it, so the
        // configProvider keeps serving the same instance.
        if (this.vrConfig == null) {
            this.vrConfig = new VrDisplayConfig();
        }
        Logger2.info(TAG, "setVRConfig : ");
        this.vrConfig.setParams(vrConfig);
    }

    /**
     * 改变VR模型
     * 
     * @param viewType vr的模型
     */
    @Override
    public void changeVrViewType(int viewType) {
        if (this.vrConfig == null) {
            this.vrConfig = new VrDisplayConfig();
        }
        Logger2.info(TAG, "changeVrViewType : " + viewType);
        this.vrConfig.setMode(viewType);
    }

    /**
     * 渲染surface尺寸改变之后的回调函数
     * 
     * @param width 新的surface宽
     * @param height 新的surface高
     */
    @Override
    public void onSurfaceSizeChanged(final int width, final int height) {
        Logger2.info(TAG, "--------onSurfaceSizeChanged-------" + width + " " + height);
        // An unchanged size is ignored. The flag is raised only once the renderer exists; before
        // that, initGl reads width and height directly when it calls onSurfaceChanged.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            if (renderer != null) {
                sizeChanged = true;
            }
        }
    }

    /**
     * 获得渲染的目标surface
     * 
     * @return 输出的surface
     */
    @Override
    public Object getRenderObject() {
        // Fast path once the texture callback has already produced the output surface.
        if (outputSurface != null) {
            Logger2.info(TAG, "getRenderObject, got it 1, " + outputSurface);
            return outputSurface;
        }
        // Blocks until onTextureCreated signals or the state leaves READY. A negative texture id
        // signals without creating a surface, so null is returned; if the state was never READY it
        // returns null at once.
        synchronized (readyFlags) {
            if ( outputSurface == null ) {
                while (!readyFlags[0] && state == STATE_READY) {
                    try {
                        readyFlags.wait();
                    } catch (InterruptedException e) {
                        Logger2.exception(TAG, e);
                    }
                }
            }
            // Consumes the signal so the flag does not stay set after this call.
            readyFlags[0] = false;
        }
        Logger2.info(TAG, "getRenderObject, got it, " + outputSurface);
        return outputSurface;
    }

    @Override
    public void onStringEvent(String eventName) { }


    @Override
    public void onIntEvent(int eventID) { }


    @Override
    public void onFloatIntEvent(float value, int eventID) { }

    /**
     * Every EGL and GL call happens on this thread, so the context made current in initGl stays
     * current for drawing and teardown.
     */
    public class RenderThread extends Thread {

        public RenderThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            Logger2.info(TAG, "--------RenderThread start-------");
            renderer = new GLRenderer(VrRenderMgr.this.textureListener, configProvider);

            // A normal return from initGl breaks out even when it returned early without setting
            // glInited, and the draw loop is then skipped. Five thrown exceptions leave retryCount
            // at 5, ending the loop with the error log.
            while (retryCount < RETRY_MAX) {
                try {
                    if (!glInited) {
                        initGl();
                    }
                    break;
                } catch (Exception e) {
                    Logger2.error(TAG, "initGL failed: " + e.toString());
                    retryCount++;
                }
            }
            if (retryCount >= RETRY_MAX) {
                Logger2.error(TAG, "--------GL init retry reach max-------");
            }
            Logger2.info(TAG, "--------RenderThread, initGL finished-------");
            renderer.init(surfaceTexture);

            // Parks until prepareRender sets renderRequested or stopRender moves the state out of
            // READY; the loop re-checks after each wakeup.
            synchronized (syncLock) {
                while (state == STATE_READY && !renderRequested) {
                    try {
                        syncLock.wait();
                    } catch (InterruptedException e) {
                        Logger2.error(TAG, "VR sync exception" + e.toString());
                    }
                }
            }
            Logger2.info(TAG, "--------RenderThread ready to render-------: state: " + state);

            if (glInited) {
                // Each pass pulls the latest image into the texture, blocks in waitForFrame, then
                // draws. Exceptions are logged and the loop continues, so only a state change ends
                // it.
                while (state == STATE_READY) {
                    try {
                        VrRenderMgr.this.drawIfReady();
                        renderHandler.waitForFrame();

                        // While the window surface is invalid no drawing happens, but the loop
                        // keeps waiting for frames.
                        if (surface == null || !surface.isValid()) {
                            Logger2.error(TAG, "--------surface is invalid-------");
                            continue;
                        }

                        // Draw frame
                        gl = eglContext.getGL();
                        // Cleared before onSurfaceChanged, so a resize that arrives during the
                        // call raises the flag again and is applied on the next frame.
                        if (sizeChanged) {
                            sizeChanged = false;
                            renderer.onSurfaceChanged((GL10) gl, width, height);
                        }
                        renderer.onDrawFrame((GL10) gl);
                        egl.eglSwapBuffers(eglDisplay, eglSurface);
                    } catch (Exception e) {
                        Logger2.error(TAG, "Render exception, need restart " + e.toString());
                    }
                }
            } else {
                Logger2.error(TAG, "RenderThread OpenGL not init , need restart ");
            }

            // The renderer is released and nulled here, so the release inside destroyGl is skipped
            // on this path.
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            destroyGl();
        }
    }

    /**
     * Called from both the draw loop and the SurfaceTexture frame callback; it touches the texture
     * only while READY and after the texture callback has fired.
     */
    private void drawIfReady() {
        if (state != STATE_READY || !surfaceReady) {
            Logger2.info(TAG, "Render not running or ready state: " + state + "Ready?:" + surfaceReady);
        } else {
            renderer.updateTexture();
        }
    }


    /**
     * 渲染前准备工作
     */
    @Override
    public void prepareRender() {
        Logger2.info(TAG, "--------prepareRender-------");
        // The flag is set before notify and checked by the render thread before it waits, so
        // calling this before the thread reaches the wait still starts rendering.
        synchronized (syncLock) {
            renderRequested = true;
            syncLock.notify();
        }
    }

    @Override
    public void setRotation(final float x, final float y, final float z) {
        // Ignored before the render thread creates the renderer and after teardown nulls it.
        if (renderer != null)
            renderer.setRotation(x, y, z);
    }

    /**
     * 停止渲染，释放GL等资源
     */
    @Override
    public void stopRender() {
        Logger2.info(TAG, "--------stopRender-------");
        // The draw loop checks the state at the top of each pass, so it exits once its current
        // waitForFrame returns; the notify releases the thread if it is still waiting for
        // prepareRender.
        surfaceReady = false;
        state = STATE_STOPPED;
        if (gyroscope != null) {
            gyroscope.stop();
        }
        synchronized (syncLock) {
            renderRequested = false;
            syncLock.notify();
        }
    }

    /**
     * 释放OpenGl资源，销毁Renderer
     *
     */
    private void destroyGl() {
        Logger2.info(TAG, "destroyGL");
        glInited = false;
        if (egl != null) {
            // The context is unbound first, then the context and surface are destroyed.
            egl.eglMakeCurrent(
                    eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(eglDisplay, eglContext);
            egl.eglDestroySurface(eglDisplay, eglSurface);
            eglContext = EGL10.EGL_NO_CONTEXT;
            eglSurface = EGL10.EGL_NO_SURFACE;

            // Clearing egl makes a second call skip all EGL work.
            egl = null;
        }
        if (renderer != null) {
            renderer.release();
        }
        Logger2.info(TAG, "--------destroyGL-------");
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private String getEglError(int num) {
        return GLUtils.getEGLErrorString(num);
    }

    /**
     * Builds the display, config, context and window surface, makes them current on the render
     * thread, then tells the renderer the surface exists and its size. glInited is set only if
     * every step succeeds.
     */
    private void initGl() throws Exception {
        Logger2.info(TAG, "--------initGL start-------");
        egl = (EGL10) EGLContext.getEGL();

        eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL10.EGL_NO_DISPLAY) {
            Logger2.error(TAG, "--------initGL, eglGetdisplay failed-------");
            throw new Exception("eglGetdisplay failed : " + getEglError(egl.eglGetError()));
        }

        int versions[] = new int[2];

        if (!egl.eglInitialize(eglDisplay, versions)) {
            Logger2.error(TAG, "--------initGL, eglInitialize failed-------");
            throw new Exception("eglInitialize failed : " + getEglError(egl.eglGetError()));
        }
        int[] config = new int[] {
                EGL10.EGL_BUFFER_SIZE, EGL10.EGL_DONT_CARE,
                EGL10.EGL_ALPHA_SIZE, 0,
                EGL10.EGL_BLUE_SIZE, 5,
                EGL10.EGL_GREEN_SIZE, 6,
                EGL10.EGL_RED_SIZE, 5,
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE,
        };
        EGLConfig configs[] = new EGLConfig[1];
        // Config choice falls back in order: the FASTEST strategy, then BEST, then eglChooseConfig
        // with the fixed attribute list above (5/6/5 red, green and blue, no alpha, window
        // surface).
        EglConfigChooser chooser = new EglConfigChooser(new EglConfigStrategy("FASTEST"));
        if (!chooser.chooseConfig(egl, eglDisplay)){
            Logger2.error(TAG, "setEGLConfigChooser, unable to find fastest EGL config, need not set chooser");
            chooser = new EglConfigChooser(new EglConfigStrategy("BEST"));
            if (!chooser.chooseConfig(egl, eglDisplay)) {
                Logger2.error(TAG, "setEGLConfigChooser, unable to find best EGL config, need not set chooser");
                int[] num_config = new int[1];
                if (!egl.eglChooseConfig(eglDisplay, config, configs, 1, num_config)) {
                    throw new Exception("eglChooseConfig failed : " + getEglError(egl.eglGetError()));
                }
            } else {
                configs[0] = chooser.getConfig();
            }
        } else {
            configs[0] = chooser.getConfig();
        }

        int contextAttrs[] = new int[] {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
        };
        // Destroys any context or surface left by an earlier failed attempt before a retry creates
        // new ones.
        if (eglSurface != EGL10.EGL_NO_SURFACE || eglContext != EGL10.EGL_NO_CONTEXT) {
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (eglSurface != EGL10.EGL_NO_SURFACE) {
                egl.eglDestroySurface(eglDisplay, eglSurface);
                eglSurface = EGL10.EGL_NO_SURFACE;
            }
            if (eglContext != EGL10.EGL_NO_CONTEXT) {
                egl.eglDestroyContext(eglDisplay, eglContext);
                eglContext = EGL10.EGL_NO_CONTEXT;
            }
        }
        eglContext = egl.eglCreateContext(eglDisplay, configs[0], EGL10.EGL_NO_CONTEXT, contextAttrs);

        try {
            // The raw target is tried first; if EGL throws for that object, the derived Surface is
            // used instead.
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, configs[0], renderTarget, null);
        } catch (Throwable e) {
            Logger2.error(TAG, "--------initGL start, error when createWindowSurface-------"
                    + e.toString());
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, configs[0], surface, null);
        }

        if (eglSurface == EGL10.EGL_NO_SURFACE || eglContext == EGL10.EGL_NO_CONTEXT) {
            int eglError = egl.eglGetError();
            // A bad native window is reported and returns without throwing, so the retry loop
            // stops and glInited stays false.
            if (eglError == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Logger2.error(TAG,
                        "--------initGL, eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW.-------");
                AppLog.reportError("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
                return;
            }
            Logger2.error(TAG, "--------initGL, eglCreateWindowSurface failed.-------");
            throw new Exception("eglCreateWindowSurface failed : " + getEglError(egl.eglGetError()));
        }

        if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            Logger2.error(TAG, "--------initGL eglMakeCurrent failed -------");
            throw new Exception("eglMakeCurrent failed : " + getEglError(egl.eglGetError()));
        }
        // Confirms the new context is really current on this thread before any GL calls are made
        // through it.
        if (!eglContext.equals(egl.eglGetCurrentContext())) {
            Logger2.error(TAG, "--------initGL mEglContext not equal currentcontext -------");
            throw new Exception("mEglContext not equal currentcontext : " + getEglError(egl.eglGetError()));
        }
        gl = eglContext.getGL();
        renderer.onSurfaceCreated((GL10) gl, configs[0]);
        renderer.onSurfaceChanged((GL10) gl, width, height);
        glInited = true;

        Logger2.info(TAG, "--------initGL done-------");
    }

    private void initListeners() {
        // Runs when the renderer reports its texture id; it builds the output surface and wakes
        // getRenderObject.
        textureListener = new TextureListenerHost.OnTextureCreatedListener() {
            @Override
            public void onTextureCreated(int textureId) {
                surfaceReady = true;
                Logger2.info(TAG, "onPrepared, textureId = " + textureId);
                // A negative id still marks the surface ready and wakes getRenderObject, but no
                // output surface is created, so that call returns null.
                if (textureId < 0) {
                   synchronized (readyFlags) {
                       readyFlags[0] = true;
                       readyFlags.notify();
                   }
                   return;
                }
                Logger2.info(TAG, "setSurfaceTextureId, has got output surface");
                surfaceTexture = new SurfaceTexture(textureId);
                // Each new image queued on the texture triggers a texture update on the callback's
                // thread.
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                        drawIfReady();
                    }
                });
                // The buffer is sized to the dimensions known at this moment; later size changes
                // only reach the renderer.
                surfaceTexture.setDefaultBufferSize(width, height);
                outputSurface = new Surface(surfaceTexture);

                if ( renderer != null ) {
                    renderer.setTextureId(1);
                }
                // Signals only after outputSurface is assigned, so the woken getRenderObject
                // returns it.
                synchronized (readyFlags) {
                    readyFlags[0] = true;
                    readyFlags.notify();
                }
                textureReady = true;
            }
        };

        // Sensor runnables are posted to renderHandler, the same handler the draw loop waits on.
        gyroscope = new GyroscopeSensor(context, new RunnablePoster() {
            @Override
            public void post(Runnable r) {
                renderHandler.post(r);
            }
        });
        this.gyroscope.init(600);
    }
}
