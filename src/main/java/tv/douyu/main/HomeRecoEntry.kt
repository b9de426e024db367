/*
 * Wraps arbitrary data with a mutable item type and a fixed space type for a multi-type home list.
 * The adapter reads getItemType to choose a row layout, and casts whatever data() returns itself.
 */
package tv.douyu.main

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeRecoEntry(data :Any?,itemType:Int, spaceType:Int) : MultiItemEntity {
    var position:Int? = 0
    var cateId :Int? = 0
    var liveType:String? = null

    fun spaceType() = spaceType

    var liveTitle : String? = null
    private var data :Any? = data
    private var itemType = itemType
    private val spaceType = spaceType

    override fun getItemType(): Int {
        return itemType
    }

    fun setData(data: Any?) {
        this.data = data
    }

    fun setItemType(type: Int?) {
        // The non-null assertion means passing null throws NullPointerException and leaves the old
        // type in place.
        itemType = type!!
    }

    fun data() :Any? {
        return data
    }

    /**
     * Item type codes 0 to 14 that getItemType can return.
     */
    companion object {
        val RECO_TITLE = 0
        val RECO_BANNER = 1
        val RECO_COMPETITION = 2
        val RECO_SPECIAL_BIG = 3
        val RECO_SPECIAL_SMALL = 4
        val RECO_LIVE_MATCH = 5
        val RECO_LIVE_ROOM = 6
        val RECO_CHANGE_BUTTON = 7
        val RECO_SEE_MORE_BUTTON = 8
        val RECO_AD = 9
        val RECO_RANK = 10
        val RECO_CHANGE_BUTTON_HALF = 11
        val RECO_SEE_MORE_BUTTON_HALF = 12
        val RECO_ANCHOR = 13
        val RECO_NEW_SPECIAL = 14
    }
}
