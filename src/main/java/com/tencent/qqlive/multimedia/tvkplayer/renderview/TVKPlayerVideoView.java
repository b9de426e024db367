/*
 * A FrameLayout that holds one render view from RenderViewFactory (SurfaceView or TextureView) and
 * passes that view's surface lifecycle to two lists of registered listeners. When external
 * rendering is on, the surface is handed to a GL render manager (VrRenderMgr or
 * VideoRenderManager), and getRenderObject returns that manager's object instead of the raw
 * surface or holder. mViewCallBack records readiness and the surface, and builds the manager once
 * a surface exists; enableExtRender builds it when the mode changes while a surface already
 * exists. resetView swaps in a fresh render view on the main thread. The VR pattern, filter
 * settings and VR config are cached so updateVideoRenderConfig can replay them onto each new
 * manager.
 */
package com.tencent.qqlive.multimedia.tvkplayer.renderview;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKThreadPool;
import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.TVKPostProcessorParameters;
import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.VideoRenderManager;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;
import com.tencent.qqlive.multimedia.tvkplayer.vr.VrRenderMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 该文件主要提供视频渲染需要的所有交互，支持TexturieView和SurfaceView两种
 */
public class TVKPlayerVideoView extends FrameLayout implements ITVKVideoViewBase, PlayerView {

    private static final String TAG = "MediaPlayerMgr[TVK_PlayerVideoView.java]";

    /**
     * Last surface or holder reported by the display view; getRenderObject returns it only while
     * mViewIsReady is true and external rendering is off.
     */
    private Object mSurfaceOrHolder;
    /**
     * Both listener lists are created lazily as CopyOnWriteArrayList, so the callOn* loops can run
     * while callbacks are added or removed.
     */
    private List<SurfaceCallback> mVideoSurfaceBackList;
    private List<IVideoViewCallBack> mVideoViewCallBackList;
    /**
     * Random value fixed at construction; used only in log lines and returned as text by
     * getSerialNO.
     */
    private int mSerialNO = 0;
    /**
     * mDisPlayView is the render view in the layout; mLastDisplayView is a replaced view kept
     * attached after resetView when reset_del_view is off, and removed on the next readyRender or
     * reset.
     */
    private RenderView mDisPlayView = null;
    private RenderView mLastDisplayView = null;
    /**
     * Non-null only while an external renderer exists; it is stopped and nulled when the surface
     * is destroyed, the view is reset, or the external mode changes.
     */
    private ITVKRenderMgr mRenderMgr = null;
    private Context mContext;
    /**
     * Set by readyRender; resetView(true) replaces the display view only after it has been used.
     */
    private boolean mHaveUsedView = false;
    private boolean misEnableExtRender = false;
    private boolean mIsSupportTextureView = false;
    private ViewGroup mSubView = null;
    /**
     * Last mode given to setXYaxis, reapplied to replacement views in resetView and returned by
     * getViewRenderMode.
     */
    private int mType = 0;

    /**
     * Only the VRPATTERN key is written here, by setVrViewPattern; updateVideoRenderConfig replays
     * it onto a new manager.
     */
    private HashMap<ITVKRenderMgr.VIDEO_RENDER_CONFIG, Object> mVideoRenderConfigMap = new HashMap<ITVKRenderMgr.VIDEO_RENDER_CONFIG, Object>();
    // 提供的视频滤镜相关接口
    private IFilterRenderProperties mVideoFilterProperties = null;
    // 视频滤镜管理类
    private TVKPostProcessorParameters mVideoFilterParameters = null;

    /**
     * Last VR config, passed to the VrRenderMgr constructor and replayed in
     * updateVideoRenderConfig; resetView(true) clears it.
     */
    private Map<String, String> mVRConfig = null;

    /**
     * True from onViewCreated until onViewDestroyed or a replacing resetView.
     */
    private boolean mViewIsReady = false;
    // 0: 默认渲染, 1: VR渲染, 2: 后处理渲染
    private int mExtRenderType = 0;


