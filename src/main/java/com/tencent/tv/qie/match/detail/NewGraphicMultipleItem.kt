/*
 * Pairs a GraphicLiveView with an integer item type for a multi-type adapter; the companion holds
 * the six type codes, 0 to 5.
 */
package com.tencent.tv.qie.match.detail

import com.chad.library.adapter.base.entity.MultiItemEntity

class NewGraphicMultipleItem(private val itemType: Int,val data: GraphicLiveView) : MultiItemEntity {

    override fun getItemType(): Int {
        return itemType
    }

    companion object {

        val TEXT_NORMAL_TYPE = 0

        val TEXT_ANCHOR_TYPE = 1

        val IMAGE_NORMAL_TYPE = 2

        val IMAGE_ANCHOR_TYPE = 3

        val VIDEO_ANCHOR_TYPE = 4

        val VIDEO_NORMAL_TYPE = 5

    }

}
