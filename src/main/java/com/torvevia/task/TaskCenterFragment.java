/*
 * Shows one group of task entries in a vertical list, picking the group from the integer "type"
 * argument. initView reads that argument, registers with the default EventBus and attaches a
 * TaskCenterAdapter to the RecyclerView. The RecyclerView is assigned in onCreateView, so initView
 * depends on running after it. Each TaskInfoEvent on the bus replaces the adapter's data with this
 * fragment's group, and onDestroyView unregisters from the bus.
 */
package com.torvevia.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.base.SoraFragment;

import de.greenrobot.event.EventBus;

public class TaskCenterFragment extends SoraFragment {

    public RecyclerView recyclerView;

    /**
     * Selects the task group: 1 user-info tasks, 2 recharge tasks, 3 daily tasks (see
     * onEventMainThread). initView overwrites it from the arguments.
     */
    public int type = 1;
    public EventBus eventBus;
    public TaskCenterAdapter adapter;

    /**
     * Returns a fragment with no arguments, but initView reads "type" from getArguments(), so a
     * bundle must be attached before the view is built.
     */
    public static TaskCenterFragment newInstance() {
        return new TaskCenterFragment();
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // A missing "type" key yields 0, which matches no case in onEventMainThread, so the list
        // then stays empty.
        type = bundle.getInt("type");

        eventBus = EventBus.getDefault();
        eventBus.register(this);
        adapter = new TaskCenterAdapter(mActivity, true);
        // Only type 3 marks the adapter as daily.
        adapter.setDaily(type == 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateView(inflater, container, null, R.layout.fragment_task_center);
        recyclerView = view.findViewById(R.id.rv_task);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView; without it the bus would keep delivering events
        // to a fragment whose view is gone.
        eventBus.unregister(this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted
     * TaskInfoEvent. For example, type 2 shows taskBean.rechargeTask.task.
     */
    public void onEventMainThread(TaskInfoEvent event) {
        switch (type) {
            case 1:
                adapter.setDatas(event.taskBean.userInfoTask.task);
                break;
            case 2:
                adapter.setDatas(event.taskBean.rechargeTask.task);
                break;
            case 3:
                adapter.setDatas(event.taskBean.dailyTask.task);
                break;
            default:
                break;
        }
    }
}
