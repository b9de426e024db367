/*
 * Fetches a room's ad payload by room id and splits it into two LiveData streams: the loop ads
 * wrapped in an HttpResult, and the first scheme entry. On both success and failure an
 * OnAdLoadCompleteEvent is posted first, so subscribers learn that the request ended either way.
 * When filterAd is true, some loop entries are left out of the published list.
 */
package tv.douyu.view.model

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import de.greenrobot.event.EventBus

import tv.douyu.model.bean.NewAdBean
import tv.douyu.model.bean.RecoAdBean
import tv.douyu.model.bean.RoomLeGuessAdBean
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.roompart.raffle.event.OnAdLoadCompleteEvent

class RoomAdModel : BaseViewModel() {

    /**
     * Created on first access; publishAdList sets it with error 0 and a null message, and only
     * when the loop list is non-empty.
     */
    val adData: MediatorLiveData<HttpResult<List<RecoAdBean>>> by lazy { MediatorLiveData<HttpResult<List<RecoAdBean>>>() }
    val leguessData: MediatorLiveData<RoomLeGuessAdBean> by lazy { MediatorLiveData<RoomLeGuessAdBean>() }


    fun loadRoomAdData(roomId: String,filterAd:Boolean) {
        QieNetClient.getIns().put("roomid", roomId)
                .GET("app_api/v8/app_ad_v8", object : QieEasyListener<NewAdBean>(this) {

                    override fun onQieSuccess(result: QieResult<NewAdBean>) {

                        EventBus.getDefault().post(OnAdLoadCompleteEvent())
                        // A null or empty loop list publishes nothing, so adData keeps its
                        // previous value instead of being cleared.
                        if (result.data.loop != null && result.data.loop.size > 0) {
                            if (filterAd){
                                // drop entries whose linktype is "3" and linkContent is "5"
                                val remove = ArrayList<RecoAdBean>()
                                for (index in 0 until  result.data.loop.size){
                                    if (!(result.data.loop[index].linktype == "3" && result.data.loop[index].linkContent == "5")){
                                        // The list named remove collects the entries that pass the
                                        // check; e.g. a loop of three holding one linktype 3 /
                                        // linkContent 5 entry publishes two.
                                        remove.add(result.data.loop[index])
                                    }
                                }
                                publishAdList(0,null,remove)
                            }else{
                                if (result.data.loop != null){
                                    publishAdList(0,null,result.data.loop)
                                }
                            }

                        }
                        // leguessData is set on every success, unlike adData: it gets the first
                        // scheme entry, or null when scheme is null or empty, which clears any
                        // earlier value for observers.
                        if (result.data.scheme != null && result.data.scheme.size>0 ){
                            leguessData.value =  result.data.scheme[0]
                        }else{
                            leguessData.value = null
                        }

                      }

                    // Failure only posts the completion event; neither LiveData changes.
                    override fun onFailure(result: QieResult<NewAdBean>) {
                        EventBus.getDefault().post(OnAdLoadCompleteEvent())
                    }
                })
    }

    private fun publishAdList(error: Int, msg: String?,list:List<RecoAdBean>?) {
        val result = HttpResult<List<RecoAdBean>>()
        result.setError(error)
        result.setMsg(msg)
        result.setData(list)
        adData.value = result
    }

}
