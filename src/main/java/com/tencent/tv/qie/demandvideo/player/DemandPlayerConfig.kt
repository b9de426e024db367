/*
 * Holds the on-demand player's settings in one process-wide instance that reads its values from an
 * MMKV store on first access and writes them back through saveConfig. Callers change the public
 * fields and then call saveConfig to persist them; resetVideoInfo does both for the resolution.
 * getCurrentLineBean matches the saved resolution against a video's available lines and rewrites
 * demand_resolution_state to the line it picks.
 */
package com.tencent.tv.qie.demandvideo.player

import com.litesuits.common.assist.Network
import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.user.manager.UserInfoManager

class DemandPlayerConfig {

    /**
     * 播放器清晰度状态－用于本地存储的
     */
    object DemandResolutionMState {
        /**
         * 流畅
         */
        val LD = 0

        /**
         * 普清
         */
        val MD = 10

        /**
         * 高清
         */
        val HD = 20
        /**
         * 超清
         */
        val SD = 30
        /**
         * 蓝光
         */
        val BD = 99

        /**
         * 根据清晰度值获取对应的显示文本
         */
        @JvmStatic
        fun toString(definition: Int): String {
            // Any value outside the five constants falls through to the same label as SD, so 5 or
            // 50 both show "超清".
            return if (definition == LD) {
                "流畅"
            } else if (definition == MD) {
                "普清"
            } else if (definition == HD) {
                "高清"
            } else if (definition == SD) {
                "超清"
            } else if (definition == BD) {
                "蓝光"
            } else {
                "超清"
            }
        }


    }

    /**
     * 播放器清晰度 - 本地存储
     */
    var demand_resolution_state = 0


    /**
     * 音量
     */
    var volume: Float = 0.toFloat()

    /**
     * 是否是硬解
     */
    var isHardDecoder = true

    /**
     * 后台播放
     */
    var backgroundPlay = true

    /**
     * 弹幕透明度
     */
    var danmakuTransparency = 1.0f


    /**
     * 屏幕亮度
     */
    var screenLight: Float = 0.toFloat()

    /**
     * One named MMKV store, opened on first use, is shared by loadConfig and saveConfig, so both
     * must use identical key strings.
     */
    private val mPlayerMMKV: MMKV by lazy {
        MMKV.mmkvWithID("key_player_config")
    }

    //弹幕的大小
    fun getmDanmakuSize(): Float {
        // Fixed value, not read from or written to the store.
        return 1.1f
    }

    /**
     * Volume and ScreenLight default to -1 when never saved, which distinguishes "unset" from a
     * stored 0; only the singleton initializer calls this.
     */
    private fun loadConfig() {
        demand_resolution_state = mPlayerMMKV.getInt("demand_resolution_state", 0)
        volume = mPlayerMMKV.getFloat("Volume", -1f)
        screenLight = mPlayerMMKV.getFloat("ScreenLight", -1f)
        isHardDecoder = mPlayerMMKV.getBoolean("IsHardDecoder2", true)
        backgroundPlay = mPlayerMMKV.getBoolean("backgroundPlay", true)
        danmakuTransparency = mPlayerMMKV.getFloat("DanmakuTransparency", 1f)
    }

    /**
     * 获取当前清晰度对应的Bean
     */
    fun getCurrentLineBean(videoLinesbeans: List<VideoLinesbean>): VideoLinesbean? {
        // An exact clear match wins; otherwise the state is clamped to an end of the list. With
        // state 20: [10, 30] returns the first item and sets state to 10; [30, 40] returns the
        // last item and sets 40; [30, 10] matches neither rule and returns null.
        if (videoLinesbeans.isEmpty()) return null
        videoLinesbeans.forEach {
            if (it.clear == demand_resolution_state) {
                demand_resolution_state = it.clear
                return it
            }
        }
        //首项清晰度低于当前状态时，取首项
        if (videoLinesbeans[0].clear < demand_resolution_state) {
            demand_resolution_state = videoLinesbeans[0].clear
            return videoLinesbeans[0]
        }
        //末项清晰度高于当前状态时，取末项
        if (videoLinesbeans[videoLinesbeans.size - 1].clear > demand_resolution_state) {
            demand_resolution_state = videoLinesbeans[videoLinesbeans.size - 1].clear
            return videoLinesbeans[videoLinesbeans.size - 1]
        }
        return null
    }


    /**
     * Logged-in users keep their saved resolution; logged-out users are forced to LD on mobile
     * data and SD otherwise, and the result is persisted either way.
     */
    fun resetVideoInfo() {
        if (!UserInfoManager.instance.isLogin) {
            demand_resolution_state = if (Network.isMobileConnected(SoraApplication.getInstance())) {
                DemandResolutionMState.LD
            } else {
                DemandResolutionMState.SD
            }
        }
        saveConfig()
    }

    /**
     * Writes all six fields under the keys loadConfig reads, including the "IsHardDecoder2" key
     * for the decoder flag.
     */
    fun saveConfig() {
        mPlayerMMKV.putInt("demand_resolution_state", demand_resolution_state)
                .putFloat("Volume", volume)
                .putFloat("DanmakuTransparency", danmakuTransparency)
                .putBoolean("IsHardDecoder2", isHardDecoder)
                .putBoolean("backgroundPlay", backgroundPlay)
                .putFloat("ScreenLight", screenLight)
                .commit()
    }


    companion object {

        /**
         * The synchronized lazy block builds the instance once and runs loadConfig before any
         * caller sees it, so instance always reflects stored values at first access.
         */
        private val ins: DemandPlayerConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DemandPlayerConfig().apply { loadConfig() }
        }

        val instance: DemandPlayerConfig
            get() = ins
    }
}