    /**
     * Z-order flags given to the factory for the first view and for every replacement view.
     */
    private boolean mIsZOrderOnTop = false;
    private boolean mIsZOderMediaOverlay = false;

    /**
     * Last size seen by onViewChanged, used to drop change callbacks whose size is unchanged.
     */
    private int mWidth = 0;
    private int mHeight = 0;

    public TVKPlayerVideoView(Context context, boolean isSupportTextureView) {
        // The application context backs both the view and mContext, so replacement views and
        // render managers are built from it too.
        super(context.getApplicationContext());
        mContext = context.getApplicationContext();
        mIsSupportTextureView = isSupportTextureView;
        mSerialNO = new Random().nextInt();

        // Runs after the flags are assigned because the factory call reads them; mExtRenderType is
        // still 0 here.
        initViewAfterV4();
    }

    public TVKPlayerVideoView(Context context, boolean isSupportTextureView, boolean isZOrderOnTop,
            boolean isZOderMediaOverlay, boolean isEnableExtRender) {
        super(context.getApplicationContext());
        mContext = context.getApplicationContext();
        mIsSupportTextureView = isSupportTextureView;
        mIsZOrderOnTop = isZOrderOnTop;
        mIsZOderMediaOverlay = isZOderMediaOverlay;
        // When isEnableExtRender is true, mExtRenderType stays 0, so the first onViewCreated
        // builds a VideoRenderManager, since only type 1 selects VrRenderMgr there.
        misEnableExtRender = isEnableExtRender;
        mSerialNO = new Random().nextInt();

        initViewAfterV4();
    }

    @Override
    public int getCurrentRenderType() {
        return mExtRenderType;
    }

    @Override
    public void setPostProcessingModel(int mode) {
        Logger2.info(TAG, "onViewSetPostProcessingModel::" + mode);
        // With post-processing turned off in config, a request for mode 2 falls back to default
        // rendering by clearing the type and flag directly.
        if (!TVKMediaPlayerConfig.PlayerConfig.use_postprocessing_model.getValue().booleanValue() && mode == 2) {
            mExtRenderType = 0;
            misEnableExtRender = false;
            return;
        }

        if (mode == 0) {
            mExtRenderType = 0;
            misEnableExtRender = false;
            enableExtRender(false);
        } else {
            // Switching between two external types first disables, so the later
            // enableExtRender(true) sees a flag change and builds the new manager. Example: type 1
            // to mode 2 stops the VrRenderMgr, sets type 2, then creates a VideoRenderManager if
            // the surface is ready.
            if (mExtRenderType != mode) {
                enableExtRender(false);
            }
            mExtRenderType = mode;
            enableExtRender(mode != 0);
        }

    }

    @Override
    public void addSurfaceCallBack(SurfaceCallback callback) {
        // Null callbacks are ignored and a callback already in the list is not added twice.
        if (callback != null) {
            if (mVideoSurfaceBackList == null) {
                mVideoSurfaceBackList = new CopyOnWriteArrayList<SurfaceCallback>();
            }
            if (!mVideoSurfaceBackList.contains(callback)) {
                mVideoSurfaceBackList.add(callback);
            }
        }
    }

    @Override
    public void addViewCallBack(IVideoViewCallBack callback) {
        if (callback != null) {
            if (mVideoViewCallBackList == null) {
                mVideoViewCallBackList = new CopyOnWriteArrayList<IVideoViewCallBack>();
            }
            if (!mVideoViewCallBackList.contains(callback)) {
                mVideoViewCallBackList.add(callback);
            }
        }
    }

    @Override
    public void doRotate(float x, float y, float z) {
        // Rotation reaches only a running external renderer; otherwise it is dropped, not stored.
        if (!misEnableExtRender || mRenderMgr == null) {
            return;
        }
        mRenderMgr.setRotation(x, y, z);
    }

    @Override
    public View getCurrentDisplayView() {
        return (View) mDisPlayView;
    }

    @Override
    public IFilterRenderProperties getFilterRenderProperties() {
        // Built on first request and reused afterwards.
        if (mVideoFilterProperties == null) {
            initFilterRenderProperties();
        }
        return mVideoFilterProperties;
    }

