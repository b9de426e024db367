/*
 * Fetches the PK configuration for a room and publishes it on the event_battle_info bus channel
 * rather than through LiveData.
 */
package com.tencent.tv.qie.room

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.model.bean.BattleInfoBean

/**
 * 拉取PK配置
 */
class BattleInfoModel : BaseViewModel() {
    fun getBattleInfo(roomId: String?) {
        QieNetClient.getIns()
                .put("roomid", roomId)
                .GET("app_api/app_v5/game_pk_info", object : QieEasyListener<BattleInfoBean>(this) {
                    override fun onQieSuccess(result: QieResult<BattleInfoBean>) {
                        // The result is kept in the shared static BattleInfoBean.battleInfoBean,
                        // replacing any earlier room's data, with type forced to 1 before posting.
                        BattleInfoBean.battleInfoBean = result.data
                        BattleInfoBean.battleInfoBean.type = 1
                        LiveEventBus.get<Any>("event_battle_info").post(BattleInfoBean.battleInfoBean)

                    }

                    override fun onFailure(result: QieResult<BattleInfoBean>) {
                        super.onFailure(result)
                        // Failure posts null, so subscribers must treat null as no configuration.
                        LiveEventBus.get<Any>("event_battle_info").post(null)
                    }

                })
    }

}
