/*
 * Fetches task-center data and egg rewards through QieNetClient and exposes each result through a
 * lazily created MediatorLiveData. loadTask and getEgg both send the current user's token. Each of
 * their listeners sends both success and failure results to the same LiveData, so observers must
 * inspect the QieResult themselves. Task results are delivered with setValue, while egg results
 * use postValue.
 */
package com.torvevia.task;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class TaskViewModel extends BaseViewModel {

    /**
     * Factories for the lazy fields below; each call builds a new, empty MediatorLiveData.
     */
    public static MediatorLiveData createEggResp() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createTaskResp() {
        return new MediatorLiveData<>();
    }

    @NotNull
    public final MediatorLiveData<QieResult<TaskCenterBean>> getTaskResp() {
        // Builds the LiveData on first access and returns the same instance afterwards, so every
        // observer shares one stream.
        return (MediatorLiveData) taskLazy.getValue();
    }

    @NotNull
    public final Lazy taskLazy = LazyKt.lazy(TaskViewModel::createTaskResp);

    @NotNull
    public final MediatorLiveData<QieResult<List<TaskAwardInfoBean>>> getEggResp() {
        return (MediatorLiveData) eggLazy.getValue();
    }

    @NotNull
    public final Lazy eggLazy = LazyKt.lazy(TaskViewModel::createEggResp);

    public final void loadTask() {
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .POST("api/task_info_app/task_info_data", new QieEasyListener<TaskCenterBean>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<TaskCenterBean> result) {
                        // Calling getClass() throws NullPointerException when result is null, so
                        // it serves as a null check before use.
                        result.getClass();
                        // setValue is only legal on the main thread. postValue in getEgg can be
                        // called from any thread and delivers later.
                        getTaskResp().setValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<TaskCenterBean> result) {
                        result.getClass();
                        getTaskResp().setValue(result);
                    }
                });
    }

    /**
     * Requests the reward for the given task name; task.getClass() rejects null before the request
     * is built.
     */
    public final void getEgg(@NotNull String task) {
        task.getClass();
        QieNetClient.getIns()
                .put("token", UserInfoManager.Companion.getInstance().getToken())
                .put("task", task)
                .POST("api/v1/finished_task_send_gooegg", new QieEasyListener<List<TaskAwardInfoBean>>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<TaskAwardInfoBean>> result) {
                        result.getClass();
                        getEggResp().postValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<TaskAwardInfoBean>> result) {
                        result.getClass();
                        getEggResp().postValue(result);
                    }
                });
    }
}
