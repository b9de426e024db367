/*
 * Fetches one page of the user's recharge records for a year and month and publishes the outcome
 * through listData. getList sends a POST with the page, the user token, the year and the month.
 * Success and failure both go through postResult, which wraps the outcome in a QieResult: error 0
 * with the data, or error -1 with the message and no data. Observers tell the two apart by error.
 */
package tv.douyu.user.model

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.misc.util.UserInfoManager

/**
 * 充值个人记录
 */
class EganRechargeModel : BaseViewModel() {

    /**
     * Created on first access; postValue lets network callbacks set it from any thread.
     */
    val listData: MediatorLiveData<QieResult<List<EganRechargeBean>>> by lazy { MediatorLiveData<QieResult<List<EganRechargeBean>>>() }

    fun getList(page: Int, year: String, month: String) {

        QieNetClient.getIns()
                .put("page", "$page")
                .put("token", UserInfoManager.getInstance().token)
                .put("year", year)
                .put("month", month)
                .POST("app_api/prop_app/user_recharge_order", object : QieHttpResultListener<QieResult<ArrayList<EganRechargeBean>>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<ArrayList<EganRechargeBean>>) {
                        postResult(0, null, result.data)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        // The base listener's failure handling runs before the failure is posted
                        // to observers.
                        super.onFailure(code, message)
                        postResult(-1, message, null)
                    }
                })
    }

    /**
     * On success msg is null, and on failure data is null.
     */
    private fun postResult(error: Int, msg: String?, data: List<EganRechargeBean>?) {
        val result = QieResult<List<EganRechargeBean>>()
        result.error = error
        result.msg = msg
        result.data = data
        listData.postValue(result)
    }

}
