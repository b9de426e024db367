/*
 * Drives a Monet processing engine for video playback. prepare() or start() creates the engine,
 * opens a process handle and starts it, then replays any surface, size and viewport already known;
 * stop() and release() tear it down. The render surface comes from a PlayerView, either set at
 * once when it is ready or later through a surface callback while surfacePending is set. setSize
 * builds a new default composition at the new resolution. addEffect and removeEffect keep an
 * ordered effect list that is converted and pushed onto the first layer of the current
 * composition, and they work only after prepare() has succeeded.
 */
package com.tencent.qqlive.multimedia.tvkmonet;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkmonet.api.TVKPlayerEffect;
import com.tencent.qqlive.multimedia.tvkmonet.processor.MonetProcess;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetProcessManager;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.MonetRenderConfig;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetComposition;
import com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative.TVKMonetEffect;
import com.tencent.qqlive.multimedia.tvkplayer.player.PlayerView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 媒体播放的处理流程
 */
public class MonetEffectManager implements MonetProcess {

    private static final String TAG = "MediaPlayerMgr[TVKPlayerProcess.java]";

    private Context context;

    /**
     * Kept here so that an engine created later in initProcess receives the same listener.
     */
    private MonetProcess.TextureReadyListener listener = null;

    /**
     * Set only by a successful initProcess and cleared by stop(); it gates addEffect and
     * removeEffect and is what isRunning reports.
     */
    private boolean prepared = false;

    // Monet相关接口
    private MonetProcessManager monetEngine = null;
    /**
     * Process handle from createProcess; a value of 0 is treated as failure.
     */
    private long handle = -1;

    private PlayerView player;
    /**
     * Output size, 0 until setSize is called; stop() resets both to 0.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Created lazily by addEffect; it holds at most one entry per effect type, and the type-2
     * entry sits first whenever it is present.
     */
    private ArrayList<TVKPlayerEffect> effects = null;
    /**
     * True while a view was supplied before its surface was ready; onSurfaceCreated then sets the
     * surface and clears it.
     */
    private boolean surfacePending = false;
    /**
     * Last output placement from setVideoParams, replayed to a newly created engine in initProcess
     * and cleared by stop().
     */
    private MonetRenderConfig.MonetViewport viewport = null;


    public MonetEffectManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean isRunning() {
        return prepared;
    }

    @Override
    public void release() {
        //当处于准备状态或已经准备好的时候，需要先停止，再释放
        if (prepared || monetEngine != null) {
            stop();
        }

        if (effects != null) {
            effects.clear();
        }

        context = null;
        // Unregistering the callback keeps surface events from reaching this object after release.
        if (player != null) {
            player.removeSurfaceCallBack(surfaceCallback);
            player = null;
        }
    }

    @Override
    public int prepare() {
        // After one success, later calls skip initialisation and simply return 0; failure returns
        // -1.
        if (!prepared) {
            // 初始化Monet处理
            prepared = initProcess();
        }

        if (prepared) {
            return 0;
        }

        return -1;
    }

    @Override
    public int prepareSTModel(Map<String, String> modelMap){
        // The model map goes straight to the engine, so this needs a prior prepare; with no engine
        // it returns -1.
        if (monetEngine != null){
            return monetEngine.prepareProcess(modelMap);
        }
        return -1;
    }

    /**
     * 初始化处理进程surface和尺寸
     * @return 初始化是否成功
     */
    private boolean initProcess() {
        // An existing engine is reused, for example one left behind by an earlier attempt whose
        // handle was 0.
        if (monetEngine == null) {
            monetEngine = new MonetProcessManager(context);
            monetEngine.setTextureReadyListener(listener);
        }

        // On failure prepared stays false but monetEngine is kept, and release() still stops it.
        handle = monetEngine.createProcess(1);
        if (handle == 0) {
            Logger2.e(TAG, "initProcess failed , handler is 0");
            return false;
        }

        // Once the engine is started, state stored while no engine existed is replayed in order:
        // surface, then size, then viewport.
        monetEngine.start();

        // readyRender is called before getRenderObject, the same order used in setPlayerCallback
        // and onSurfaceCreated.
        if (player != null && player.isSurfaceReady()) {
            Logger2.info(TAG, "initProcess , setSurface");
            player.readyRender();
            monetEngine.setSurface(player.getRenderObject());
            surfacePending = false;
        }

        // 设置宽高
        if (width != 0 && height != 0) {
            // Both dimensions must be non-zero; after stop() they are 0, so no composition is
            // built until setSize supplies a size.
            Logger2.info(TAG, "initProcess , need updateComposition");
            updateComposition();
        }

        // 设置视图
        if (viewport != null) {
            monetEngine.setOutputCallback(viewport);
        }

        return true;
    }

    @Override
    public void start() {
        // Starting only prepares; there is no running state separate from prepared.
        prepare();
    }

