/*
 * Holds a room's blacklist info for the UI. init records the room id and, only for a logged-in
 * user, posts the token, user id and room id to the server. A successful reply is published
 * through blackInfo for observers.
 */
package com.tencent.tv.qie.room;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.bean.BlackInfoBean;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManger;

public class RoomInfoModel extends BaseViewModel {
    private String roomId;

    public MediatorLiveData<QieResult<BlackInfoBean>> blackInfo = new MediatorLiveData<>();


    /**
     * Must run before any query because the request reads roomId. For a logged-out user nothing is
     * fetched and blackInfo never gets a value.
     */
    public void init(String roomId) {
        this.roomId = roomId;
        if (UserInfoManger.getInstance().isLogin()){
            queryBlackInfo();
        }
    }


    private void queryBlackInfo() {
        String url = "api/user_admin/black_time";
        QieNetClient.getIns().putToken()
                .put("uid", UserInfoManger.getInstance().getUid())
                .put("room_id", roomId)
                .POST(url, new QieEasyListener<BlackInfoBean>() {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<BlackInfoBean> t) {
                        blackInfo.postValue(t);
                    }

                    @Override
                    protected void onFailure(@NotNull QieResult<BlackInfoBean> t) {
                        super.onFailure(t);
                    }
                });
    }
}
