/*
 * Displays each unselected tab by name and always shows its add marker, so the user can tap to
 * select it.
 */
package com.tencent.tv.qie.news.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import com.tencent.tv.qie.news.bean.NewsTabBean

//未选择的分类
class UnselectedTabAdapter(layoutResId: Int) : BaseQuickAdapter<NewsTabBean, BaseViewHolder>(layoutResId, null) {
    override fun convert(holder: BaseViewHolder?, bean: NewsTabBean?) {
        holder?.setText(R.id.cate_name, bean?.name)
        holder?.setVisible(R.id.cate_add, true)
    }

}
