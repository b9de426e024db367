/*
 * Wraps a CompetitionBean with a caller-chosen view type, so a multi-type adapter list can pick a
 * row layout; the companion holds the two type values.
 */
package com.tencent.tv.qie.home.reco.item

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.tv.qie.home.reco.bean.CompetitionBean

class CompetitionItem(private val mType: Int, private val mData: CompetitionBean) : MultiItemEntity {

    companion object {
        val COMPETITION_SIGNLE = 0
        val COMPETITION_DOUBLE = 1
    }

    fun data(): CompetitionBean? {
        return mData
    }

    override fun getItemType(): Int {
        return mType
    }
}
