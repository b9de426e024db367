/*
 * Wraps one row of the home recommendation list for a multi-type adapter. Each row holds an
 * arbitrary payload, an item type taken from the companion constants, and a fixed space type. The
 * payload and item type can be replaced later, but the space type is set only in the constructor.
 */
package com.tencent.tv.qie.home.reco.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeRecoEntry(private var mData: Any?, private var mItemType: Int, private val mSpaceType: Int) : MultiItemEntity {
    companion object {
        val RECO_TITLE = 0x0
        val RECO_BANNER = 0x1
        val RECO_COMPETITION = 0x2
        val RECO_SPECIAL_BIG = 0x3
        val RECO_SPECIAL_SMALL = 0x4
        val RECO_LIVE_MATCH = 0x5
        val RECO_LIVE_ROOM = 0x6
        val RECO_CHANGE_BUTTON = 0x7
        val RECO_SEE_MORE_BUTTON = 0x8
        val RECO_AD = 0x9
        val RECO_RANK = 0xa
        //半屏
        val RECO_CHANGE_BUTTON_HALF = 0xb
        val RECO_SEE_MORE_BUTTON_HALF = 0xc
        //主播推荐
        val RECO_ANCHOR = 0xd

        val RECO_NEW_SPECIAL = 0xe
    }

    var liveTitle: String? = null //直播间顶部标题
    var liveType: String? = null//标签类型

    var cateId: Int? = 0//点击更多的cateId

    var position: Int? = 0//在主页中列表中的位置

    fun data(): Any? {
        return mData
    }

    fun setData(data: Any?) {
        mData = data
    }

    override fun getItemType(): Int = this.mItemType

    fun setItemType(itemType: Int?) {
        // A null argument throws here, so callers must pass a non-null type.
        mItemType = itemType!!
    }

    fun spaceType(): Int = this.mSpaceType
}
