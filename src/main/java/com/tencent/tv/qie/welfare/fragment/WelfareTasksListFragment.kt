/*
 * Shows the daily welfare task list and shares WelfareCenterViewModel with its parent fragment. On
 * view creation it binds a WelfareTasksListAdapter, observes the task and award LiveData, and
 * requests the tasks. A claim click shows a loading view and asks for the award; a good result
 * marks the row claimed and opens WelfareAwardDialog. Becoming visible again reloads the tasks
 * only once a first load has produced a value.
 */
package com.tencent.tv.qie.welfare.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.welfare.WelfareCenterViewModel
import com.tencent.tv.qie.welfare.bean.WelfareAwardBean
import com.tencent.tv.qie.welfare.bean.WelfareDailyTasksBean
import com.tencent.tv.qie.welfare.bean.WelfareTasksItemBean
import tv.douyu.base.databinding.NormalListBinding
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils

class WelfareTasksListFragment : SoraFragment() {

    private lateinit var mViewBinding: NormalListBinding
    /**
     * Scoped to parentFragment, so this fragment must be a child and shares the instance with its
     * siblings.
     */
    private val mViewModel by lazy {
        ViewModelProviders.of(parentFragment).get(WelfareCenterViewModel::class.java)
    }
    /**
     * Created against whichever activity is current at the first claim click.
     */
    private val mKPHUD by lazy {
        val instance = QieCustomLoaingView.getInstance()
        instance.create(QieActivityManager.getInstance().currentActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = NormalListBinding.inflate(inflater, container, false)
        // Hands the binding to SoraFragment's overload, which supplies the root view.
        return onCreateView(inflater, container, savedInstanceState, mViewBinding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.rlList.layoutManager = LinearLayoutManager(requireContext())
        val adapter = WelfareTasksListAdapter()
        adapter.bindToRecyclerView(mViewBinding.rlList)
        adapter.setOnTasksFinishedListener { taskId, position ->
            mKPHUD.show()
            // The position is echoed back in the award bean and later picks the row to update.
            mViewModel.getWelfareAward("2", taskId, position)
        }
        mViewModel.welfareDailyTasks.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list.
            adapter.setNewData((it.data as WelfareDailyTasksBean).list)
        }
        mViewModel.getWelfareDailyTask()
        mViewModel.welfareAward.observe(viewLifecycleOwner) {
            // Dismissed for every result, including results ignored while hidden.
            mKPHUD.dismiss()
            if (!isVisibleToUser) return@observe //如果当前是后台的状态，则不弹出
            if (it.isOK && it.data != null) {
                // A successful award sets the row at the echoed position to status "1" and redraws
                // it before the dialog shows.
                val award = it.data as WelfareAwardBean
                (adapter.data[award.position] as WelfareTasksItemBean).status = "1"
                adapter.notifyItemChanged(award.position)
                val dialog = WelfareAwardDialog()
                dialog.show(childFragmentManager)
            } else {
                ToastUtils.getInstance().toast(it.msg)
            }
        }
    }

    override fun onVisibleToUserChanged(visible: Boolean, fromHidden: Boolean) {
        super.onVisibleToUserChanged(visible, fromHidden)
        if (visible){
            // A null value means the first load has not finished, so the request already made in
            // onViewCreated is not repeated.
            if (mViewModel.welfareDailyTasks.value != null){
                mViewModel.getWelfareDailyTask()
            }
        }

    }

}
