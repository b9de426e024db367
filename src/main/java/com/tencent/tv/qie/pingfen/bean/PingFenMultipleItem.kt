/*
 * Wraps one optional member score as a multi-type list entry, pairing it with a view-type code
 * returned by getItemType and a mutable grid span width.
 */
package com.tencent.tv.qie.pingfen.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenMemberScore

class PingFenMultipleItem(private val itemType: Int, var spanSize: Int, var pingFenBean: PingFenMemberScore?) : MultiItemEntity {

    override fun getItemType(): Int = itemType

    companion object {
        /*
 * 本地逻辑
 */
        const val IMG_ONE = 1
        const val IMG_TEXT = 2

        const val LANDSCAPE_IMG_ONE = 11
        const val LANDSCAPE_IMG_TWO = 12
        const val LANDSCAPE_IMG_THREE = 13


        // gridLayoutManager必须设置对应的span，并设置SpanSizeLookup
        // 根据跨度计算每行每个item的占比
        const val IMG_ONE_SPAN_SIZE = 6
        /**
         * On a six-span grid, 6 fills a row, 3 fits two per row and 2 fits three.
         */
        const val IMG_TWO_SPAN_SIZE = 3
        const val IMG_THREE_SPAN_SIZE = 2
    }
}
