/*
 * Extends BaseQuickAdapter so one list mixes section headers and typed rows: getDefItemViewType
 * picks the header type or the entity's itemType, onCreateDefViewHolder inflates the matching
 * layout, and onBindViewHolder routes headers to convertHead and rows to the base binding path.
 * Subclasses register every row type with addItemType before items bind.
 */
package tv.douyu.search.adapter

import android.util.SparseIntArray
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import tv.douyu.base.MulitSectionEntity

/**
 * 分组 + 多布局的适配器：分组头用 sectionHeadResId，内容行按 itemType 取 addItemType 注册的布局
 */
abstract class MultiSectionBaseAdapter(
    @LayoutRes layoutResId: Int, private val sectionHeadResId: Int,
    data: List<MulitSectionEntity<*>>?
) : BaseQuickAdapter<MulitSectionEntity<*>, BaseViewHolder>(layoutResId, data) {

    companion object {
        /**
         * No registered itemType may equal this value, or its rows would be inflated with the
         * header layout.
         */
        const val SECTION_HEADER_VIEW = 0x00000444
        const val TYPE_NOT_FOUND = -404
    }

    private val layouts = SparseIntArray()

    fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int {
        val item = mData[position]
        return if (item.isHeader) SECTION_HEADER_VIEW else item.itemType
    }

    override fun isFixedViewType(type: Int): Boolean {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.itemViewType == SECTION_HEADER_VIEW) {
            setFullSpan(holder)
            // Subtracts headerLayoutCount because adapter positions include BaseQuickAdapter
            // header views while getItem indexes the data list.
            convertHead(holder, getItem(position - headerLayoutCount)!!)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    abstract fun convertHead(holder: BaseViewHolder, entity: MulitSectionEntity<*>)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(getItemView(sectionHeadResId, parent))
        }
        return createBaseViewHolder(parent, layouts.get(viewType, TYPE_NOT_FOUND))
    }
}
