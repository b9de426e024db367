/*
 * Applies a room theme, choosing between the theme already in use, a locally cached copy and a
 * server copy. If the current theme's theme_id already equals the requested tid, nothing happens.
 * Otherwise a background task asks the theme DAO for the theme. A cached hit is applied on the UI
 * thread and broadcast on "EVENT_THEME_CHANGE". A miss falls through to the network request, whose
 * result is applied, broadcast and then written back to the DAO.
 */
package com.tencent.tv.qie.room.normal.viewmodel

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.app.QieApplication
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.theme.ThemeDao
import com.tencent.tv.qie.ui.theme.RoomThemeInfoBean
import com.tencent.tv.qie.ui.theme.RoomThemeManager
import com.tencent.tv.qie.util.QieActivityManager
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ThemeViewModel : BaseViewModel() {
    fun getRoomTheme(cateid: String, tid: String, theme_id: String) {
        val themeBean = RoomThemeManager.currentTheme
        if (themeBean != null) {
            // The check compares against tid, the first id, not theme_id.
            if (TextUtils.equals(themeBean.theme_id, tid)) {
                return
            }
        }
        // The DAO is read once on the calling thread and held in a shared ref, so the background
        // block and the network callback use the same instance. If no database is available, the
        // ref holds null: the cache lookup is skipped, the request always goes to the server, and
        // the result is not saved.
        val daoRef = Ref.ObjectRef<ThemeDao?>()
        daoRef.element = QieApplication.getQieDatabase()?.themeDao()
        doAsync {
            var theme: RoomThemeInfoBean? = null
            daoRef.element?.let {
                theme = it.getTheme(tid, theme_id)
                if (theme != null) {
                    uiThread { RoomThemeManager.getInstance().changeTheme(theme, QieActivityManager.getInstance().currentActivity()) }
                    LiveEventBus.get<Any>("EVENT_THEME_CHANGE").post(theme)
                    // Ends the background block, so a cache hit never triggers the network
                    // request.
                    return@doAsync
                }
            }
            // Not cached locally: load the theme from the server and cache it
            QieNetClient.getIns().putToken().put("theme_id", tid).GET("app_api/room_theme/get_theme_info", object : QieHttpResultListener<QieResult<RoomThemeInfoBean>>(httpListenerList) {
                override fun onQieSuccess(result: QieResult<RoomThemeInfoBean>) {
                    result.data?.let { data ->
                        RoomThemeManager.getInstance().changeTheme(data, QieActivityManager.getInstance().currentActivity())
                        LiveEventBus.get<Any>("EVENT_THEME_CHANGE").post(data)
                        if (daoRef.element != null) {
                            // The database write runs in its own background task.
                            doAsync { daoRef.element?.saveTheme(data) }
                        }
                    }

                }

                override fun onFailure(result: QieResult<RoomThemeInfoBean>) {
                    super.onFailure(result)
                }
            })
        }
    }

    /**
     * The attr "12_34" gives tid "12" and theme_id "34", and any further parts are ignored. An
     * attr without "_" makes split[1] throw, which is caught and printed, so no theme is loaded.
     */
    fun getRoomTheme(caterId: String, attr: String) {
        try {
            val split = attr.split("_")
            getRoomTheme(caterId, split[0], split[1])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
