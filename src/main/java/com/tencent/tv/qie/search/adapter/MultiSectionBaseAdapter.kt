/*
 * Lets a BaseQuickAdapter list mix section headers with items of several registered types. An
 * entry's isHeader flag or its itemType picks its view type, and addItemType maps each type to a
 * layout. Headers use the single section header layout and are bound through the abstract
 * convertHead. All other types go through the library's normal binding.
 */
package com.tencent.tv.qie.search.adapter

import android.util.SparseIntArray
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.search.entity.MulitSectionEntity

abstract class MultiSectionBaseAdapter<T : MulitSectionEntity<*>, K : BaseViewHolder>(
    @LayoutRes layoutResId: Int, private val sectionHeadResId: Int,
    data: List<T>?
) : BaseQuickAdapter<T, K>(layoutResId, data) {

    companion object {
        val SECTION_HEADER_VIEW = 0x00000444
        private val DEFAULT_VIEW_TYPE = -0xff
        val TYPE_NOT_FOUND = -404
    }

    private val layouts: SparseIntArray by lazy {
        SparseIntArray()
    }

    private fun getLayoutId(viewType: Int): Int {
        // An unregistered type yields TYPE_NOT_FOUND instead of a layout id.
        return layouts.get(viewType, TYPE_NOT_FOUND)
    }

    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    public override fun getDefItemViewType(position: Int): Int {
        val item = mData[position]
        return if (item.isHeader) {
            SECTION_HEADER_VIEW
        } else item.itemType
    }

    public override fun isFixedViewType(type: Int): Boolean {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW
    }

    override fun onBindViewHolder(holder: K, positions: Int) {
        when (holder.itemViewType) {
            SECTION_HEADER_VIEW -> {
                setFullSpan(holder)
                // Adapter positions count the library's header views, so with one header view,
                // position 3 maps to data item 2.
                convertHead(holder, getItem(positions - headerLayoutCount))
            }
            else -> super.onBindViewHolder(holder, positions)
        }
    }

    abstract fun convertHead(helper: K?, item: T?)

    public override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): K {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(sectionHeadResId, parent))
        }
        return createBaseViewHolder(parent, getLayoutId(viewType))
    }

    fun setDefaultViewTypeLayout(@LayoutRes layoutResId: Int) {
        // Items whose itemType equals DEFAULT_VIEW_TYPE (-0xff) get this layout.
        addItemType(DEFAULT_VIEW_TYPE, layoutResId)
    }
}
