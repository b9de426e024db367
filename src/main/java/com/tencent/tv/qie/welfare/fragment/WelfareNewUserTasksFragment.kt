/*
 * Shows a five-column grid of parent tasks as a header above a vertical list of the selected
 * parent's sub-tasks, and lets the user claim rewards from either level. Task data arrives through
 * the shared view model's welfareUserTasks. That data fills the header grid, sets selectedIndex
 * and passes the chosen parent to onHeaderSelected, which fills the sub-task list and the hint
 * text. Claims call getWelfareAward with type "1" for header boxes or "2" for sub-tasks. The
 * welfareAward result marks that item's status "1" and opens the award dialog. buildHeader must
 * run before the observers and listeners that use mHeaderAdapter and mHeaderBinding.
 */
package com.tencent.tv.qie.welfare.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.databinding.LayoutWelfareCenterNewUserHeaderBinding
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.welfare.WelfareCenterViewModel
import com.tencent.tv.qie.welfare.bean.WelfareUserTasksListBean
import tv.douyu.base.databinding.NormalListBinding
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils

class WelfareNewUserTasksFragment : SoraFragment() {

    private lateinit var mViewBinding: NormalListBinding

    /**
     * Resolved lazily on first use in onViewCreated, so parentFragment must already be set by
     * then.
     */
    private val viewModel: WelfareCenterViewModel by lazy {
        //使用parentFragment的ViewModel
        ViewModelProviders.of(parentFragment).get(WelfareCenterViewModel::class.java)
    }

    private lateinit var mHeaderBinding: LayoutWelfareCenterNewUserHeaderBinding

    private lateinit var mAdapter: WelfareTasksListAdapter

    private lateinit var mHeaderAdapter: WelfareHeaderAdapter

    /**
     * Created on first show, bound to whatever activity is current at that moment.
     */
    private val loadingView: QieCustomLoaingView by lazy {
        QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
    }

    /**
     * -1->尚未选中，数据到达时自动寻找
     */
    private var selectedIndex: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = NormalListBinding.inflate(inflater, container, false)
        // The binding is stored first so onViewCreated can reach rlList.
        return onCreateView(inflater, container, savedInstanceState, mViewBinding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //子任务列表
        mViewBinding.rlList.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = WelfareTasksListAdapter()
        mAdapter.bindToRecyclerView(mViewBinding.rlList)

        // Besides adding the header view, this initialises mHeaderAdapter and mHeaderBinding,
        // which the observers and click listener below read.
        mAdapter.addHeaderView(buildHeader())

        // Sub-task claims use type "2". The position is carried back in the award result so the
        // matching row can be updated.
        mAdapter.setOnTasksFinishedListener { awardId, position ->
            loadingView.show()
            viewModel.getWelfareAward("2", awardId, position)
        }

        viewModel.welfareUserTasks.observe(viewLifecycleOwner) {
            mHeaderAdapter.setNewData(it.data.list)//头部顶部父任务列表

            // Picks a new selection when none exists yet or the list shrank. For example, if
            // selectedIndex is 4 and only 3 parents arrive, the selection is recomputed.
            if (selectedIndex == -1 || selectedIndex >= it.data.list.size) {
                selectedIndex = findHeaderPostion()
            }

            // On an empty list findHeaderPostion returns 0, getOrNull gives null, and the sub-task
            // list keeps its old content.
            val bean = it.data.list.getOrNull(selectedIndex) ?: return@observe //选中的子任务

            onHeaderSelected(bean)
        }

        mHeaderAdapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            // Redraws every box so the highlight moves from the old selection to the new one.
            mHeaderAdapter.notifyDataSetChanged()
            val bean = mHeaderAdapter.data[position]
            onHeaderSelected(bean)
        }

        viewModel.getWelfareUserTasks()

