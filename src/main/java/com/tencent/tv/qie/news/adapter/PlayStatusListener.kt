/*
 * Records which list row started playback by writing its current adapter position into the shared
 * VideoScrollListener.playPosition on status 1 and ignoring everything else.
 */
package com.tencent.tv.qie.news.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.news.widght.videolist.VideoScrollListener

import org.pelvolix.videoplayer.PlayListener

class PlayStatusListener : PlayListener {

    private lateinit var holder: BaseViewHolder
    constructor(holder: BaseViewHolder?){
        // A null holder fails here with a NullPointerException.
        this.holder = holder!!
    }

    override fun onEvent(what: Int, vararg objs: Int?) {

    }

    override fun onStatus(status: Int) {
        when(status){
            1 ->{
                VideoScrollListener.playPosition = holder.adapterPosition

            }
        }
    }

    override fun onMode(mode: Int) {

    }
}
