/*
 * Switches the room's visual theme. For a given theme id and version it first looks for a stored
 * copy in the local database and applies it; otherwise it downloads the theme, applies it and
 * stores it. Each applied theme is also posted on EVENT_THEME_CHANGE. The string overload only
 * splits a combined id_version value and hands off to the three-argument form.
 */
package com.tencent.tv.qie.room

import android.text.TextUtils

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.QieActivityManager
import com.jeremyliao.liveeventbus.LiveEventBus

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import com.tencent.tv.qie.app.QieApplication

/**
 * 房间切换主题预处理
 */
class ThemeViewModel : BaseViewModel() {

    /**
     * @param theme_id_version 格式： 主题id_主题version
     */
    fun  getRoomTheme(roomId: String, theme_id_version: String) {
        try {
            // For "12_3" this yields id 12 and version 3, and any extra parts are ignored. A value
            // with no underscore throws on list[1], which the catch prints, so no theme is loaded.
            val list = theme_id_version.split("_")
            getRoomTheme(roomId, list[0], list[1])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param roomId 房间ID
     * @param theme_id 主题ID
     * @param version 主题版本
     */
    fun getRoomTheme(roomId: String, theme_id: String, version: String) {
        // Work happens only when no theme is active or the active theme has a different id. The
        // version is not compared, so the same id at a new version is left as is.
        if (RoomThemeManager.currentTheme == null || !TextUtils.equals(RoomThemeManager.currentTheme.theme_id, theme_id)) {
            val themeDao = QieApplication.getQieDatabase()?.themeDao()
            // The database query runs on a background thread, and changeTheme is moved to the UI
            // thread through uiThread.
            doAsync {
                //查询数据库里是否存在该主题,如果存在取数据库记录
                if (themeDao != null) {
                    val themeInfoBean = themeDao.getTheme(theme_id, version)
                    if (themeInfoBean != null) {
                        uiThread {
                            RoomThemeManager.getInstance().changeTheme(themeInfoBean, QieActivityManager.getInstance().currentActivity())
                        }
                        LiveEventBus.get<Any>("EVENT_THEME_CHANGE").post(themeInfoBean)
                        return@doAsync
                    }
                }
                //网络拉取主题信息 - 用户token
                QieNetClient.getIns().putToken().put("theme_id", theme_id)
                        .GET("app_api/room_theme/get_theme_info", object : QieHttpResultListener<QieResult<RoomThemeInfoBean>>(getHttpListenerList()) {
                            override fun onQieSuccess(result: QieResult<RoomThemeInfoBean>) {
                                if (result.data != null) {
                                    RoomThemeManager.getInstance().changeTheme(result.data, QieActivityManager.getInstance().currentActivity())
                                    LiveEventBus.get<Any>("EVENT_THEME_CHANGE").post(result.data)
                                    if (themeDao != null) {
                                        doAsync {
                                            themeDao.saveTheme(result.data)
                                        }
                                    }
                                }
                            }

                            override fun onFailure(result: QieResult<RoomThemeInfoBean>) {
                                super.onFailure(result)
                            }
                        })
            }
        }
    }
}
