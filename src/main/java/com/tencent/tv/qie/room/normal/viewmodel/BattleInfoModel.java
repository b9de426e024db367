/*
 * Keeps the current battle info for a room, fed by two sources: an HTTP fetch by room id, and
 * socket messages of three event kinds. Each update stores the bean in the LiveData, mirrors the
 * game id and the bean into static fields on BattleInfoBean for other code to read, and posts the
 * bean on the "event_battle_info" bus. A failed fetch and view model clearing both reset those
 * static fields, and a failed fetch also posts null on the bus.
 */
package com.tencent.tv.qie.room.normal.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.jetbrains.annotations.NotNull;

public final class BattleInfoModel extends BaseViewModel {

    private final MutableLiveData<BattleInfoBean> battleInfo = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<BattleInfoBean> getBattleInfo() {
        return this.battleInfo;
    }

    public final void loadBattleInfoData(@NotNull String room) {
        QieNetClient.getIns().put("roomid",room)
                .GET("app_api/app_v5/game_pk_info", new QieEasyListener<BattleInfoBean>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<BattleInfoBean> itemResult) {
                        // Fetched results are always marked type 1, while socket updates take
                        // their type from the message itself.
                        itemResult.getData().setType(1);
                        getBattleInfo().setValue(itemResult.getData());
                        // Reads back the value just stored, so the static id always matches the
                        // bean held in the LiveData.
                        BattleInfoBean.id = BattleInfoModel.this.getBattleInfo().getValue() != null ?
                                BattleInfoModel.this.getBattleInfo().getValue().getGame_id() : null;
                        BattleInfoBean.currentBean = itemResult.getData();
                        LiveEventBus.get("event_battle_info").post(itemResult.getData());
                    }

                    @Override
                    public void onFailure(QieResult<BattleInfoBean> itemResult) {
                        super.onFailure(itemResult);
                        // Listeners get null to signal that there is no battle, but the LiveData
                        // keeps its last value.
                        LiveEventBus.get("event_battle_info").post(null);
                        BattleInfoBean.id = null;
                        BattleInfoBean.currentBean = null;
                    }
                });
    }

    public final void observeSocket(@NotNull LifecycleOwner owner) {
        QieBaseEventBus.observe(owner, new EventObserver() {
            @Override
            @EventObserve({"DANMU_EVENT_2009","DANMU_EVENT_2010","DANMU_EVENT_2011"})
            public void onReceive(String senum, Object obj) {

                // The payload is a JSON string whose "content" field is itself a JSON string
                // holding the bean, with a separate integer "type" field.
                JSONObject dataObj = JSON.parseObject((String) obj);
                BattleInfoBean bean = JSON.parseObject(dataObj.getString("content"),BattleInfoBean.class);
                bean.setType(dataObj.getIntValue("type"));
                getBattleInfo().setValue(bean);
                BattleInfoBean.id = bean.getGame_id();
                BattleInfoBean.currentBean = bean;
                LiveEventBus.get("event_battle_info").post(bean);
            }
        });
    }


    @Override
    public void onCleared() {
        // The static fields outlive this view model, so they are cleared here to keep a finished
        // room's battle from staying visible to other code.
        BattleInfoBean.id = null;
        BattleInfoBean.currentBean = null;
        super.onCleared();
    }
}
