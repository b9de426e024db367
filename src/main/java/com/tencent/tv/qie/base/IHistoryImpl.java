/*
 * ARouter provider contract for watch history, kept separately for videos and live rooms. It
 * covers saving single entries or lists, deleting entries named in an id string, clearing
 * everything, and reading last-watched times and stored ids as strings.
 */
package com.tencent.tv.qie.base;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.LiveHistoryBean;

public interface IHistoryImpl extends IProvider {


    void saveVideoHistory(@NotNull String vid);

    void saveLiveHistory(@NotNull RoomBean roomBean);

    void saveLiveHistoryList(@NotNull List<? extends LiveHistoryBean> list);


    void deleteVideoHistoryList(@NotNull String ids);

    void deleteLiveHistoryList(@NotNull String ids);


    void clearVideoHistory();

    void clearLiveHistory();

    @NotNull
    String getLiveLastTime(@NotNull String roomId);

    @NotNull
    String getVideoLastTime(@NotNull String vid);

    @NotNull
    String getLiveHistoryIds();

    @NotNull
    String getVideoHistoryIds();
}
