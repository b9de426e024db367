/*
 * Fetches training info from the server and posts every outcome into trainingInfoResp, which
 * observers of this view model read.
 */
package tv.douyu.home.training

import android.arch.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

class TrainingViewModel : BaseViewModel() {

    val trainingInfoResp: MediatorLiveData<QieResult<TrainingInfoBean>> by lazy { MediatorLiveData<QieResult<TrainingInfoBean>>() }


    fun getTrainingInfo() {
        QieNetClient.getIns().put().GET("app_api/v13/jump_wx_program", object : QieEasyListener<TrainingInfoBean>(this) {
            override fun onQieSuccess(result: QieResult<TrainingInfoBean>) {
                trainingInfoResp.value = result
            }

            // Failures go to the same LiveData as successes, so observers must check the result
            // rather than assume it succeeded.
            override fun onFailure(result: QieResult<TrainingInfoBean>) {
                trainingInfoResp.value = result
            }

        })
    }

}
