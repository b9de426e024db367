/*
 * Records which list row is playing: only status 1 stores the holder's adapter position in
 * VideoScrollListener.playPosition, a null holder stores null, and events and mode changes are
 * ignored.
 */
package tv.douyu.news.adapter

import com.chad.library.adapter.base.BaseViewHolder
import org.pelvolix.videoplayer.PlayListener
import tv.douyu.news.widght.videolist.VideoScrollListener

/**
 * 播放状态监听器
 */
class PlayStatusListener(private val holder: BaseViewHolder?) : PlayListener {

    override fun onEvent(what: Int, vararg extra: Int) {

    }

    override fun onMode(mode: Int) {

    }

    override fun onStatus(status: Int) {
        if (status == 1) {
            VideoScrollListener.playPosition = holder?.adapterPosition
        }
    }
}
