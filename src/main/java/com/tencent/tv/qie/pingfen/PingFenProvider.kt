/*
 * Builds scoring widgets on request through the ARouter path: method code 1 returns a
 * PingFenRootWidget and code 2 a PlayerLandscapeScoreWidget, each built from the Context passed as
 * the first data item.
 */
package com.tencent.tv.qie.pingfen

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.pingfen.widget.PingFenRootWidget
import com.tencent.tv.qie.pingfen.widget.PlayerLandscapeScoreWidget

@Route(path = "/pingfen/provider")
class PingFenProvider : BaseObjectProvider() {

    override fun setData(method: Int, vararg data: Any?): Any? {
        when (method) {
            1 -> {
                val context = data[0] as Context
                return PingFenRootWidget(context)
            }
            2 -> {
                val context = data[0] as Context
                return PlayerLandscapeScoreWidget(context)
            }

        }
        // Any other method code falls through to null.
        return null
    }
}
