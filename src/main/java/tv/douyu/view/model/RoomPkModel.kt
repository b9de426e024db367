/*
 * Fetches PK match info for a match id with the user's token. Both success and failure results are
 * posted to a single LiveData, so observers must inspect the QieResult to tell them apart.
 */
package tv.douyu.view.model

import android.arch.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.pk.bean.GamePkInfoBean
import tv.douyu.misc.util.UserInfoManager

class RoomPkModel : BaseViewModel() {

    val pkInfoResp: MediatorLiveData<QieResult<GamePkInfoBean>> by lazy {
        MediatorLiveData<QieResult<GamePkInfoBean>>()
    }

    fun getPkGameInfo(matchId: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().token)
                .put("match_id", matchId)
                .GET("api/conn_app/getMatchInfo", object : QieEasyListener<GamePkInfoBean>(this) {
                    override fun onQieSuccess(result: QieResult<GamePkInfoBean>) {
                        pkInfoResp.value = result
                    }

                    override fun onFailure(result: QieResult<GamePkInfoBean>) {
                        pkInfoResp.value = result
                    }

                })
    }
}
