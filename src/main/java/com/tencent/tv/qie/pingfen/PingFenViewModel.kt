/*
 * Fetches a room's grading state and broadcasts it app-wide, and submits one player score.
 * getPingFenStatus sends a token-bearing GET with room_id. On success it sets dataSource to 1 on
 * the payload and posts it on the LiveEventBus channel "PING_FEN_BEAN", so subscribers get the
 * result rather than the caller. submitScore POSTs the four fields and returns the response only
 * through the caller's listener.
 */
package com.tencent.tv.qie.pingfen

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.qiedanmu.data.rec.PingFenSocBean

class PingFenViewModel : BaseViewModel() {

    /**
     * @param room_id 房间ID
     */
    fun getPingFenStatus(room_id: String) {
        QieNetClient.getIns().putToken()
            .put("room_id", room_id)
            .GET("app_api/grade_system/getGradeByRoom", object : QieEasyListener<PingFenSocBean>(httpListenerList) {
                override fun onQieSuccess(result: QieResult<PingFenSocBean>) {
                    // Only a non-null payload can be tagged, but a null one is still posted below,
                    // so subscribers must accept null.
                    if (result.data != null) {
                        result.data.dataSource = 1
                    }
                    LiveEventBus.get<PingFenSocBean>("PING_FEN_BEAN", PingFenSocBean::class.java)
                        .post(result.data)
                }

                // Failures are dropped: nothing is posted, so subscribers receive no signal.
                override fun onFailure(result: QieResult<PingFenSocBean>) {

                }
            })
    }

    /**
     * 提交评分
     * @param grade_id 评分ID
     * @param frequency_no 第几场
     * @param take_turn_no 第几回合
     * @param player_score 球员分数
     */
    fun submitScore(grade_id: String, frequency_no: String, take_turn_no: String, player_score: String, listener: QieEasyListener<String>) {
        QieNetClient.getIns().putToken()
            .put("grade_id", grade_id)
            .put("frequency_no", frequency_no)
            .put("take_turn_no", take_turn_no)
            .put("player_score", player_score)
            .POST("app_api/grade_system/putPlanSocre", listener)
    }
}
