/*
 * Lets the user choose and order news tabs, persisting the result when the screen closes.
 * `initView` reads the shared `NewsTabModel`'s tabs and splits them into locked, selected and
 * unselected lists. It binds the selected list to a draggable three-column grid and the unselected
 * list to a plain grid. Clicking an item moves it between the two adapters, and any move or drag
 * sets `hasChanged`. `finish` rebuilds the full ordered list only when `hasChanged` is set, saves
 * it as JSON through `NewsSP` and pushes it into the model.
 */
package com.tencent.tv.qie.news.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.db.NewsSP
import com.tencent.tv.qie.news.fragment.AllNewsFragment
import com.tencent.tv.qie.news.model.NewsTabModel

//补充tab修改activity
class RecoTabModifyActivity : SoraActivity() {
    /**
     * Tabs shown in the draggable grid, in display order; `finish` also reuses this list to build
     * the saved result.
     */
    private var selectTabs = ArrayList<NewsTabBean>()
    private var unSelectTabs = ArrayList<NewsTabBean>()
    /**
     * Tabs with `locking == 1`; they are never shown here but are put back in front when saving.
     */
    private var lockTabs = ArrayList<NewsTabBean>()

    override fun initLogic() {

    }

    override fun initData() {

    }

    private lateinit var channel_close: ImageView
    private lateinit var title_layout: RelativeLayout
    private lateinit var custom_title: TextView
    private lateinit var custom_list: RecyclerView
    private lateinit var uncustom_list: RecyclerView

    /**
     * Set by any click move or drag, and cleared after saving, so `finish` writes at most once per
     * change set.
     */
    private var hasChanged = false

    private fun initViews() {
        channel_close = findViewById(R.id.channel_close)
        title_layout = findViewById(R.id.title_layout)
        custom_title = findViewById(R.id.custom_title)
        custom_list = findViewById(R.id.custom_list)
        uncustom_list = findViewById(R.id.uncustom_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reco_tab)
    }

    /**
     * Taken from `AllNewsFragment` on first use, so that fragment's model must already be set up
     * before `initView` runs.
     */
    val model: NewsTabModel by lazy { AllNewsFragment.model }

    override fun initView() {
        initViews()
        val bean = model.newsTabs.value?.data
        bean?.let {
            for (tab in bean) {
                if (tab.locking == 1) {
                    lockTabs.add(tab)
                    continue
                }
                // `sort` 1 appends and other nonzero values insert at the head, so tabs A then B
                // with `sort` 2 end up as B, A before all `sort` 1 tabs.
                when (tab.sort) {
                    0 -> {
                        unSelectTabs.add(tab)
                    }
                    1 -> {
                        selectTabs.add(tab)
                    }
                    else -> {
                        selectTabs.add(0, tab)
                    }
                }
            }
        }

        channel_close.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val unselectAdapter = UnselectedTabAdapter(R.layout.custom_cate)
        custom_list.layoutManager = GridLayoutManager(this, 3)

        val selectedAdapter = SelectedTabAdapter(R.layout.custom_cate)

        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(selectedAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(custom_list)

        //开启拖拽
        selectedAdapter.enableDragItem(itemTouchHelper)
        //设置拖拽监听
        selectedAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder: BaseViewHolder = viewHolder as BaseViewHolder
                // Undoes the 0.2 scale, background and elevation set in `onItemDragStart`,
                // returning the item to its resting look.
                holder.itemView.animate().scaleXBy(-0.2f)
                holder.itemView.animate().scaleYBy(-0.2f)
                val mContext = holder.itemView.context
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_text_gray_10))
                holder.itemView.z = 0f
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                // Only reordering counts as a change; a drag that is picked up and dropped in
                // place leaves `hasChanged` untouched.
                hasChanged = true
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder: BaseViewHolder = viewHolder as BaseViewHolder
                holder.itemView.animate().scaleXBy(0.2f)
                holder.itemView.animate().scaleYBy(0.2f)
                val mContext = holder.itemView.context
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
                // Raises the dragged item above its neighbours while it moves.
                holder.itemView.z = 6f
            }
        })


        selectedAdapter.setOnItemClickListener { adapter, _, position ->
            if (selectTabs.size == 1) {
                Toast.makeText(this@RecoTabModifyActivity, R.string.custom_cate_only, Toast.LENGTH_SHORT).show()
                return@setOnItemClickListener
            }
            if (position in selectTabs.indices) {
                // `sort` 0 marks the tab as unselected, matching how `initView` splits the tabs on
                // the next load.
                selectTabs[position].sort = 0
                unselectAdapter.addData(selectTabs[position])
                adapter.remove(position)
                hasChanged = true
            }
        }
        custom_list.adapter = selectedAdapter
        selectedAdapter.setNewData(selectTabs)
        unselectAdapter.setOnItemClickListener { adapter, _, position ->
            if (position >= 0) {
                // Reads `unSelectTabs` by the adapter position, so that list and the unselected
                // adapter must stay in the same order.
                unSelectTabs[position].sort = 1
                selectedAdapter.addData(unSelectTabs[position])
                adapter.remove(position)
                hasChanged = true
            }
        }
        uncustom_list.layoutManager = GridLayoutManager(this, 3)
        uncustom_list.adapter = unselectAdapter
        unselectAdapter.setNewData(unSelectTabs)
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * Saved order is locked tabs, then selected, then unselected; e.g. locked [L], selected [A,B]
     * and unselected [C] give [L,A,B,C], with A and B reset to `sort` 1.
     */
    override fun finish() {
        if (hasChanged) {
            selectTabs.forEach { it.sort = 1 }
            selectTabs.addAll(0, lockTabs)
            selectTabs.addAll(unSelectTabs)
            val coverString = JSON.toJSONString(selectTabs)
            NewsSP.INSTANCE.saveTabs(coverString)
            // Publishes the new list to the shared model so other screens observing it can pick up
            // the change.
            model.setValue(0, null, selectTabs)
            hasChanged = false
        }
        super.finish()
        overridePendingTransition(R.anim.bottom_show, R.anim.bottom_dismiss)
    }
}
