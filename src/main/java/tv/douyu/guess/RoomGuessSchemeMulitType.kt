/*
 * Pairs any item with a fixed view type, which a multi-item adapter reads through getItemType,
 * while getData hands back the same item it was given.
 */
package tv.douyu.guess

import com.chad.library.adapter.base.entity.MultiItemEntity

class RoomGuessSchemeMulitType(data: Any, private val itemType: Int) : MultiItemEntity {

    companion object {
        val EXPERT_TYPE = 0;//大神参谋
        var SECTION_TYPE = 1//文章标题
            private set
        var SCHEME_TYPE = 2//方案
            private set
        var END_TYPE = 3
            private set
    }

    private val payload: Any = data

    override fun getItemType(): Int = itemType

    fun getData(): Any {
        return payload
    }
}
