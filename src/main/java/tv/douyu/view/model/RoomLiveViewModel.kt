/*
 * Loads lists of recommended live rooms for a category and publishes them through observable data.
 * Both loaders write the same liveResult and error holders, so an observer sees whichever request
 * finished last and cannot tell them apart. Each holder is created on the first access of its
 * property.
 */
package tv.douyu.view.model

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.model.bean.LiveBean
import tv.douyu.retrofit.entity.ErrorStatus
import tv.douyu.user.manager.UserInfoManger

class RoomLiveViewModel : BaseViewModel() {

    private val liveResultLazy = lazy {
        MediatorLiveData<List<LiveBean>>()
    }

    private val errorLazy = lazy {
        MediatorLiveData<ErrorStatus>()
    }

    val liveResult: MediatorLiveData<List<LiveBean>>
        get() = liveResultLazy.value

    val error: MediatorLiveData<ErrorStatus>
        get() = errorLazy.value

    /**
     * Sends a GET to the v13 endpoint with the user's token along with the category.
     */
    fun loadRecoLive(cateId: String) {
        QieNetClient.getIns()
                .put("cate_id", cateId)
                .put("token", UserInfoManger.getInstance().token)
                .GET("app_api/v13/live",
                        object : QieHttpResultListener<QieResult<List<LiveBean>>>(getHttpListenerList()) {
                            override fun onQieSuccess(result: QieResult<List<LiveBean>>) {
                                liveResult.value = result.data as List<LiveBean>
                            }

                            override fun onFailure(code: Int, message: String?) {
                                super.onFailure(code, message)
                                error.value = ErrorStatus(code, message)
                            }
                        })
    }

    /**
     * Handles results the same way as loadRecoLive, but sends a POST to the v12 endpoint with only
     * the category and no token.
     */
    fun loadPortraitRecoLive(cateId: String) {
        QieNetClient.getIns()
                .put("cate_id", cateId)
                .POST("app_api/v12/live",
                        object : QieHttpResultListener<QieResult<List<LiveBean>>>(getHttpListenerList()) {
                            override fun onQieSuccess(result: QieResult<List<LiveBean>>) {
                                liveResult.value = result.data as List<LiveBean>
                            }

                            override fun onFailure(code: Int, message: String?) {
                                super.onFailure(code, message)
                                error.value = ErrorStatus(code, message)
                            }
                        })
    }
}
