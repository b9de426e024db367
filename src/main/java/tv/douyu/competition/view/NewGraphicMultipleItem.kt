/*
 * Pairs a GraphicLiveView with an integer view type so a multi-type list adapter can pick a layout
 * for each entry, using codes 0 to 5.
 */
package tv.douyu.competition.view

import com.chad.library.adapter.base.entity.MultiItemEntity

class NewGraphicMultipleItem(private val itemType: Int, val data: GraphicLiveView): MultiItemEntity {
    override fun getItemType(): Int {
        return itemType
    }

    companion object {
        val TEXT_NORMAL_TYPE=0
        /**
         * These type codes can be reassigned only inside this class; outside code can only read
         * them.
         */
        var TEXT_ANCHOR_TYPE=1
            private set
        var IMAGE_NORMAL_TYPE=2
            private set
        var IMAGE_ANCHOR_TYPE=3
            private set
        var VIDEO_ANCHOR_TYPE=4
            private set
        var VIDEO_NORMAL_TYPE=5
            private set
    }


}
