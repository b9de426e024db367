/*
 * Lets the user pick which news tabs appear and in what order, and saves that choice when the
 * screen closes. initView splits the tabs held by the shared model into locked, selected and
 * unselected lists and shows the last two in three-column grids. The selected grid can be
 * reordered by dragging, and tapping a tab moves it to the other grid. Drags and moves set
 * hasChanged. finish then writes locked, selected and unselected tabs, in that order, to NewsSP as
 * JSON and hands the same list back to the model.
 */
package tv.douyu.view

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity

import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.db.NewsSP
import com.tencent.tv.qie.news.fragment.AllNewsFragment
import com.tencent.tv.qie.news.model.NewsTabModel

class RecoTabModifyActivity : SoraActivity() {
    private var selectTabs: ArrayList<NewsTabBean> = ArrayList()
    private var unSelectTabs: ArrayList<NewsTabBean> = ArrayList()
    private var lockedTabs: ArrayList<NewsTabBean> = ArrayList()
    private var hasChanged: Boolean = false

    /**
     * Read lazily on first use in initView, so the tabs edited here come from the same model
     * object that finish later updates.
     */
    val model: NewsTabModel by lazy { AllNewsFragment.model }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.tencent.tv.qie.R.layout.activity_reco_tab)
    }

    override fun finish() {
        if (hasChanged) {
            // Every selected tab ends with sort 1, even one that started with another value such
            // as 2. From here on, list position alone carries the order.
            selectTabs.forEach { it.sort = 1 }
            // Locked tabs go first, then the selected tabs in their current order, then the
            // unselected ones, which keep sort 0.
            selectTabs.addAll(0, lockedTabs)
            selectTabs.addAll(unSelectTabs)
            var json = JSON.toJSONString(selectTabs)
            NewsSP.INSTANCE.saveTabs(json)
            model.setValue(0, null, selectTabs)
            // Cleared so that a second call to finish does not save and publish again.
            hasChanged = false
        }
        super.finish()
        overridePendingTransition(com.torvevia.task.R.anim.bottom_show, com.torvevia.task.R.anim.bottom_dismiss)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initData() {
    }

    override fun initLogic() {
    }

    override fun initView() {
        // locking == 1 is checked before sort, so a locked tab is never editable. Sort 0 means
        // unselected, sort 1 is appended, and any other value is inserted at the front. For
        // example, tabs with sort 2 then 3 end up as [sort-3 tab, sort-2 tab, sort-1 tabs]. If the
        // model has no data, all three lists stay empty.
        model.newsTabs.value?.data?.let {
            for (bean in it) {
                if (bean.locking == 1) {
                    lockedTabs.add(bean)
                    continue
                }
                if (bean.sort == 0) {
                    unSelectTabs.add(bean)
                    continue
                }
                if (bean.sort == 1) {
                    selectTabs.add(bean)
                } else {
                    selectTabs.add(0, bean)
                }
            }
        }

        findViewById<ImageView>(R.id.channel_close).setOnClickListener { finish() }


        // Grid of unselected tabs, each shown with its add marker visible.
        val unadapter = object : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.custom_cate, null) {
            override fun convert(helper: BaseViewHolder?, item: Any?) {
                bindUnselectedCate(helper, item as NewsTabBean?)
            }


            protected fun bindUnselectedCate(helper: BaseViewHolder?, bean: NewsTabBean?) {
                helper?.setText(R.id.cate_name, bean?.name)
                helper?.setVisible(R.id.cate_add, true)
            }
        }

        findViewById<RecyclerView>(R.id.custom_list).layoutManager = GridLayoutManager(this, 3)

        // Grid of selected tabs, which supports drag reordering.
        var csAdapter = object : BaseItemDraggableAdapter<Any, BaseViewHolder>(R.layout.custom_cate, null) {
            override fun convert(helper: BaseViewHolder?, item: Any?) {
                bindCateName(helper, item as NewsTabBean?)
            }

            protected fun bindCateName(helper: BaseViewHolder?, bean: NewsTabBean?) {
                helper?.setText(R.id.cate_name, bean?.name)
            }
        }

        var listener: OnItemDragListener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder

                // Scaling by +0.2 here and by -0.2 in onItemDragEnd cancels out. The raised z
                // draws the dragged tile above its neighbours.
                holder.itemView.animate().scaleXBy(0.2f)
                holder.itemView.animate().scaleYBy(0.2f)

                holder.itemView.setBackgroundColor(resources.getColor(com.tencent.tv.qie.R.color.white))
                holder.itemView.z = 6f
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                // Any movement counts as a change, even if the tile is dropped back where it
                // started.
                hasChanged = true
            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                val holder = viewHolder as BaseViewHolder

                holder.itemView.animate().scaleXBy(-0.2f)
                holder.itemView.animate().scaleYBy(-0.2f)

                holder.itemView.setBackgroundColor(resources.getColor(com.torvevia.task.R.color.color_text_gray_10))
                holder.itemView.z = 0f
            }

        }

        // The library's drag callback is attached through ItemTouchHelper to the selected list, so
        // dragging reorders csAdapter's data.
        var callback = ItemDragAndSwipeCallback(csAdapter)
        var itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.custom_list))
        csAdapter.enableDragItem(itemTouchHelper)
        csAdapter.setOnItemDragListener(listener)
        csAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
                // The last selected tab cannot be removed, and a toast explains this instead.
                // Locked tabs are not in selectTabs, so they do not count toward this size.
                if (selectTabs.size == 1) {
                    var toast = Toast.makeText(this@RecoTabModifyActivity, R.string.custom_cate_only, Toast.LENGTH_SHORT)
                    toast.show()
                    return
                }
                // Sort is set to 0 before the tab moves to the unselected grid, which marks it as
                // hidden when it is saved.
                if (pos >= 0 && pos < selectTabs.size) {
                    selectTabs[pos].sort = 0
                    unadapter.addData(selectTabs[pos])
                    adapter?.remove(pos)
                    hasChanged = true
                }

            }
        }
        findViewById<RecyclerView>(R.id.custom_list).adapter = csAdapter
        csAdapter.setNewData(selectTabs as List<Any>)



        unadapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Only the lower bound is checked before indexing unSelectTabs. Sort becomes 1, so
                // finish saves the tab as selected.
                if (position >= 0) {
                    unSelectTabs[position].sort = 1
                    csAdapter.addData(unSelectTabs[position])
                    unadapter.remove(position)
                    hasChanged = true
                }
            }
        }
        findViewById<RecyclerView>(R.id.uncustom_list).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.uncustom_list).adapter = unadapter
        unadapter.setNewData(unSelectTabs as List<Any>)

    }
}
