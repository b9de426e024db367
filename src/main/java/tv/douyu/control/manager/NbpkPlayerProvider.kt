/*
 * Routed provider that starts nbpk playback. Method 1 takes a context, a room id and a media codec
 * flag, stores the context and the flag, and posts player event 6 with or without the room id.
 */
package tv.douyu.control.manager

import android.content.Context
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.BaseObjectProvider

import tv.douyu.view.view.player.PlayerActivityControl
import tv.douyu.view.view.player.PlayerVideoView

/**
 *  提供 nbpk 播放器的调用
 *
 */
@Route(path = "/app/nbpk_player")
class NbpkPlayerProvider : BaseObjectProvider() {

    /**
     * Method 1 expects at least three data entries in that order. Any other method does nothing,
     * and the result is always null.
     */
    override fun setData(method: Int, vararg data: Any?): Any? {
        when (method) {
            //设置上下文并播放
            1 -> {
                mContext = data[0] as Context?
                val roomId: String? = data[1] as String?
                PlayerVideoView.useMediaCodecOnce = data[2] as Boolean

                // An empty or null room id posts event 6 without an id.
                if (TextUtils.isEmpty(roomId)) {
                    PlayerActivityControl.post(6)
                }else{
                    PlayerActivityControl.post(6, roomId)
                }
            }
        }
        return null
    }
}
