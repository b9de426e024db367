/*
 * Holds the result of the activity task request for a room in a lazily created LiveData, filled by
 * a GET to v1/activity/three_task. A successful response is published as the whole QieResult,
 * while a failure publishes null after the base listener's own failure handling.
 */
package com.tencent.tv.qie.act2021;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.act2021.bean.ActTasksBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ActTasksViewModel extends BaseViewModel {
    /**
     * The LiveData is built on the first getTasks call, and that same instance is returned on
     * every later call.
     */
    @NotNull
    private final Lazy tasks = LazyKt.lazy(ActTasksViewModel::createTasksLiveData);

    @NotNull
    public final MutableLiveData<QieResult<ActTasksBean>> getTasks() {
        return (MutableLiveData<QieResult<ActTasksBean>>) tasks.getValue();
    }

    public static MutableLiveData<QieResult<ActTasksBean>> createTasksLiveData() {
        return new MutableLiveData<>();
    }

    /**
     * 获取用户任务
     */
    public final void getActTasks(@NotNull String roomId) {
        // Dereferencing roomId makes a null argument fail at once with NullPointerException,
        // before any request is built.
        roomId.getClass();
        QieNetClient2.getIns()
                .put("room_id", roomId)
                .GET("v1/activity/three_task",
                        new QieEasyListener2<ActTasksBean>(httpListenerList) {
                            @Override
                            public void onFailure(@NotNull QieResult<ActTasksBean> result) {
                                result.getClass();
                                super.onFailure(result);
                                // Runs after the inherited failure handling, then clears the value
                                // to null so observers see that the load failed.
                                getTasks().setValue(null);
                            }

                            @Override
                            public void onQieSuccess(@NotNull QieResult<ActTasksBean> result) {
                                result.getClass();
                                getTasks().setValue(result);
                            }
                        });
    }
}