    /**
     * 停止Monet处理并重置状态
     */
    @Override
    public void stop() {
        // Exceptions from the engine's release are logged and swallowed, so the reset below still
        // happens.
        try {
            if (monetEngine != null) {
                monetEngine.release();// 释放Monet资源
                monetEngine = null;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "stop, has exception:" + e.toString());
        }

        // Size and viewport are cleared too, so the next prepare waits for fresh setSize and
        // setVideoParams calls before applying them.
        prepared = false;
        width = 0;
        height = 0;
        viewport = null;
    }

    @Override
    public void setPlayerCallback(PlayerView player) {
        // Passing the same non-null view again does nothing, which keeps the callback from being
        // registered twice.
        if (player != null && this.player == player) {
            Logger2.info(TAG, "setRenderSurface, is the same");
            return;
        }

        // The old view's callback is removed before switching so that view can no longer set the
        // engine's surface.
        if (this.player != null) {
            this.player.removeSurfaceCallBack(surfaceCallback);
        }

        Logger2.info(TAG, "setRenderSurface, surface is null :" + (player == null));
        this.player = player;
        if (this.player != null) {
            // An unready surface is deferred to onSurfaceCreated through the registered callback.
            if (!this.player.isSurfaceReady()) {
                Logger2.e(TAG, "setRenderSurface, surface is not ready, so wait");
                this.player.addSurfaceCallBack(surfaceCallback);
                this.surfacePending = true;
            } else {
                // With no engine yet, nothing is set and surfacePending keeps its value;
                // initProcess sets the surface later if the view then reports ready.
                if (monetEngine != null) {
                    this.player.readyRender();
                    monetEngine.setSurface(this.player.getRenderObject());
                    surfacePending = false;
                }
            }
        } else {
            // A null view detaches the engine's render output.
            if (monetEngine != null) {
                // 禁止渲染输出
                monetEngine.setSurface(null);
                surfacePending = false;
            }
        }
    }

    @Override
    public void setTextureReadyListener(MonetProcess.TextureReadyListener listener) {
        // Stored so that an engine created later receives the same listener.
        this.listener = listener;
        if (monetEngine != null) {
            monetEngine.setTextureReadyListener(listener);
        }
    }

    @Override
    public Object getRenderObject2() {
        if (monetEngine != null) {
            return monetEngine.getRenderObject();
        }
        return null;
    }

    @Override
    public int getProcessType() {
        // 当前特效的类型，临时使用当前特效的个数
        if (effects == null) {
            return 0;
        }

        return effects.size();
    }

    @Override
    public void setVideoParams(int left, int top, int right, int bottom, int mode, int color) {
        // The viewport object is created once and then changed in place; the color argument is
        // stored in flags.
        if (viewport == null) {
            viewport = new MonetRenderConfig.MonetViewport();
        }
        viewport.left = left;
        viewport.top = top;
        viewport.right = right;
        viewport.bottom = bottom;
        viewport.mode = mode;
        viewport.flags = color;

        // With no engine, the values are only kept and are applied in initProcess.
        if (monetEngine != null) {
            monetEngine.setOutputCallback(viewport);
        }
    }

    @Override
    public void setSize(int width, int height) {
        // 大小没有改变，不处理
        if (width == this.width && height == this.height) {
            return;
        }

        // The size is stored even with no engine, so initProcess can apply it later;
        // updateComposition returns early in that case.
        this.width = width;
        this.height = height;

        // 更新当前特效
        updateComposition();
    }

    /**
     * 从TVK特效数据结构转换为内部数据结构，并更新特效
     */
    private void updateComposition() {
        if (monetEngine == null) {
            return;
        }

        // 先设置Monet的输出分辨率，需要在获取当前composition前执行
        monetEngine.setSurfaceSize(width, height);

        TVKMonetComposition composition = new TVKMonetComposition();
        // A fresh default composition is built at each size change; a 0 handle aborts before the
        // engine is updated, leaving its current composition in place.
        long handle = composition.initDefault(width, height, 25);
        if (handle == 0) {
            Logger2.e(TAG, "updateComposition failed, handler is invalid");
            return;
        }

        // 将特效列表数据转换到Composition中
        if (effects != null && effects.size() > 0) {
            Logger2.e(TAG, "updateComposition , need updateEffect");
            updateEffects(composition);
        }

        monetEngine.updateComposition(handle, composition);
    }

