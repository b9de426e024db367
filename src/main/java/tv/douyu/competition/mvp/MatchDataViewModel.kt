/*
 * Fetches match data for one game from the node API and publishes the result through a lazily
 * created MediatorLiveData. Success and failure both post their QieResult to the same matchData,
 * so observers must inspect the result itself to tell the two cases apart.
 */
package tv.douyu.competition.mvp

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.match.classify.player.MatchDataBean
import com.tencent.tv.qie.net.NetClient
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieResult

class MatchDataViewModel : BaseViewModel() {

    val matchData by lazy { MediatorLiveData<QieResult<MatchDataBean>>() }

    fun loadMatchData(gameId: String) {
        NetClient(APIBase.NODE_BASE_URL)
            .put("game_id", gameId)
            .GET(
                "ndapi/match/data",
                object : QieEasyListener<MatchDataBean>(getHttpListenerList()) {
                    override fun onQieSuccess(result: QieResult<MatchDataBean>) {
                        // LiveData's value setter must run on the main thread, so this relies on
                        // the listener calling back there.
                        matchData.value = result
                    }

                    override fun onFailure(result: QieResult<MatchDataBean>) {
                        matchData.value = result
                    }
                }
            )
    }
}
