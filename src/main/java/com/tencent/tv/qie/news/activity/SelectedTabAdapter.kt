/*
 * Displays each selected tab by name in a grid that supports drag-to-reorder, with items starting
 * empty until data is set.
 */
package com.tencent.tv.qie.news.activity

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.news.bean.NewsTabBean

//已选择的分类
class SelectedTabAdapter(layoutResId: Int) : BaseItemDraggableAdapter<NewsTabBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder?, bean: NewsTabBean?) {
        holder?.setText(R.id.cate_name, bean?.name)
    }
}