    @Override
    public void addEffect(TVKPlayerEffect newEffect) {
        // Effects passed in before prepare are dropped, not queued.
        if (!prepared) {
            applog.AppLog.log("Not init, Please prepare first and then add Effect!");
            return;
        }

        if (newEffect == null) {
            Logger2.e(TAG, "AddEffect failed, effect is null");
            return;
        }
        Logger2.info(TAG, "AddEffect type:" + newEffect.getEffectType());

        if (effects != null) {
            // 更新原有的特效参数
            int effectSize = effects.size();
            // Only the first entry of the same type is replaced; breaking right after remove keeps
            // the loop from reading past the shrunken list.
            for (int i = 0; i < effectSize; i++) {
                if (effects.get(i).getEffectType() == newEffect.getEffectType()) {
                    effects.remove(i);
                    break;
                }
            }

            // A type-2 effect goes to the head: adding type 2 to [1,3] gives [2,1,3], while adding
            // type 3 to [2,1] gives [2,1,3].
            if (effects.size() > 0 && newEffect.getEffectType() == 2) { // 超分处理要放在第一位
                ArrayList<TVKPlayerEffect> cachedEffects = new ArrayList<TVKPlayerEffect>();
                cachedEffects.addAll(effects);
                effects.clear();
                effects.add(newEffect);
                effects.addAll(cachedEffects);
            } else {
                effects.add(newEffect);
            }
        } else {
            effects = new ArrayList<>();
            effects.add(newEffect);
        }

        // The whole list is converted again and pushed to the engine's current composition, not
        // just the new effect.
        if (monetEngine != null) {
            updateEffects(monetEngine.getCurrentComposition());
        } else {
            Logger2.e(TAG, "AddEffect updateEffect failed, mMonetImpl is null");
        }
    }

    @Override
    public void removeEffect(TVKPlayerEffect removeEffect) {
        if (!prepared) {
            applog.AppLog.log("Not init, Please prepare first and then remove Effect!");
            return;
        }

        if (removeEffect == null) {
            Logger2.e(TAG, "RemoveEffect failed, effect is null");
            return;
        }

        if (effects == null || effects.size() == 0) {
            Logger2.e(TAG, "RemoveEffect failed, EffectList is null");
            return;
        }

        Logger2.info(TAG, "RemoveEffect type:" + removeEffect.getEffectType());

        // 移除不需要的特效
        boolean isContain = false;
        int size = effects.size();
        // Matching is by reference, so the caller must pass the same instance it added; a
        // different instance of the same type is reported as missing.
        for (int i = 0; i < size; i++) {
            if (effects.get(i) == removeEffect) {
                isContain = true;
                effects.remove(removeEffect);
                break;
            }
        }
        if (!isContain) {
            Logger2.e(TAG, "RemoveEffect failed, the EffectList has not this effect:" + removeEffect.getEffectType());
            return;
        }

        // The remaining list is converted again; if it is now empty, convertEffects returns null
        // and that is passed with a count of 0.
        if (monetEngine != null) {
            updateEffects(monetEngine.getCurrentComposition());
        } else {
            Logger2.e(TAG, "RemoveEffect updateEffect failed, mMonetImpl is null");
        }
    }

    private void updateEffects(TVKMonetComposition composition) {
        // 更新特效时优先检查composition有效，可能因为Monet退出了或其他原因
        if (composition == null) {
            Logger2.e(TAG, "updateEffect failed, MonetImpl or composition is null");
            return;
        }

        // Effects go only to the first layer; a composition without layers is skipped, and the
        // list is applied again on the next updateComposition.
        if (composition.getLayerSize() > 0) { // 已生成composition
            int layerId = composition.getLayerList()[0].mLayerId; // 限制在第一个layer上添加特效
            // The count passed along is the list size, the same length as the converted array.
            int effectSize = effects.size();
            TVKMonetEffect[] monetEffects = convertEffects();
            composition.updateEffects(layerId, effectSize, monetEffects);
        } else {
            // composition还未生成，或者被销毁
            Logger2.e(TAG, "updateEffect failed, the composition has no layer");
        }
    }

    private TVKMonetEffect[] convertEffects() {
        int effectSize = effects.size();
        // An empty list yields null rather than an empty array.
        if (effectSize == 0) {
            return null;
        }

        TVKMonetEffect[] monetEffects = new TVKMonetEffect[effectSize];
        for (int i = 0; i < effectSize; i++) {
            // Entries are converted one by one in list order, so a type-2 entry stays first in the
            // native array.
            monetEffects[i] = EffectConverter.convert(effects.get(i));
        }

        return monetEffects;
    }

    private PlayerView.SurfaceCallback surfaceCallback = new PlayerView.SurfaceCallback() {
        @Override
        public void onSurfaceCreated(Object surface) {
            // 之前Surface未准备好时，在创建后补设渲染目标
            if (surfacePending && player != null && monetEngine != null) {
                // 设置Monet处理渲染目标
                Logger2.info(TAG, "onSurfaceCreated, setSurface ");
                player.readyRender();
                monetEngine.setSurface(player.getRenderObject());
                surfacePending = false;
            }
        }

        @Override
        public void onSurfaceChanged(Object surface) {

        }

        // Destruction is not handled here; output is detached through setPlayerCallback(null).
        @Override
        public void onSurfaceDestroyed(Object surface) {

        }
    };
}
