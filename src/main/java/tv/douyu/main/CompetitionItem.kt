/*
 * Wraps a CompetitionBean with a fixed item type, so a multi-type list adapter can pick a row
 * layout per entry.
 */
package tv.douyu.main

import com.chad.library.adapter.base.entity.MultiItemEntity

import tv.douyu.competition.bean.CompetitionBean

class CompetitionItem constructor(private val itemType: Int,
                                  private val competitionBean: CompetitionBean)
    : MultiItemEntity {

    fun data(): CompetitionBean? {
        return competitionBean
    }

    override fun getItemType(): Int {
        return itemType
    }

    companion object {
        /**
         * Item type values that getItemType returns, fixed at construction.
         */
        val COMPETITION_SIGNLE = 0
        val COMPETITION_DOUBLE = 1
    }
}
