/*
 * Reacts to the playback status of one news row's video. On status 1 it marks the item as shared,
 * swaps the row's type label for its share bar, and records the row in
 * VideoScrollListener.playPosition, the same shared field that PlayStatusListener writes. On
 * status 5 it may smooth-scroll the list by one row's height so the next row comes into view.
 * Events and modes are ignored.
 */
package com.tencent.tv.qie.news.adapter

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.litesuits.common.assist.Network
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.news.bean.NormalNewsBean
import com.tencent.tv.qie.news.widght.video.NewsVideoView
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener

import org.pelvolix.videoplayer.PlayListener

class VideoPlayListener :PlayListener{
    private lateinit var item:NormalNewsBean
    private lateinit var video: NewsVideoView
    private lateinit var  holder:BaseViewHolder
    private lateinit var adapter: NewsListAdapter
    constructor(item: NormalNewsBean, holder: BaseViewHolder, adapter: NewsListAdapter, video: NewsVideoView){
        this.item = item
        this.holder = holder
        this.adapter = adapter
        this.video = video
    }

    override fun onEvent(what: Int, vararg objs: Int?) {

    }

    override fun onStatus(status: Int) {
        when(status){
            1 -> {
                item.isShared = true
                // With this library's setGone, true shows the view and false hides it, so share_ll
                // appears and tv_type disappears.
                holder.setGone(R.id.share_ll,true)
                holder.setGone(R.id.tv_type,false)
                VideoScrollListener.playPosition = holder.adapterPosition;
            }
            // The last check stops at the end of the list: with 10 items, row 8 passes (8 < 9) but
            // row 9 does not.
            5 -> {
                // Scroll on to the next item when not in fullscreen and the list is idle
                if ((Network.isWifiConnected(adapter.recyclerView.context) || KingSimCardManager.canPlayOn4G)
                        && video.currentMode == 100
                        && adapter.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                        && holder.adapterPosition < adapter.data.size - 1) {
                    // the list's context must be a FragmentActivity or this cast throws; while a fragment
                    // tagged "NewsVideoFragment" is attached, no scroll happens.
                    var fragment = (adapter.recyclerView.context as FragmentActivity).supportFragmentManager.findFragmentByTag("NewsVideoFragment");
                    if (fragment != null){
                        return;
                    }
                    // The scroll distance is this row's measured height, not the height of the
                    // next row.
                    adapter.recyclerView.smoothScrollBy(0, holder.itemView.height)
                }
            }
        }
    }

    override fun onMode(mode: Int) {

    }
}
