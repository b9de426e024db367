/*
 * Stores the live category tabs as a JSON array under one key in the default MMKV store; saveTabs
 * writes the list and getTabs reads it back.
 */
package tv.douyu.home.index.live

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV
import tv.douyu.home.live.bean.GameTypeBean

/**
 * Description: 直播标签顺序
 */
object LiveSP {
    /**
     * 获取标签
     */
    fun getTabs(): List<GameTypeBean>? {
        val sp = MMKV.defaultMMKV()
        val json = sp.getString("live_categary", null)
        // Missing, blank or unparsable stored text returns null instead of throwing.
        return if (json == null || json.isBlank()) {
            null
        } else {
            try {
                JSON.parseArray(json, GameTypeBean::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 保存
     */
    fun saveTabs(str: List<GameTypeBean>) {
        val sp = MMKV.defaultMMKV()
        sp.putString("live_categary",JSON.toJSONString(str))
    }
}
