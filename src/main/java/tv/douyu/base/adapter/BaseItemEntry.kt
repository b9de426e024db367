/*
 * Pairs any item data with a list view type and span value.
 */
package tv.douyu.base.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class BaseItemEntry(val data: Any?, private val itemType: Int, val span: Int, var spanSpacint: Int = -1) : MultiItemEntity {
    /**
     * The type is fixed at construction; the multi-item adapter reads it to pick a layout.
     */
    override fun getItemType() = itemType
}
