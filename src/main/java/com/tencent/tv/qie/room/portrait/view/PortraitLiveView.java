/*
 * Declares the view callbacks for the portrait live room: room info and Rtmp stream updates, plus
 * player loading start, completion and error.
 */
package com.tencent.tv.qie.room.portrait.view;

import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import tv.douyu.guess.mvp.view.BaseView;

public interface PortraitLiveView extends BaseView {
    void updateRoomInfo(RoomBean roomBean);

    void updateRtmp(Rtmp rtmps);

    void showPlayerLoading(boolean show);

    void playerLoadingComplete();

    void showPlayerLoadingError();
}