    @Override
    public ViewGroup getMidLayout() {
        return mSubView;
    }

    @Override
    public Object getRenderObject() {
        // With external rendering on, the player draws into the manager's object, which is null
        // until a surface exists; otherwise the raw surface is given out only once the view
        // reports ready.
        if (misEnableExtRender) {
            if (mRenderMgr != null) {
                return mRenderMgr.getRenderObject();
            }
            return null;
        } else {
            if (!mViewIsReady) {
                return null;
            }
            return mSurfaceOrHolder;
        }
    }

    @Override
    public String getSerialNO() {
        return String.valueOf(mSerialNO);
    }

    @Override
    public int getViewRenderMode() {
        return mType;
    }

    @Override
    public boolean isSurfaceReady() {
        // In external mode, readiness also needs a built manager, so the surface alone is not
        // enough.
        if (misEnableExtRender) {
            return mViewIsReady && mRenderMgr != null;
        } else {
            return mViewIsReady;
        }
    }

    @Override
    public void readyRender() {
        Logger2.info(TAG,
                "readyRender, , NO: " + mSerialNO + ", w: "
                        + ((View) mDisPlayView).getWidth() + ", h: " + ((View) mDisPlayView).getHeight() + ", pw: " + getWidth() + ", ph: " + getHeight());
        // Marks the view as used, so a later resetView(true) replaces it with a fresh one.
        mHaveUsedView = true;
        // View tree changes (removeView, focus) run on the main thread; from other threads the
        // same steps are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // With reset_del_view on, resetView already removed the old view, so only the
            // reference is dropped.
            if (TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()) {
                mLastDisplayView = null;
            } else {
                if (mLastDisplayView != null) {
                    removeView((View) mLastDisplayView);
                }
                mLastDisplayView = null;
            }
            // 1)置为opaque
            mDisPlayView.setOpaqueInfo(true);
            // 2)请求焦点
            ((View) mDisPlayView).requestFocus();
        } else {
            // 一定要放在主线程运行，否则会出现问题,切记切记
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()) {
                        mLastDisplayView = null;
                    } else {
                        if (mLastDisplayView != null) {
                            removeView((View) mLastDisplayView);
                        }
                        mLastDisplayView = null;
                    }
                    // 1)置为opaque
                    mDisPlayView.setOpaqueInfo(true);
                    // 2)请求焦点
                    ((View) mDisPlayView).requestFocus();
                }
            });
        }
        // Runs on the calling thread right away, even when the block above was posted to the main
        // thread.
        mDisPlayView.setRadio(0, 0);

        // In external mode the manager is told to prepare; otherwise any leftover manager is
        // stopped and dropped, so getRenderObject returns the raw surface.
        if (misEnableExtRender) {
            if (mRenderMgr != null) {
                mRenderMgr.prepareRender();
            }
        } else {
            if (mRenderMgr != null) {
                try {
                    Logger2.info(TAG, "readyRender, stop glrender, NO: " + mSerialNO);
                    mRenderMgr.stopRender();
                } catch (Exception e) {
                    Logger2.error(TAG, e);
                }
            }
            mRenderMgr = null;
        }
    }

    @Override
    public void removeSurfaceCallBack(SurfaceCallback callback) {
        // Ignores null callbacks and callbacks that were never added.
        if (mVideoSurfaceBackList != null && callback != null && mVideoSurfaceBackList.contains(callback)) {
            mVideoSurfaceBackList.remove(callback);
        }
    }

    @Override
    public void removeViewCallBack(IVideoViewCallBack callback) {
        if (mVideoViewCallBackList != null && callback != null && mVideoViewCallBackList.contains(callback)) {
            mVideoViewCallBackList.remove(callback);
        }
    }

    @Override
    public void resetView(final boolean reset) {
        // The manager is stopped on the calling thread before switching threads; the posted rerun
        // then finds mRenderMgr already null.
        if (mRenderMgr != null) {
            try {
                Logger2.info(TAG, "resetView, stop glrender, NO: " + mSerialNO);
                mRenderMgr.stopRender();
                mRenderMgr = null;
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
        }
        // The whole method reruns on the main thread, because the view swap below changes the view
        // tree.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TVKThreadPool.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    resetView(reset);
                }
            });
            return;
        }

        // A new view replaces the old only when a surface exists, readyRender has run since the
        // last reset, and reset is requested; otherwise only the manager reference is cleared.
        if (mViewIsReady && mHaveUsedView && reset) {
            ViewGroup.LayoutParams pa = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ((LayoutParams) pa).gravity = Gravity.CENTER;
            mViewIsReady = false;
            mSurfaceOrHolder = null;
            mRenderMgr = null;
            // 解绑定旧的
            mDisPlayView.setViewCallBack(null);
            // 用新的替换旧的
            RenderView view = RenderViewFactory.createRenderView(mContext, mIsSupportTextureView, mIsZOrderOnTop,
                    mIsZOderMediaOverlay, (mExtRenderType == 1) ? true : false);
            view.setViewCallBack(mViewCallBack);
            ((View) view).setVisibility(View.VISIBLE);
            view.setOpaqueInfo(true);
            view.setXYaxis(mType);
            // The new view is made opaque and the outgoing one non-opaque.
            mDisPlayView.setOpaqueInfo(false);

            // With reset_del_view on, the old view is removed at once. Otherwise it stays attached
            // as mLastDisplayView (the one held before is removed) until readyRender or the next
            // reset removes it.
            if (TVKMediaPlayerConfig.PlayerConfig.reset_del_view.getValue().booleanValue()) {
                // 将旧的释放掉
                removeView((View) mDisPlayView);
                mLastDisplayView = null;
            } else {
                // 将旧的释放掉
                if (mLastDisplayView != null) {
                    removeView((View) mLastDisplayView);
                }
                mLastDisplayView = mDisPlayView;
            }
            // The new view reports its surface through onViewCreated, which sets mViewIsReady
            // again.
            addView((View) view, pa);
            mDisPlayView = view;
        } else {
            mRenderMgr = null;
        }

        // Clears the external mode and VR config, but keeps the filter parameters and the cached
        // VR pattern for later managers.
        if (reset) {
            mExtRenderType = 0;
            misEnableExtRender = false;
            mHaveUsedView = false;
            Logger2.info(TAG, "resetView , NO: " + mSerialNO);
            mVRConfig = null;
        }
        // Children of the mid layout are cleared on every call, whether or not reset is true.
        if (mSubView != null) {
            mSubView.removeAllViews();
        }
    }

    @Override
    public boolean setDegree(int mode) {
        // The degree is applied on the calling thread and the relayout is posted to the main
        // thread; an exception there is only logged.
        boolean ret = mDisPlayView.setDegree(mode);
        TVKThreadPool.postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ((View) mDisPlayView).requestLayout();
                } catch (Exception e) {
                    Logger2.info(TAG, "setdegree not in main looper ");
                }
            }
        });
        return ret;
    }

    @Override
    public void setFixedSize(int vWidth, int vHeight) {
        Logger2.info(TAG, "setFixedSize, vW: " + vWidth + ", vH: " + vHeight + ", NO: " + mSerialNO);
        // Non-positive sizes are ignored, leaving the previous fixed size in place.
        if (vWidth <= 0 || vHeight <= 0) {
            return;
        }
        mDisPlayView.setFixedSize(vWidth, vHeight);

        // requestLayout runs directly on the main thread and is posted from any other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ((View) mDisPlayView).requestLayout();
        } else {
            TVKThreadPool.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((View) mDisPlayView).requestLayout();
                }
            });
        }
    }

    @Override
    public void setMidLayout(View midLayout) {
        if (midLayout == null) {
            return;
        }
        // A ViewStub is inflated and its result cast to ViewGroup, which throws ClassCastException
        // if the inflated root is not a ViewGroup. Any other non-ViewGroup view is ignored and the
        // previous mSubView is kept.
        if (midLayout instanceof ViewStub) {
            midLayout = ((ViewStub) midLayout).inflate();
            mSubView = (ViewGroup) midLayout;
        } else if (midLayout instanceof ViewGroup) {
            mSubView = (ViewGroup) midLayout;
        }
    }

    @Override
    public void setRadio(int w, int h) {
        // Null-checked, unlike setScaleParam and setFixedSize, which use mDisPlayView directly.
        if (mDisPlayView != null) {
            mDisPlayView.setRadio(w, h);
        }
    }

    @Override
    public void setScaleParam(float paramScale) {
        mDisPlayView.setScaleParam(paramScale);
    }

    @Override
    public void setVRConfig(Map<String, String> configMap) {
        // The config is stored whether or not a manager runs, so a later manager gets it through
        // its constructor or updateVideoRenderConfig.
        if (misEnableExtRender) {
            if (mRenderMgr != null) {
                mRenderMgr.setVrConfig(configMap);
            }
        }
        mVRConfig = configMap;
    }

    @Override
    public void setVrViewPattern(int vrPattern) {
        if (misEnableExtRender) {
            if (mRenderMgr != null) {
                mRenderMgr.changeVrViewType(vrPattern);
            }
        }
        // Cached so updateVideoRenderConfig can apply the pattern to a manager created later.
        if (mVideoRenderConfigMap != null) {
            mVideoRenderConfigMap.put(ITVKRenderMgr.VIDEO_RENDER_CONFIG.VRPATTERN, vrPattern);
        }
    }

    @Override
    public void setXYaxis(int mode) {
        try {
            // mType changes only if the display view accepts the mode without throwing; a thrown
            // exception is logged and mType keeps its old value.
            mDisPlayView.setXYaxis(mode);
            mType = mode;
            TVKThreadPool.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ((View) mDisPlayView).requestLayout();
                }
            });
        } catch (Exception e) {
            Logger2.error(TAG, e);
        }
    }

    /**
     * View callbacks are notified before surface callbacks; the create and destroy dispatchers
     * below keep the same order.
     */
    private void callOnSurfaceChanged(Object surfaceOrHolder) {
        // 调用listener
        if (mVideoViewCallBackList != null) {
            for (IVideoViewCallBack callback : mVideoViewCallBackList) {
                if (callback != null) {
                    callback.onSurfaceChanged(surfaceOrHolder);
                }
            }
        }

        // 调用SurfaceCallback
        if (mVideoSurfaceBackList != null) {
            for (SurfaceCallback callback : mVideoSurfaceBackList) {
                if (callback != null) {
                    callback.onSurfaceChanged(surfaceOrHolder);
                }
            }
        }
    }

    private void callOnSurfaceCreate(Object surfaceOrHolder) {
        // 调用listener
        if (mVideoViewCallBackList != null) {
            for (IVideoViewCallBack callback : mVideoViewCallBackList) {
                if (callback != null) {
                    callback.onSurfaceCreated(surfaceOrHolder);
                }
            }
        }

        // 调用SurfaceCallback
        if (mVideoSurfaceBackList != null) {
            for (SurfaceCallback callback : mVideoSurfaceBackList) {
                if (callback != null) {
                    callback.onSurfaceCreated(surfaceOrHolder);
                }
            }
        }
    }

    private void callOnSurfaceDestroy(Object surfaceOrHolder) {
        // 调用listener
        if (mVideoViewCallBackList != null) {
            for (IVideoViewCallBack callback : mVideoViewCallBackList) {
                if (callback != null) {
                    callback.onSurfaceDestroy(surfaceOrHolder);
                }
            }
        }

        // 调用SurfaceCallback
        if (mVideoSurfaceBackList != null) {
            for (SurfaceCallback callback : mVideoSurfaceBackList) {
                if (callback != null) {
                    callback.onSurfaceDestroyed(surfaceOrHolder);
                }
            }
        }
    }

    /**
     * Acts only when the flag actually changes; any current manager is stopped first, so at most
     * one manager exists.
     */
    private void enableExtRender(boolean isEnable) {
        if (misEnableExtRender != isEnable) {
            if (mRenderMgr != null) {
                mRenderMgr.stopRender();
                mRenderMgr = null;
            }

            // Without a ready surface only the flag is set, and onViewCreated builds the manager
            // later. Type 2 selects VideoRenderManager; any other type selects VrRenderMgr.
            if (isEnable && mViewIsReady) {
                if (mExtRenderType == 2) {
                    mRenderMgr = new VideoRenderManager(mContext, mSurfaceOrHolder, ((View) mDisPlayView).getWidth(),
                            ((View) mDisPlayView).getHeight());
                    ((VideoRenderManager) mRenderMgr).setViewport(((View) mDisPlayView).getWidth(), ((View) mDisPlayView).getHeight());
                } else {
                    mRenderMgr = new VrRenderMgr(mContext, mSurfaceOrHolder, ((View) mDisPlayView).getWidth(),
                            ((View) mDisPlayView).getHeight(), mVRConfig);
                }
                // Set before updateVideoRenderConfig because that method does nothing while the
                // flag is false.
                misEnableExtRender = isEnable;
                // 外部渲染及调用该接口
                updateVideoRenderConfig();
            }
        }
        misEnableExtRender = isEnable;
    }

    private void initFilterRenderProperties() {
        // Created once and kept, so filter choices made before a manager exists can be replayed
        // onto it.
        if (mVideoFilterParameters == null) {
            mVideoFilterParameters = new TVKPostProcessorParameters();
        }

        // changeFilter and setColorBlindnessType forward to a running external renderer and always
        // record the value for replay; setFilterParams only forwards, and its value is not kept.
        mVideoFilterProperties = new IFilterRenderProperties() {

            @Override
            public void changeFilter(TVKPostProcessorParameters.FilterType filterType) {
                if (misEnableExtRender) {
                    if (mRenderMgr != null) {
                        mRenderMgr.setFilter(filterType.getValue());
                    }
                }
                mVideoFilterParameters.setFilter(filterType);
            }

            @Override
            public void setColorBlindnessType(String type) {
                if (misEnableExtRender) {
                    if (mRenderMgr != null) {
                        mRenderMgr.setColorBlindnessType(type);
                    }
                }
                mVideoFilterParameters.setColorBlindnessType(type);
            }

            @Override
            public void setFilterParams(float field, int valueFloatArrayLength) {
                if (misEnableExtRender) {
                    if (mRenderMgr != null) {
                        mRenderMgr.setTint(field, valueFloatArrayLength);
                    }
                }
            }
        };
    }

    private void initViewAfterV4() {
        // 布局设置
        LayoutParams videoParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // This layout fills its parent, and the display view fills it too, centred.
        LayoutParams displayParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        displayParam.gravity = Gravity.CENTER;

        setLayoutParams(videoParam);

        // mExtRenderType is 0 during construction, so the first view is always created with the VR
        // flag false.
        mDisPlayView = RenderViewFactory.createRenderView(mContext, mIsSupportTextureView, mIsZOrderOnTop,
                mIsZOderMediaOverlay, (mExtRenderType == 1) ? true : false);
        // mViewCallBack is assigned by an instance field initializer, so it is already set when
        // the constructors run this method, even though it is declared further down.
        mDisPlayView.setViewCallBack(mViewCallBack);
        addView((View) mDisPlayView, displayParam);
    }

    // 监听view
    private RenderView.ViewCallBack mViewCallBack = new RenderView.ViewCallBack() {

        @Override
        public void onViewCreated(Object surfaceContextOrHolder, int width, int height) {
            // Readiness and the surface are stored before any manager is built, because the
            // manager is created from mSurfaceOrHolder.
            mViewIsReady = true;
            Logger2.info(TAG, "onViewCreated, is textrueview: " + mIsSupportTextureView
                    + "NO: " + mSerialNO + ", w: " + width + ", h: " + height
                    + ", pw: " + getWidth() + ", ph: " + getHeight());
            mSurfaceOrHolder = surfaceContextOrHolder;
            // A manager is built only when external rendering is on and none exists; type 1
            // selects VrRenderMgr and any other type VideoRenderManager, sized from the display
            // view.
            if (misEnableExtRender && (mRenderMgr == null)) {
                if (mExtRenderType == 1) {
                    mRenderMgr = new VrRenderMgr(mContext, mSurfaceOrHolder, ((View) mDisPlayView).getWidth(),
                            ((View) mDisPlayView).getHeight(), mVRConfig);
                } else {
                    mRenderMgr = new VideoRenderManager(mContext, mSurfaceOrHolder, ((View) mDisPlayView).getWidth(),
                            ((View) mDisPlayView).getHeight());
                    ((VideoRenderManager) mRenderMgr).setViewport(((View) mDisPlayView).getWidth(), ((View) mDisPlayView).getHeight());
                }
                // 外部渲染及调用该接口
                updateVideoRenderConfig();
            }
            // Listeners hear of the surface only after the manager, if any, is set up.
            callOnSurfaceCreate(surfaceContextOrHolder);
        }

        @Override
        public void onViewChanged(Object surfaceContextOrHolder, int width, int height) {
            // A repeated size is dropped, for example a second 1920x1080 callback. mWidth and
            // mHeight are never reset, so a replacement view reporting the same size also skips
            // this path.
            if (mWidth == width && mHeight == height) {
                return;
            }
            Logger2.info(TAG, "onViewChanged, NO: " + mSerialNO + ", w: " + width + ", h: " + height
                    + ", pw: " + getWidth() + ", ph: " + getHeight());
            mWidth = width;
            mHeight = height;
            mSurfaceOrHolder = surfaceContextOrHolder;
            // 设置渲染大小
            if (mRenderMgr != null) {
                // A running manager is resized before listeners are told of the change.
                mRenderMgr.onSurfaceSizeChanged(width, height);
            }
            callOnSurfaceChanged(mSurfaceOrHolder);
        }

        @Override
        public void onViewDestroyed(Object surfaceContextOrHolder) {
            Logger2.info(TAG, "surfaceDestroyed, NO: " + mSerialNO);
            // The stored surface is kept, but getRenderObject stops returning it once mViewIsReady
            // is false.
            mViewIsReady = false;
            try {
                if (mRenderMgr != null) {
                    Logger2.info(TAG, "onViewDestroyed, stop glrender, NO: " + mSerialNO);
                    mRenderMgr.stopRender();
                }
            } catch (Exception e) {
                Logger2.error(TAG, e);
            }
            // Nulled even when stopRender throws, so a later onViewCreated builds a fresh manager.
            mRenderMgr = null;
            callOnSurfaceDestroy(surfaceContextOrHolder);
        }
    };

    private void updateVideoRenderConfig() {
        // Replays cached settings onto a newly built manager: VR pattern first, then filter
        // settings, then VR config.
        if (misEnableExtRender && mVideoRenderConfigMap != null && mRenderMgr != null) {

            if (mVideoRenderConfigMap.containsKey(ITVKRenderMgr.VIDEO_RENDER_CONFIG.VRPATTERN)) {
                // The map stores Object values, so the pattern is cast back to the Integer that
                // setVrViewPattern put in.
                mRenderMgr.changeVrViewType((Integer) mVideoRenderConfigMap.get(ITVKRenderMgr.VIDEO_RENDER_CONFIG.VRPATTERN));
            }

            // 设置滤镜参数
            if (mVideoFilterParameters != null) {
                mRenderMgr.setColorBlindnessType(mVideoFilterParameters.getColorBlindnessType());
                Logger2.info(TAG, "setColorBlindnessType " + mVideoFilterParameters.getColorBlindnessType());

                mRenderMgr.setFilter(mVideoFilterParameters.getFilter());
                Logger2.info(TAG, "Filter: changed " + mVideoFilterParameters.getFilter());
            }
            Logger2.info(TAG, "TVKVrConfig updated " + mVideoRenderConfigMap.toString());
            // mVRConfig is null after resetView(true) until setVRConfig is called again, and then
            // nothing is replayed here.
            if (mVRConfig != null) {
                mRenderMgr.setVrConfig(mVRConfig);
            }
        }
    }
}