        viewModel.welfareAward.observe(viewLifecycleOwner) {
            // Only a fragment currently visible to the user reacts to an award result.
            if (!isVisibleToUser()) return@observe
            loadingView.dismiss()
            if (it.isOK) {
                if (it.data.type == "1") {
                    // For header claims, the position is the header adapter's own index, so it is
                    // used directly as both the data index and the notify position.
                    mHeaderAdapter.data[it.data.position].status = "1"
                    mHeaderAdapter.notifyItemChanged(it.data.position)
                } else {
                    // The list's position counts the one header view at adapter position 0. The
                    // data index is therefore position - 1, while notifyItemChanged takes the
                    // unshifted adapter position. For example, row 3 updates data[2].
                    mAdapter.data[it.data.position - 1].status = "1"
                    mAdapter.notifyItemChanged(it.data.position)
                }
                //显示奖励界面
                val fragment = WelfareAwardDialog()
                fragment.show(childFragmentManager)
            } else {
                ToastUtils.getInstance().toast(it.msg)
            }
        }

    }

    /**
     * Prefers the first parent holding a sub-task with status "2", then one with status "3", else
     * 0. For example, sub-task statuses [["3"], ["2"], ["1"]] give 1, and [["1"], ["3"]] give 1.
     * An empty list also yields 0, so callers must bounds-check.
     */
    private fun findHeaderPostion(): Int {
        //优先查找含状态"2"子任务的，其次查找含状态"3"子任务的
        var index = mHeaderAdapter.data.indexOfFirst { bean ->
            bean.day_task.any { it.status == "2" }
        }
        if (index == -1) {
            index = mHeaderAdapter.data.indexOfFirst { bean ->
                bean.day_task.any { it.status == "3" }
            }
        }
        return if (index == -1) 0 else index
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeForInit: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeForInit)
        if (isVisibleToUser) {
            //重新获取数据
            if (viewModel.welfareUserTasks.value != null && !invokeForInit) {
                selectedIndex = findHeaderPostion()
                // Guards the empty-data case, where findHeaderPostion still returns 0.
                if (selectedIndex < mHeaderAdapter.data.size) {
                    mHeaderAdapter.notifyDataSetChanged()
                    val bean = mHeaderAdapter.data[selectedIndex]
                    onHeaderSelected(bean)
                }
            } else {
                viewModel.getWelfareUserTasks()
            }
        }
    }

    private fun onHeaderSelected(bean: WelfareUserTasksListBean) {
        mAdapter.setNewData(bean.day_task)//头部顶部的父任务的子任务列表

        val doneNum = bean.sub_done
        val allNum = bean.sub_count
        // The hint reads name(done/count), for example "name(2/5)", only when both counts are
        // non-empty; otherwise it is hidden.
        if (!doneNum.isNullOrEmpty() && !allNum.isNullOrEmpty()) {
            mHeaderBinding.headerHint.text = "${bean.name}(${bean.sub_done}/${bean.sub_count})"
            mHeaderBinding.headerHint.visibility = View.VISIBLE
        } else {
            mHeaderBinding.headerHint.visibility = View.GONE
        }
    }

    private fun buildHeader(): View {
        // Inflated with no parent view because it is handed to the list adapter as a header view.
        mHeaderBinding = LayoutWelfareCenterNewUserHeaderBinding.inflate(LayoutInflater.from(requireContext()))
        //头部顶部列表
        mHeaderBinding.rList.layoutManager = GridLayoutManager(requireContext(), 5)
        mHeaderAdapter = WelfareHeaderAdapter()
        mHeaderAdapter.bindToRecyclerView(mHeaderBinding.rList)

        return mHeaderBinding.root
    }

    /**
     * An inner class so convert can read selectedIndex and viewModel from the fragment.
     */
    inner class WelfareHeaderAdapter : BaseQuickAdapter<WelfareUserTasksListBean, BaseViewHolder>(R.layout.item_welfare_center_new_user_header_list) {

        override fun convert(holder: BaseViewHolder?, item: WelfareUserTasksListBean?) {
            if (holder == null || item == null) return
            val boxIcon = holder.getView<SimpleDraweeView>(R.id.iv_box)
            val status = holder.getView<TextView>(R.id.btn_status)

            // Status "1" shows the open box with a non-clickable "claimed" label. Status "2" shows
            // a clickable claim button. Any other status hides the button. Each branch resets the
            // click listener because recycled holders keep the previous one.
            if (item.status == "1") {
                boxIcon.setImageURI(item.treasure_pic_open)
                status.text = "已领取"
                status.visibility = View.VISIBLE
                status.background = null
                status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
                status.setOnClickListener(null)
            } else if (item.status == "2") {
                boxIcon.setImageURI(item.treasure_pic_close)
                status.text = "领取"
                status.visibility = View.VISIBLE
                status.background = ContextCompat.getDrawable(mContext, R.drawable.yellow_50c_bg)
                status.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                status.setOnClickListener {
                    // Reads adapterPosition at click time rather than bind time, so the position
                    // sent with the claim reflects the item's current place in the grid.
                    viewModel.getWelfareAward("1", item.id, holder.adapterPosition)
                }
            } else {
                boxIcon.setImageURI(item.treasure_pic_close)
                status.setOnClickListener(null)
                status.visibility = View.GONE
            }

            val textView = holder.getView<TextView>(R.id.tv_box)
            textView.text = item.name

            // The header grid has no header views of its own, so adapterPosition equals the data
            // index that selectedIndex refers to.
            if (selectedIndex == holder.adapterPosition) {
                boxIcon.background = ContextCompat.getDrawable(mContext, R.drawable.welfare_box_selector)
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_black))
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                boxIcon.background = null
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey))
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }

}
