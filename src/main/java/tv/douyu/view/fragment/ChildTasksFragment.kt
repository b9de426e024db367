/*
 * Shows one category of tasks in a vertical list, choosing the category from the "type" argument
 * and refilling the list whenever a TaskInfoEvent arrives on the EventBus. The fragment subscribes
 * once its view exists and unsubscribes when the view is destroyed, so updates only reach a live
 * list.
 */
package tv.douyu.view.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_child_tasks.*

import tv.douyu.control.adapter.TasksAdapter
import tv.douyu.view.eventbus.TaskInfoEvent

class ChildTasksFragment : Fragment() {
    private lateinit var mAdapter: TasksAdapter
    private var taskType = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_child_tasks, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // A missing arguments bundle or key yields 0, which matches no branch in the event
        // handler, so the list stays empty.
        taskType = arguments?.getInt("type") ?: 0
        mAdapter = TasksAdapter(context!!)
        // Only type 3 switches the adapter into daily-task mode.
        mAdapter.setDailyTask(taskType == 3)
        tasks_list.layoutManager = LinearLayoutManager(context)
        tasks_list.adapter = mAdapter
    }

    // 1: user info tasks, 2: recharge tasks, 3: daily tasks
    fun onEventMainThread(event: TaskInfoEvent) {
        // Each event replaces the adapter's data with the single task list for this type; for
        // example, type 2 takes event.taskBean.rechargeTask.task.
        when (taskType) {
            1 -> {
                mAdapter.setDatas(event.taskBean.userInfoTask.task)
            }
            2 -> {
                mAdapter.setDatas(event.taskBean.rechargeTask.task)
            }
            3 -> {
                mAdapter.setDatas(event.taskBean.dailyTask.task)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onViewCreated, so a destroyed view stops receiving
        // task updates.
        EventBus.getDefault().unregister(this)
    }
}
