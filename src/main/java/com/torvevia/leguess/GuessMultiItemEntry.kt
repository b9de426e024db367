/*
 * Wraps any payload with a fixed view-type code and a mutable span, so a multi-type list adapter
 * can pick a layout per item through getItemType. The companion constants are the type codes; they
 * are not in sequence, as 10 to 15 and 71 show, but all are distinct.
 */
package com.torvevia.leguess

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * type is fixed at construction and should be one of the companion codes; span is a var so a grid
 * layout can read or change it per item.
 */
class GuessMultiItemEntry(val data: Any?, private val type: Int, var span: Int) : MultiItemEntity {
    override fun getItemType() = type

    companion object {
        const val GUESS_HEADER = 0

        const val GUESS_BANNER = 1

        /**
         * 主播信息
         */
        const val GUESS_ANCHOR = 2

        const val GUESS_RECOMMEND = 3

        /**
         * Codes 10 to 15 and 71 follow on from the 0 to 9 range, so a new code must avoid every
         * value already used here.
         */
        const val GUESS_RECOMMEND_ANCHOR = 10

        /**
         * 综合推荐
         */
        const val GUESS_RECOMMEND_ALL = 11

        const val GUESS_WAIST_AD = 12

        const val GUESS_JINGXUAN_TITLE = 15

        /**
         * 方案
         */
        const val GUESS_SCHEME = 4

        const val GUESS_SCHEME_SECTION = 9
        const val GUESS_SCHEME_BLANK = 13
        const val GUESS_SCHEME_EMPTY = 14

        const val GUESS_LIST = 5

        const val GUESS_SECTION = 6

        /**
         * 直播
         */
        const val GUESS_LIVE = 7

        /**
         * 直播-四宫格
         */
        const val GUESS_LIVE_4 = 71

        const val GUESS_LIVE_SECTION = 8
    }
}
