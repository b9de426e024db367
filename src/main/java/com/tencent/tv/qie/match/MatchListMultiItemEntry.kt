/*
 * Pairs a list row's payload with the view-type code that selects its layout and a position code
 * that selects its background. The position defaults to MIDDLE_MATCH. The adapter casts data to
 * MatchListBean for match types and uses toString for MATCH_DATE.
 */
package com.tencent.tv.qie.match

import com.chad.library.adapter.base.entity.MultiItemEntity

class MatchListMultiItemEntry(
        val data:Any,
        private val type:Int,
        val position:Int=MIDDLE_MATCH //默认为中间数据
)   : MultiItemEntity{
    override fun getItemType() = type
    //item类型
    companion object{
        const val DOUBLE_TEAM_UNSTART = 11
        const val DOUBLE_TEAM = 1
        const val SINGLE_TEAM = 2
        const val SINGLE_TEAM_UNSTART = 22
        const val MATCH_PROGRAM = 3 //杂项预告 按对战队伍格式显示
        const val MATCH_PROGRAM_UNSTART = 33 //杂项预告 未开播
        const val MATCH_DATE = 0
        //条目位置
        const val UNIQUE_MATCH=96
        const val FIRST_MATCH=99
        const val MIDDLE_MATCH=98
        const val LAST_MATCH=97
    }

}
