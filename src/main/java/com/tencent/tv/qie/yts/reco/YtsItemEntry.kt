/*
 * Row model for the recommendation list, carrying one of the type constants below, a payload whose
 * class depends on that type, and a span value.
 */
package com.tencent.tv.qie.yts.reco

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 类描述：亲视听 - 推荐界面的实体
 */
class YtsItemEntry(private val mType: Int, val data: Any, val span: Int) : MultiItemEntity {

    companion object {
        const val TYPE_SLIDE = 1
        const val TYPE_FEAT = 2
        const val TYPE_TITLE = 0
        const val TYPE_SHOW = 3
        const val TYPE_MORE = 4
        const val TYPE_CLASS = 5
    }

    override fun getItemType(): Int = mType

}
