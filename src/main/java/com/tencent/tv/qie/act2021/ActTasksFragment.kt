/*
 * Loads and lists the activity's tasks for the current room. On view creation it reads a RoomBean
 * from the event bus, asks ActTasksViewModel for that room's tasks, and asks again whenever a
 * "DANMU_EVENT_20042" event with a non-null value arrives. The LiveData result is pushed by
 * bindTasks into the header view and the list adapter.
 */
package com.tencent.tv.qie.act2021

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.tencent.tv.qie.act2021.bean.ActTasksBean
import com.tencent.tv.qie.act2021.databinding.FragmentActTasksListBinding
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

class ActTasksFragment : SoraFragment(), getActInfo {

    private lateinit var mViewBinding: FragmentActTasksListBinding

    /**
     * Lazy, so the ViewModel scoped to this fragment is first created when onViewCreated observes
     * it.
     */
    private val mViewModel: ActTasksViewModel by lazy { createViewModel(this) }

    private lateinit var mAdapter: ActTasksAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = ActTasksAdapter()
        mViewBinding.tasksList.setLayoutManager(LinearLayoutManager(context));
        mAdapter.bindToRecyclerView(mViewBinding.tasksList)

        // Read once here; the event listener below re-requests with this same captured value
        // rather than reading the bus again.
        val data: Any? = QieBaseEventBus.getData("PLAYER_CONTROL_29")
        QieBaseEventBus.observe(this,
            object : EventObserver() {
                @EventObserve("DANMU_EVENT_20042")
                @Override
                override fun onReceive(key: String, val1: Any?) {
                    if (key == "DANMU_EVENT_20042") {
                        if (val1 != null) {
                            // A bus value that is not a RoomBean makes the cast throw; here that
                            // is caught and printed, while the direct call below lets it
                            // propagate.
                            try {
                                getActTaskInfo(data)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })

        getActTaskInfo(data)

        mViewModel.getTasks().observe(viewLifecycleOwner) { bindTasks(this, it) }
    }

    /**
     * No request is made when data is null.
     */
    private fun getActTaskInfo(data: Any?) {
        if (data != null) {
            var data1 = data as RoomBean
            val id = data1.roomInfo.id
            mViewModel.getActTasks(id)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = FragmentActTasksListBinding.inflate(inflater, container, false)
        // Hands the binding to the four-argument onCreateView overload, whose result becomes this
        // fragment's view.
        return onCreateView(inflater, container, savedInstanceState, mViewBinding)
    }


    companion object {

        fun bindTasks(fragment: ActTasksFragment, resource: QieResult<*>?) {
            // Null or non-OK results are ignored, so the rows already shown stay in place.
            if (resource != null && resource.isOK) {
                // The data is cast to ActTasksBean; the whole bean plus its info, week_list and
                // level feed the header view, and task_list replaces the adapter's rows.
                fragment.mViewBinding.viewActTaskSearchInfoView.setData(
                    (resource.data as ActTasksBean),
                    (resource.data as ActTasksBean).info,
                    (resource.data as ActTasksBean).week_list,
                    (resource.data as ActTasksBean).level
                )
                fragment.mAdapter.setNewData((resource.data as ActTasksBean).task_list)
            }
        }


        fun createViewModel(fragment: ActTasksFragment): ActTasksViewModel {
            return ViewModelProviders.of(fragment).get(
                ActTasksViewModel::class.java
            )
        }
    }
}
