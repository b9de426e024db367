/*
 * Pairs any list payload with a fixed item type, which the multi-type adapter reads through
 * getItemType, and with a mutable column span.
 */
package tv.douyu.guess

import com.chad.library.adapter.base.entity.MultiItemEntity

class GuessMultiItemEntry(val data: Any?, private val mItemType: Int, var span: Int) : MultiItemEntity {

    override fun getItemType(): Int {
        return mItemType
    }

    companion object {
        val GUESS_HEADER = 0
        val GUESS_BANNER = 1
        val GUESS_ANCHOR = 2
        val GUESS_RECOMMEND = 3
        val GUESS_SCHEME = 4
        val GUESS_LIST = 5
        val GUESS_SECTION = 6
        /**
         * Type values are unique but not declared in numeric order.
         */
        val GUESS_SCHEME_SECTION = 9
        val GUESS_LIVE = 7
        val GUESS_LIVE_SECTION = 8
    }
}
