/*
 * Loads the live-section column list and the second-level ads for a category over HTTP and
 * publishes each to LiveData for observers. A column-list failure is reported through
 * mErrorStatus. An ad failure only goes to the parent listener, so no LiveData changes.
 */
package tv.douyu.home.live.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.home.live.bean.GameTypeBean
import tv.douyu.model.bean.RecoAdBean
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.retrofit.http.HttpMethods

class LiveViewModel : BaseViewModel() {
    private val mRepo: HttpMethods by lazy { HttpMethods.getInstance() }
    val liveType: MediatorLiveData<List<GameTypeBean>> by lazy { MediatorLiveData<List<GameTypeBean>>() }
    val AdResult: MediatorLiveData<List<RecoAdBean>> by lazy { MediatorLiveData<List<RecoAdBean>>() }
    val mErrorStatus: MediatorLiveData<ErrorStatus> by lazy { MediatorLiveData<ErrorStatus>() }

    fun loadLiveType() {
        QieNetClient.getIns().put()
                .GET("app_api/v10/getColumnList", object : QieEasyListener<List<GameTypeBean>>(this) {
                    override fun onQieSuccess(result: QieResult<List<GameTypeBean>>) {
                        liveType.value = result.data
                    }

                    override fun onFailure(result: QieResult<List<GameTypeBean>>) {
                        // A failed column load leaves liveType as it was and carries the error
                        // code and message to observers instead.
                        mErrorStatus.value = ErrorStatus(result.error, result.msg)
                    }
                })
    }

    fun loadLiveAd(cateId: String) {
        // cateId is sent as the cate_id parameter, so each category gets its own ad request.
        QieNetClient.getIns().put("cate_id", cateId)
                .GET("app_api/v12/get_second_ad", object : QieHttpResultListener<QieResult<List<RecoAdBean>>>(getHttpListenerList()) {
                    override fun onQieSuccess(result: QieResult<List<RecoAdBean>>) {
                        // A null or empty list emits nothing, so observers keep the previous
                        // category's ads rather than being cleared.
                        if (result.data != null && !result.data!!.isEmpty()) {
                            AdResult.value = result.data
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {
                        super.onFailure(code, message)
                    }
                })
    }
}
